/*
 * Robolectric tests for the comment input dialog and comment list on the article detail screen.
 * They cover posting from the bottom input, keeping unsent drafts for each target, the long-press
 * copy and report menu, and posts that are refused or made while logged out. Each test seeds rows
 * in the backend store, goes from MainActivity to the detail screen with openArticle, and opens
 * the dialog through openInput, which returns the newest ShadowDialog's decor view. Every test
 * removes its rows in finally. The helpers shows, close and menu do the waiting and looper idling
 * that dialogs, popups and list reloads need.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newArticle;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.openArticle;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.AppTestSupport.PostedMessages;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CommentWindowActivityTest {

    @Test
    public void bottomInputPostsACommentAndTheListReloadsWithItAndItsCount() {
        startBackend();
        JsonObject reader = newUser();
        JsonObject article = newArticle("评论文章");
        try {
            MainActivity main = launchToMain();
            login(main, Store.str(reader, "tel"), "123456");
            ArticleDetailActivity detail = openArticle(main).get();
            // btn_comment_more opens the input for a comment on the article itself, which is why
            // the hint is the plain one and not a "回复" prefix.
            View input = openInput(detail.findViewById(R.id.btn_comment_more));
            assertEquals("写评论…", ((EditText) input.findViewById(R.id.comment_edit_text)).getHint().toString());
            type(input.findViewById(R.id.comment_edit_text), "写得很清楚");
            click(input.findViewById(R.id.submit_button));
            waitForToast("评论成功");

            // The app created this row, so it is found by its text. cid and rid of "0" mark a
            // top-level comment on the article, the same shape the comment helper seeds.
            JsonObject posted = Backend.store().find("comments", "commentContent", "写得很清楚");
            assertEquals(Store.str(article, "tid"), Store.str(posted, "tid"));
            assertEquals("0", Store.str(posted, "cid"));
            assertEquals("0", Store.str(posted, "rid"));
            assertEquals(Store.str(reader, "uid"), Store.str(posted, "uid"));
            // shows waits for the reloaded list to draw the new text. The count must then read "1"
            // because the test seeded no other comment on this article.
            shows(detail.findViewById(R.id.news_comment_list), "写得很清楚");
            assertEquals("1", text(detail.findViewById(R.id.news_comment_count)));
        } finally {
            // The posted comment was never held by the test, so cleanup removes every comment
            // carrying this article's tid.
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").removeAll(Backend.store().where("comments", "tid", Store.str(article, "tid")));
        }
    }

    @Test
    public void closingTheInputUnsentKeepsItsTextForTheSameTarget() {
        startBackend();
        JsonObject article = newArticle("草稿文章");
        // A comment with no replies makes rl_reply_num open an in-place reply input addressed to
        // the comment's author.
        JsonObject comment = comment(article, "0", "0", "10002", "没有回复的评论");
        try {
            MainActivity main = launchToMain();
            ArticleDetailActivity detail = openArticle(main).get();
            RecyclerView list = detail.findViewById(R.id.news_comment_list);
            shows(list, "没有回复的评论");

            View input = openInput(detail.findViewById(R.id.btn_comment_more));
            type(input.findViewById(R.id.comment_edit_text), "给文章的草稿");
            // close dismisses without sending. The typed text is expected to survive for the next
            // time this target's input opens.
            close();
            // a comment without replies is answered in place
            input = openInput(list.findViewById(R.id.rl_reply_num));
            EditText text = input.findViewById(R.id.comment_edit_text);
            assertEquals("回复 李医生:", text.getHint().toString());
            // The reply input starts empty, so a draft for the article does not leak into a draft
            // for a different target.
            assertEquals("", text.getText().toString());
            type(text, "给评论的草稿");
            close();

            // Reopening each target in turn must bring back its own draft, showing that drafts are
            // kept per target and not as one shared text.
            input = openInput(detail.findViewById(R.id.btn_comment_more));
            assertEquals("给文章的草稿", text(input.findViewById(R.id.comment_edit_text)));
            close();
            input = openInput(list.findViewById(R.id.rl_reply_num));
            assertEquals("给评论的草稿", text(input.findViewById(R.id.comment_edit_text)));
        } finally {
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").remove(comment);
        }
    }

    @Test
    public void longPressCopiesACommentOrReportsItOrOneOfItsReplies() {
        startBackend();
        JsonObject article = newArticle("长按文章");
        JsonObject comment = comment(article, "0", "0", "10002", "长按的评论");
        // Passing the comment's id as cid makes this row a reply, drawn under the comment in
        // comment_reply_text.
        JsonObject reply = comment(article, Store.str(comment, "id"), "0", "10003", "长按的回复");
        try {
            MainActivity main = launchToMain();
            ArticleDetailActivity detail = openArticle(main).get();
            RecyclerView list = detail.findViewById(R.id.news_comment_list);
            shows(list, "长按的评论");

            menu(detail, withText(list, "长按的评论"), "复制");
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Copy is checked in the system clipboard service, not in the view. The toast is
            // checked as well.
            assertEquals("长按的评论", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制", toastText());

            menu(detail, withText(list, "长按的评论"), "举报");
            Intent report = next(ReportActivity.class);
            // A comment and a reply are reported with different reportType values. reportId is
            // always the id of the pressed row itself.
            assertEquals("0001", report.getStringExtra("reportType"));
            assertEquals(Store.str(comment, "id"), report.getStringExtra("reportId"));

            // list.findViewById returns the first reply text in the list, which here is the only
            // reply.
            menu(detail, list.findViewById(R.id.comment_reply_text), "举报");
            report = next(ReportActivity.class);
            assertEquals("0002", report.getStringExtra("reportType"));
            assertEquals(Store.str(reply, "id"), report.getStringExtra("reportId"));
        } finally {
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").remove(comment);
            Backend.store().table("comments").remove(reply);
        }
    }

    @Test
    public void aLoggedOutOrRefusedCommentIsToldAndLoggedOutOpensTheLogin() {
        startBackend();
        JsonObject reader = newUser();
        JsonObject article = newArticle("拒绝评论文章");
        // The collector is registered before anything can post, and it is unregistered in finally
        // so it does not stay subscribed to the default bus after the test.
        PostedMessages events = new PostedMessages();
        EventBus.getDefault().register(events);
        try {
            MainActivity main = launchToMain();
            ArticleDetailActivity detail = openArticle(main).get();
            View input = openInput(detail.findViewById(R.id.btn_comment_more));
            type(input.findViewById(R.id.comment_edit_text), "未登录的评论");
            click(input.findViewById(R.id.submit_button));
            // A logged-out post gets a toast and starts LoginActivity with a to_login_type extra.
            // The event count then rises by one.
            assertEquals("请先登录", toastText());
            assertEquals(257, next(LoginActivity.class).getIntExtra("to_login_type", 0));
            assertEquals(1, events.count(6));

            login(main, Store.str(reader, "tel"), "123456");
            detail = openArticle(main).get();
            // the article is taken down meanwhile; the server refuses the comment
            Backend.store().table("articles").remove(article);
            input = openInput(detail.findViewById(R.id.btn_comment_more));
            type(input.findViewById(R.id.comment_edit_text), "被拒绝的评论");
            click(input.findViewById(R.id.submit_button));
            waitForToast("该文章不存在");
            assertEquals(2, events.count(6));
            // The refused post must leave no row, and the event count rises to two.
            assertEquals(0, Backend.store().where("comments", "commentContent", "被拒绝的评论").size());
        } finally {
            EventBus.getDefault().unregister(events);
            Backend.store().table("articles").remove(article);
        }
    }

    /** A comment row of the backend stand-in on the article (cid "0": on the article itself). */
    static JsonObject comment(JsonObject article, String cid, String rid, String uid, String text) {
        // Builds a comment row addressed to the article's author (targetUid) with zero likes.
        // insert returns the stored row, whose "id" callers reuse, for example as a reply's cid.
        JsonObject row = new JsonObject();
        row.addProperty("tid", Store.str(article, "tid"));
        row.addProperty("cid", cid);
        row.addProperty("rid", rid);
        row.addProperty("uid", uid);
        row.addProperty("targetUid", Store.str(article, "uid"));
        row.addProperty("commentContent", text);
        row.addProperty("commentTime", String.valueOf(System.currentTimeMillis()));
        row.addProperty("loveNumber", "0");
        return Backend.store().insert("comments", row);
    }

    /** Waits until the text is drawn under root; the screen keeps drawing frames meanwhile. */
    static void shows(final View root, final String text) {
        waitUntil("\"" + text + "\" on screen", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Each poll first idles for 20 ms so pending loads and frames can run between
                // checks; otherwise the view tree would never change while waiting.
                idleFor(Duration.ofMillis(20));
                return withText(root, text) != null;
            }
        });
    }

    /** Closes the input unsent. */
    static void close() {
        // After dismissing, the main looper is idled so the dismiss work finishes before the next
        // openInput reads the newest dialog.
        ShadowDialog.getLatestDialog().dismiss();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens the comment input; returns the input. */
    static View openInput(View opener) {
        click(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view is returned so later findViewById calls search the whole dialog window.
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Long-presses the text and picks the action of the menu that pops up. */
    static void menu(android.app.Activity activity, View text, String action) {
        text.performLongClick();
        // The 200 ms idle lets the long-press popup appear. The popup is read from the application
        // shadow's newest popup window, and its item is clicked by its text.
        idleFor(Duration.ofMillis(200));
        View window = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        click(withText(window, action));
    }
}
