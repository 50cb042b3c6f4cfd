/*
 * Drives the contact form on a product detail page against the test backend, from the contact
 * button through the region picker to the stored request. The first test submits a full form and
 * checks the progress dialog, the success toast, the closed sheet and the record saved under the
 * phone number, then reopens the sheet to find it empty. The second submits without a region and
 * then with a ten-digit phone, and expects only refusal toasts, an open sheet and no new record.
 * Both reach the page through detail() and read the sheet's views through form().
 */
package com.norrenix.video.live.widget.popupwindow;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.openGoods;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;
import com.norrenix.video.live.databinding.ContactUsWindowBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ContactUsPopupWindowTest {

    @Test
    public void contactFormSendsNamePhoneAndRegionForTheProduct() {
        startBackend();
        GoodsDetailActivity activity = detail();
        click(activity.findViewById(R.id.goods_contact));
        // The sheet is kept so that its dismissal can be checked after the submission, even once
        // later dialogs have become the latest.
        final Dialog sheet = ShadowDialog.getLatestDialog();
        ContactUsWindowBinding form = form(sheet);
        assertEquals("康健电子血压计", text(form.titleText));

        type(form.nameInput, "张先生");
        type(form.phoneInput, "13912345678");
        assertEquals("请选择所在地区", form.submitText.getHint().toString());
        // The region field is a text view that opens a picker when clicked, and its hint shows
        // while it is empty.
        click(form.submitText);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Confirming without scrolling accepts the picker's first entry, which the next line
        // expects as the region.
        click(withText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("北京市", text(form.submitText));

        click(withText(form.getRoot(), "提交"));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在提交…"));
        waitForToast("提交成功，我们会尽快与您联系");
        idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isShowing());
        JsonObject request = Backend.store().find("contacts", "phone", "13912345678");
        assertEquals("5001", Store.str(request, "goodsId"));
        assertEquals("张先生", Store.str(request, "name"));
        assertEquals("北京市", Store.str(request, "province"));

        click(activity.findViewById(R.id.goods_contact));
        form = form(ShadowDialog.getLatestDialog());
        // A second opening of the sheet must show no trace of the earlier submission.
        assertEquals("", text(form.nameInput));
        assertEquals("", text(form.phoneInput));
        assertEquals("", text(form.submitText));
    }

    @Test
    public void incompleteFormOrBadPhoneIsRefusedWithoutSending() {
        startBackend();
        // This count, taken before anything is sent, is the baseline the last assertion compares
        // with.
        int requests = Backend.store().table("contacts").size();
        GoodsDetailActivity activity = detail();
        click(activity.findViewById(R.id.goods_contact));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ContactUsWindowBinding form = form(sheet);

        type(form.nameInput, "张先生");
        type(form.phoneInput, "13912345678");
        click(withText(form.getRoot(), "提交"));
        assertEquals("请填写完整的联系信息", ShadowToast.getTextOfLatestToast());

        click(form.submitText);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Ten digits, one short of the number accepted above.
        type(form.phoneInput, "1391234567");
        click(withText(form.getRoot(), "提交"));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.isShowing());
        assertEquals(requests, Backend.store().table("contacts").size());
    }

    /** The first product's detail, opened from the Shop tab and loaded. */
    private static GoodsDetailActivity detail() {
        GoodsDetailActivity activity = openGoods(launchToMain(), 0);
        waitForText(activity.findViewById(R.id.goods_contact).getRootView(), "守护家人健康");
        return activity;
    }

    private static ContactUsWindowBinding form(Dialog sheet) {
        // The sheet's root layout carries its data binding, so the generated binding is fetched
        // from that view.
        return DataBindingUtil.getBinding(sheet.findViewById(R.id.drawerLayout));
    }
}
