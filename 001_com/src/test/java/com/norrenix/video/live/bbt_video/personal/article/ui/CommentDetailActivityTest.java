/*
 * Tests the replies screen that opens from a comment in an article's list and from the message
 * centre. commentWithReplies seeds a head comment with timed replies, and open taps a view and
 * builds the CommentDetailActivity from the intent that tap produced. The tests cover paging ten
 * replies at a time, where the input dialog is aimed, a failed first load with retry, and the
 * title's 查看原文 link. waitForRows and lastRow read the list through its adapter count and bound
 * view holders. The tests change the shared backend store directly, so each one removes its rows
 * in a finally block.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.assertText;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newArticle;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.openArticle;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static com.norrenix.video.live.bbt_video.personal.article.ui.CommentWindowActivityTest.comment;
import static com.norrenix.video.live.bbt_video.personal.article.ui.CommentWindowActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.AppTestSupport.PostedMessages;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.message.MyMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    @Test
    public void aCommentsRepliesShowTenAPageFromItsCountOrWithTheInputFromTheComment() {
        startBackend();
        JsonObject article = newArticle("回复列表文章");
        // Twelve replies make two pages: ten in the first load and two after the drag.
        List<JsonObject> rows = commentWithReplies(article, "有回复的评论", 12);
        try {
            MainActivity main = launchToMain();
            ArticleDetailActivity detail = openArticle(main).get();
            RecyclerView comments = detail.findViewById(R.id.news_comment_list);
            shows(comments, "有回复的评论");

            // the reply count opens the replies to read
            Dialog before = ShadowDialog.getLatestDialog();
            CommentDetailActivity replies = open(withText(comments, "共12条回复"));
            assertTrue(ShadowDialog.getLatestDialog() == before);
            RecyclerView list = replies.findViewById(R.id.comment_detail_recycler_view);
            // One head row plus the first page of ten replies.
            waitForRows(list, 1 + 10);
            assertNotNull(withText(list, "有回复的评论"));
            assertEquals("回复10", lastRow(list));
            // Dragging the list's parent upward loads the next page, adding the last two of the
            // twelve.
            drag((View) list.getParent(), -400);
            waitForRows(list, 1 + 12);
            assertEquals("回复12", lastRow(list));

            // the comment itself opens them with the input aimed at it
            replies = open(withText(comments, "有回复的评论"));
            // Opening from the comment text shows the input dialog at once, with its hint naming
            // the comment's author.
            EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.comment_edit_text);
            assertEquals("回复 李医生:", input.getHint().toString());
        } finally {
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").removeAll(rows);
        }
    }

    @Test
    public void aReplyGoesToTheCommentOrToTheTappedReplyAndReloadsTheReplies() {
        startBackend();
        JsonObject reader = newUser();
        JsonObject article = newArticle("回复对象文章");
        List<JsonObject> rows = commentWithReplies(article, "被回复的评论", 1);
        JsonObject head = rows.get(0);
        JsonObject firstReply = rows.get(1);
        // Counts the messages posted on the default EventBus while replies are sent. It is
        // registered before the screen opens and unregistered in finally so it never outlives the
        // test.
        PostedMessages events = new PostedMessages();
        EventBus.getDefault().register(events);
        try {
            MainActivity main = launchToMain();
            login(main, Store.str(reader, "tel"), "123456");
            ArticleDetailActivity detail = openArticle(main).get();
            RecyclerView comments = detail.findViewById(R.id.news_comment_list);
            shows(comments, "被回复的评论");

            // a reply under the comment: the input is aimed at that reply (type 3)
            CommentDetailActivity replies = open(comments.findViewById(R.id.comment_reply_text));
            RecyclerView list = replies.findViewById(R.id.comment_detail_recycler_view);
            shows(list, "回复01");
            JsonObject sent = send("回复 王医生:", "回王医生");
            assertEquals(Store.str(head, "id"), Store.str(sent, "cid"));
            assertEquals(Store.str(firstReply, "id"), Store.str(sent, "rid"));
            // 10003 is the uid that commentWithReplies gives every reply, so the reply goes to
            // that reply's author.
            assertEquals("10003", Store.str(sent, "targetUid"));
            waitForRows(list, 1 + 2);
            assertEquals("回复 王医生: 回王医生", lastRow(list));
            // events.count(5) rises by one with each reply sent and reaches 3 after the third.
            assertEquals(1, events.count(5));

            // the head comment: the input is aimed at the comment (type 2)
            click(replies.findViewById(R.id.comment_text));
            sent = send("回复 李医生:", "回李医生");
            assertEquals(Store.str(head, "id"), Store.str(sent, "cid"));
            // A reply aimed at the head comment carries rid "0" and targets the comment's author,
            // 10002.
            assertEquals("0", Store.str(sent, "rid"));
            assertEquals("10002", Store.str(sent, "targetUid"));
            waitForRows(list, 1 + 3);
            assertEquals("回李医生", lastRow(list));

            // a reply in the list: aimed at it
            list.scrollToPosition(2);
            idleFor(Duration.ofMillis(100));
            click(withText(list, "回复 王医生: 回王医生"));
            // The reader wrote that reply, so the hint names the reader's own nickname.
            sent = send("回复 " + Store.str(reader, "nickName") + ":", "回自己");
            assertEquals(Store.str(head, "id"), Store.str(sent, "cid"));
            // The rid must be the id of the reply just tapped, found by its unique content.
            assertEquals(Backend.store().find("comments", "commentContent", "回王医生").get("id").getAsString(),
                    Store.str(sent, "rid"));
            waitForRows(list, 1 + 4);
            assertEquals("回复 " + Store.str(reader, "nickName") + ": 回自己", lastRow(list));
            assertEquals(3, events.count(5));
        } finally {
            EventBus.getDefault().unregister(events);
            Backend.store().table("articles").remove(article);
            // Removes by tid, not by the seeded list, so the replies posted during the test go
            // too.
            Backend.store().table("comments").removeAll(Backend.store().where("comments", "tid", Store.str(article, "tid")));
        }
    }

    @Test
    public void failedFirstLoadShowsTheReasonRetryLoadsAgainAndALaterFailureOnlyToasts() {
        startBackend();
        JsonObject article = newArticle("加载失败文章");
        List<JsonObject> rows = commentWithReplies(article, "会被删的评论", 12);
        JsonObject head = rows.get(0);
        try {
            MainActivity main = launchToMain();
            ArticleDetailActivity detail = openArticle(main).get();
            RecyclerView comments = detail.findViewById(R.id.news_comment_list);
            shows(comments, "会被删的评论");

            // Deleting the head comment before opening makes the first load fail, so the screen
            // shows the reason instead of the list.
            Backend.store().table("comments").remove(head);
            CommentDetailActivity replies = open(withText(comments, "共12条回复"));
            View screen = replies.getWindow().getDecorView();
            shows(screen, "该评论已删除");

            // Restoring the comment and tapping the reason's container retries the load, which now
            // fills the first page.
            Backend.store().table("comments").add(head);
            click((View) withText(screen, "该评论已删除").getParent());
            RecyclerView list = replies.findViewById(R.id.comment_detail_recycler_view);
            waitForRows(list, 1 + 10);

            // Deleting again before the second page makes only the later load fail.
            Backend.store().table("comments").remove(head);
            assertEquals("回复10", lastRow(list));
            drag((View) list.getParent(), -400);
            waitForToast("该评论已删除");
            // A later failure leaves the loaded rows as they were and only shows a toast; the
            // reason view stays hidden.
            assertEquals(1 + 10, list.getAdapter().getItemCount());
            assertEquals("回复10", lastRow(list));
            assertFalse(withText(screen, "该评论已删除") != null && withText(screen, "该评论已删除").isShown());
        } finally {
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").removeAll(rows);
        }
    }

    @Test
    public void checkOriginalInTheTitleOfACommentFromTheMessageCentreOpensItsArticle() {
        JsonObject me = newUser();
        JsonObject article = newArticle("被评论的文章");
        // The article is owned by the signed-in user, so the head comment counts as a comment on
        // their article.
        article.addProperty("uid", Store.str(me, "uid"));
        JsonObject head = comment(article, "0", "0", "10002", "评论我的文章");
        Backend.store().addMessage("10002", Store.str(me, "uid"), "0000", Store.str(head, "id"), "被评论的文章", "评论我的文章");
        try {
            MainActivity main = login(launchToMain(), Store.str(me, "tel"), PASSWORD);
            click(main.findViewById(R.id.menu_msg));
            final MyMessageActivity messages = started(MyMessageActivity.class);
            waitUntil("the message", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return messages.findViewById(R.id.main_item) != null;
                }
            });
            click(messages.findViewById(R.id.main_item));
            CommentDetailActivity detail = started(CommentDetailActivity.class);
            shows(detail.findViewById(R.id.comment_detail_recycler_view), "评论我的文章");

            // the title's 查看原文 opens the article; the comment head shows none of its own
            assertFalse(detail.findViewById(R.id.check_original).isShown());
            assertText("查看原文", detail.findViewById(R.id.tvTitleRight));
            click(detail.findViewById(R.id.tvTitleRight));
            assertEquals(Store.str(article, "tid"),
                    ((ArticleInfo) next(ArticleDetailActivity.class).getParcelableExtra("articleInfo")).getTid());
        } finally {
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").remove(head);
        }
    }

    private static void waitForRows(final RecyclerView list, final int rows) {
        // Waits for an exact count, so a duplicate page or an extra row also keeps the wait from
        // succeeding.
        waitUntil(rows + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** The reply text of the list's last row, scrolled into view as a user does. */
    private static String lastRow(RecyclerView list) {
        // Scrolls to the last position and idles so the view holder is bound; an unbound position
        // would give no holder to read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(Duration.ofMillis(100));
        return text(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.reply_content_text));
    }

    /** A comment of 李医生 with its replies of 王医生 (回复01 ..), oldest first; the comment comes first. */
    private static List<JsonObject> commentWithReplies(JsonObject article, String text, int replies) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject head = comment(article, "0", "0", "10002", text);
        head.addProperty("commentTime", String.valueOf(System.currentTimeMillis() - 100000));
        rows.add(head);
        for (int i = 1; i <= replies; i++) {
            JsonObject reply = comment(article, Store.str(head, "id"), "0", "10003", "回复" + String.format("%02d", i));
            reply.addProperty("targetUid", "10002");
            reply.addProperty("commentTime", String.valueOf(System.currentTimeMillis() - 90000 + i * 1000L));
            rows.add(reply);
        }
        return rows;
    }

    /** Taps a comment's view in the article's list; the comment's detail opens. */
    private static CommentDetailActivity open(View view) {
        click(view);
        // Robolectric does not launch the started activity, so the screen is built from the
        // recorded intent.
        Intent intent = next(CommentDetailActivity.class);
        return Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
    }

    /** Sends the text from the shown input, which must be aimed as the hint says; returns the posted row. */
    private static JsonObject send(String hint, String text) {
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(hint, ((EditText) input.findViewById(R.id.comment_edit_text)).getHint().toString());
        type(input.findViewById(R.id.comment_edit_text), text);
        // Clears earlier toasts so that waitForToast cannot match an older 评论成功.
        ShadowToast.reset();
        click(input.findViewById(R.id.submit_button));
        waitForToast("评论成功");
        // Found by its content, so each sent text must be unique among the comments.
        JsonObject sent = Backend.store().find("comments", "commentContent", text);
        assertNotNull(sent);
        return sent;
    }
}
