/*
 * Robolectric tests of the feedback form reached from 帮助反馈 on the Mine tab. open waits until the
 * category load ends; the tests then pick a type, walk the category tree, type text and add
 * pictures, and check the feedback row the backend stores. The private helpers search the whole
 * decor view tree and match only shown views, since the category list and the hinted field are
 * found by visibility. Two tests change backend state, one with an extra category and one with a
 * stopped backend, and restore it in finally so later tests see the usual backend.
 */
package com.norrenix.video.live.bbt_video.personal.feedback;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.addPicture;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.gridCell;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackWithTypeCategoryTextAndAPictureIsSent() throws IOException {
        JsonObject user = newUser();
        final FeedbackActivity feedback = open(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        View window = feedback.getWindow().getDecorView();

        // The type field shows its current choice as text. It is found by its first text 意见反馈, and
        // after 投诉 is picked the same view reads 投诉.
        View type = withText(window, "意见反馈");
        click(type);
        click(withText(window, "投诉"));
        assertEquals("投诉", text(type));
        // The category field is found by its hint, since it has no text until a category is
        // chosen.
        View category = withHint(window, "请选择问题分类");
        click(category);
        // 功能异常 is a branch: tapping it lists its children, and tapping the leaf 视频播放 fills the
        // field.
        click(category(feedback, "功能异常"));
        click(category(feedback, "视频播放"));
        assertEquals("视频播放", text(category));
        type(feedback.findViewById(R.id.feedback_input), "播放时卡顿");
        addPicture(feedback, R.id.feedback_image_grid);
        // The picture has to finish uploading before submit; the next test shows the toast when it
        // has not.
        waitUploaded(feedback);

        click(withText(window, "提交"));
        waitUntil("the feedback to be sent", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return feedback.isFinishing();
            }
        });
        assertEquals("反馈已提交，感谢您的支持", ShadowToast.getTextOfLatestToast());
        JsonObject sent = Backend.store().find("feedback", "uid", Store.str(user, "uid"));
        // The form sends codes, not labels: 投诉 is stored as feedbackType "1" and 视频播放 as
        // feedbackCategory "11".
        assertEquals("1", Store.str(sent, "feedbackType"));
        assertEquals("11", Store.str(sent, "feedbackCategory"));
        assertEquals("播放时卡顿", Store.str(sent, "feedbackContent"));
        // The stored image must equal the URL the upload recorded for this user.
        assertEquals(Store.str(Backend.store().find("uploads", "uid", Store.str(user, "uid")), "imageUrl"),
                Store.str(sent, "image"));
    }

    @Test
    public void theFormNamesWhatIsMissingAndWaitsForPicturesStillUploading() throws IOException {
        JsonObject user = newUser();
        final FeedbackActivity feedback = open(login(launchToMain(), Store.str(user, "tel"), PASSWORD));
        View window = feedback.getWindow().getDecorView();

        click(withText(window, "提交"));
        // Picking only a category is enough to pass the first check here, and the next submit asks
        // for content instead.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        click(withHint(window, "请选择问题分类"));
        click(category(feedback, "产品建议"));
        click(withText(window, "提交"));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(feedback.findViewById(R.id.feedback_input), "希望增加夜间模式");
        addPicture(feedback, R.id.feedback_image_grid);
        withText(window, "提交").performClick();
        // While a picture is still uploading, submit is refused with a toast and no feedback row
        // exists yet.
        assertEquals("图片正在上传，请稍候", toastText());
        assertNull(Backend.store().find("feedback", "uid", Store.str(user, "uid")));

        waitUploaded(feedback);
        // Removing the uploaded picture leaves a single cell, the one that adds pictures (cell 0
        // in the last test). The form is then sent with an empty image field.
        click(cell(feedback, 0).findViewById(R.id.remove_button));
        assertEquals(1, ((GridView) feedback.findViewById(R.id.feedback_image_grid)).getAdapter().getCount());
        click(withText(window, "提交"));
        waitUntil("the feedback to be sent", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return feedback.isFinishing();
            }
        });
        JsonObject sent = Backend.store().find("feedback", "uid", Store.str(user, "uid"));
        // 产品建议 is stored as category "2".
        assertEquals("2", Store.str(sent, "feedbackCategory"));
        assertEquals("", Store.str(sent, "image"));
    }

    @Test
    public void theCategoryTreeGoesDownAndBackUpAndAnEmptyLevelSaysSo() {
        // Adds a branch 其他问题 under the root whose children list names "31", yet the test expects
        // that level to open empty and show 暂无相关内容.
        JsonObject branch = new JsonObject();
        branch.addProperty("id", "3");
        branch.addProperty("levelId", "3");
        branch.addProperty("levelName", "其他问题");
        branch.addProperty("levelDesc", "");
        branch.addProperty("parent", "root");
        branch.add("children", new com.google.gson.JsonArray());
        branch.getAsJsonArray("children").add("31");
        branch.addProperty("leaf", false);
        // The backend starts before the table is touched, so the added row sits in the store the
        // app reads. The root then lists 3 categories instead of the 2 seen in the last test.
        startBackend();
        Backend.store().table("feedbackCategories").add(branch);
        try {
            FeedbackActivity feedback = open(launchToMain());
            View window = feedback.getWindow().getDecorView();
            click(withHint(window, "请选择问题分类"));
            assertEquals(3, list(feedback).getAdapter().getItemCount());
            // 返回上一级 is hidden at the root and shown one level down, and parent_category_container
            // goes back up.
            assertFalse(withText(window, "返回上一级").isShown());

            click(category(feedback, "功能异常"));
            // 功能异常 has two children: 视频播放, with its description 视频无法播放或卡顿, and 登录注册.
            assertEquals(2, list(feedback).getAdapter().getItemCount());
            assertNotNull(withText(row(feedback, "视频播放"), "视频无法播放或卡顿"));
            assertNotNull(row(feedback, "登录注册"));
            assertTrue(withText(window, "返回上一级").isShown());
            click(feedback.findViewById(R.id.parent_category_container));
            assertEquals(3, list(feedback).getAdapter().getItemCount());
            assertNotNull(row(feedback, "产品建议"));

            click(category(feedback, "其他问题"));
            assertEquals(0, list(feedback).getAdapter().getItemCount());
            assertTrue(withText(window, "暂无相关内容").isShown());
        } finally {
            Backend.store().table("feedbackCategories").remove(branch);
        }
    }

    @Test
    public void aFailedCategoryLoadSaysWhyAndLoadsAgainAndAddingPicturesLoggedOutAsksForLogin() {
        MainActivity main = launchToMain();
        // The backend is down only while the screen opens, so the first category load fails.
        // startBackend in finally brings it back even if open throws.
        Backend.stop();
        final FeedbackActivity feedback;
        try {
            feedback = open(main);
        } finally {
            startBackend();
        }
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        View category = withHint(feedback.getWindow().getDecorView(), "请选择问题分类");
        click(category);
        // After the failed load the category list opens empty. Once a new load has ended
        // (loadingView GONE), the next opening lists the 2 root categories.
        assertEquals(0, list(feedback).getAdapter().getItemCount());
        feedback.onBackPressed();
        waitUntil("the categories", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return feedback.binding.loadingView.getVisibility() == View.GONE;
            }
        });
        click(category);
        assertEquals(2, list(feedback).getAdapter().getItemCount());
        feedback.onBackPressed();
        // Idles the main looper so closing the list has finished before the picture grid is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // No one is logged in here, so tapping the add cell toasts 用户未授权，请先登录 and starts
        // LoginActivity with a to_login_type extra instead of the photo picker.
        click(cell(feedback, 0));
        assertEquals("用户未授权，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(260, next(LoginActivity.class).getIntExtra("to_login_type", 0));
        assertFalse(wasStarted(PhotoPickerActivity.class));
    }

    /** Taps 帮助反馈 on the Mine tab and waits for the category load to end. */
    private FeedbackActivity open(MainActivity main) {
        click(main.binding.fourthTab);
        click(main.findViewById(R.id.s_help_feedback));
        final FeedbackActivity feedback = started(FeedbackActivity.class);
        waitUntil("the categories", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return feedback.binding.loadingView.getVisibility() == View.GONE;
            }
        });
        return feedback;
    }

    private static RecyclerView list(FeedbackActivity feedback) {
        // Idles first so a list that was just opened or changed is laid out. The last shown match
        // in tree order wins, since the loop allows more than one view with
        // feedback_category_list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (View view : views(feedback.getWindow().getDecorView())) {
            if (view.getId() == R.id.feedback_category_list && view.isShown()) {
                list = (RecyclerView) view;
            }
        }
        assertNotNull("the category list", list);
        return list;
    }

    private static View row(FeedbackActivity feedback, String name) {
        RecyclerView list = list(feedback);
        // Only attached children are searched, so a row outside the laid-out part of the recycler
        // is not found and ends in an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View category(FeedbackActivity feedback, String name) {
        // Returns child_category_container, the part of the row the tests tap to descend into a
        // branch or pick a leaf.
        return row(feedback, name).findViewById(R.id.child_category_container);
    }

    private static View cell(Activity activity, int position) {
        return gridCell(activity, R.id.feedback_image_grid, position);
    }


    private static void waitUploaded(final FeedbackActivity feedback) {
        waitUntil("the picture to upload", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                ViewGroup cell = (ViewGroup) cell(feedback, 0);
                // A cell counts as uploaded when its child at index 1 is GONE and its retry_button
                // is not shown. While retry is showing, the wait never ends.
                return cell.getChildAt(1).getVisibility() == View.GONE && !cell.findViewById(R.id.retry_button).isShown();
            }
        });
    }

    private static View withHint(View root, String hint) {
        for (View view : views(root)) {
            // Only shown views match, so a hidden field with the same hint is skipped; it returns
            // null when none is shown.
            if (view instanceof TextView && ((TextView) view).getHint() != null
                    && hint.equals(((TextView) view).getHint().toString()) && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static List<View> views(View root) {
        // Collects root and every descendant depth-first, parent before children, so callers see
        // views in layout order.
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
