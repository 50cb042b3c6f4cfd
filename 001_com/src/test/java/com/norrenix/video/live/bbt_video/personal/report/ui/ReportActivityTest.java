/*
 * Exercises the report screen end to end. The user reaches it from another user's page through the
 * share menu, picks a reason, types a link and text, attaches a picture and submits; the stored
 * report is then read back from the backend. The other tests open ReportActivity directly with
 * open, passing a report type and id in the intent, to check the guards. A picture still uploading
 * blocks the submit, a reporter the backend no longer has is sent to login, and a signed-out user
 * cannot add a picture. reason finds a reason row by its title and cell finds a cell of the
 * picture grid.
 */
package com.norrenix.video.live.bbt_video.personal.report.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.addPicture;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.gridCell;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.wasStarted;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.message.MyMessageActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void reportingAUserFromTheirPageSendsTheReasonLinkTextAndPicture() throws IOException {
        JsonObject user = newUser();
        // Puts a message from 10003 into the new user's messages, so 王医生 appears in the message
        // list and gives a way into that user's page.
        Backend.store().addMessage("10003", Store.str(user, "uid"), "1101", "", "", "关注了你");
        MainActivity main = login(launchToMain(), Store.str(user, "tel"), PASSWORD);
        click(main.findViewById(R.id.menu_msg));
        final MyMessageActivity messages = started(MyMessageActivity.class);
        waitUntil("the message", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return withText(messages.getWindow().getDecorView(), "王医生") != null;
            }
        });
        // The name text sits two levels below the tappable message row, so the click goes to its
        // grandparent.
        click((View) withText(messages.getWindow().getDecorView(), "王医生").getParent().getParent());
        UserInformationActivity page = started(UserInformationActivity.class);
        click(page.findViewById(R.id.user_share));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Idling the main looper lets the popup finish showing before its content is searched.
        shadowOf(Looper.getMainLooper()).idle();
        click((View) withText(menu.getContentView(), "举报").getParent());
        // next gives the intent the share menu started, carrying reportType "2000" and reportId
        // "10003". The same intent is used to build the screen by hand.
        Intent request = next(ReportActivity.class);
        assertEquals("2000", request.getStringExtra("reportType"));
        assertEquals("10003", request.getStringExtra("reportId"));

        final ReportActivity report = Robolectric.buildActivity(ReportActivity.class, request).setup().get();
        View window = report.getWindow().getDecorView();
        click(reason(report, "涉嫌抄袭"));
        // Choosing "涉嫌抄袭" reveals the link field; in the second test, "内容不实" keeps it hidden.
        assertTrue(report.findViewById(R.id.report_link_input).isShown());
        type(report.findViewById(R.id.report_link_input), "http://video.example/u/1");
        type(report.findViewById(R.id.report_content_input), "冒用他人资料");
        // The counter counts the six characters of "冒用他人资料" against the 200 limit, giving "6/200".
        assertNotNull(withText(window, "6/200"));
        addPicture(report, R.id.report_image_grid);
        waitUntil("the picture to upload", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // In the first grid cell, the second child going GONE marks that the picture has
                // finished uploading.
                return ((ViewGroup) cell(report, 0)).getChildAt(1).getVisibility() == View.GONE;
            }
        });
        click(withText(window, "提交"));
        waitUntil("the report to be sent", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return report.isFinishing();
            }
        });
        assertEquals("举报成功，我们会尽快处理", toastText());
        // The stored report must carry every part of the form: the type, the reported id, the
        // reason title, the link and the text. Its "urls" field must hold the URL of the one
        // picture uploaded for this user, and its checkStatus must be "0".
        JsonObject sent = Backend.store().find("reports", "uid", Store.str(user, "uid"));
        assertEquals("2000", Store.str(sent, "type"));
        assertEquals("10003", Store.str(sent, "reportId"));
        assertEquals("涉嫌抄袭", Store.str(sent, "reportTitle"));
        assertEquals("http://video.example/u/1", Store.str(sent, "reportLink"));
        assertEquals("冒用他人资料", Store.str(sent, "reportContent"));
        assertEquals(Store.str(Backend.store().find("uploads", "uid", Store.str(user, "uid")), "imageUrl"),
                Store.str(sent, "urls"));
        assertEquals("0", Store.str(sent, "checkStatus"));
    }

    @Test
    public void aPictureStillUploadingHoldsTheReportAndARefusedReporterIsSentToLogin() throws IOException {
        JsonObject user = newUser();
        login(launchToMain(), Store.str(user, "tel"), PASSWORD);
        ReportActivity report = open("0000", "4001");
        View window = report.getWindow().getDecorView();
        click(reason(report, "内容不实"));
        assertFalse(report.findViewById(R.id.report_link_input).isShown());

        addPicture(report, R.id.report_image_grid);
        // performClick is called at once, while the picture added above is still uploading. The
        // submit must be refused with the still-uploading toast, and no report row may be written.
        withText(window, "提交").performClick();
        assertEquals("图片正在上传，请稍候", toastText());
        assertNull(Backend.store().find("reports", "uid", Store.str(user, "uid")));

        click(cell(report, 0).findViewById(R.id.item_image));
        // Removing the user row from the backend's users table makes the next submit fail on the
        // backend, which must end in the "请先登录" toast.
        Backend.store().table("users").remove(user);
        click(withText(window, "提交"));
        waitUntil("the refusal", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refusal starts login with to_login_type 260 and leaves the report screen open.
        assertEquals(260, next(LoginActivity.class).getIntExtra("to_login_type", 0));
        assertFalse(report.isFinishing());
    }

    @Test
    public void addingAPictureLoggedOutAsksForLoginFirst() {
        launchToMain();
        ReportActivity report = open("1000", "v0001");
        // In a grid with no pictures, cell 0 is where pictures are added. When signed out, tapping
        // it must show the login toast and start LoginActivity with type 260, without ever
        // starting PhotoPickerActivity.
        click(cell(report, 0));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(260, next(LoginActivity.class).getIntExtra("to_login_type", 0));
        assertFalse(wasStarted(PhotoPickerActivity.class));
    }

    /** The report screen as a share menu or a comment menu opens it. */
    private static ReportActivity open(String reportType, String reportId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("reportType", reportType).putExtra("reportId", reportId);
        // setup runs the create, start and resume steps, so the screen is ready for taps when it
        // returns.
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private static View reason(ReportActivity report, String title) {
        RecyclerView reasons = report.findViewById(R.id.report_reason_list);
        // The RecyclerView binds its rows only after the main looper runs, so the looper is idled
        // before the children are searched. Only the attached rows are looked at, and a missing
        // title fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (withText(reasons.getChildAt(i), title) != null) {
                return reasons.getChildAt(i);
            }
        }
        throw new AssertionError("no reason " + title);
    }

    private static View cell(Activity activity, int position) {
        return gridCell(activity, R.id.report_image_grid, position);
    }

}
