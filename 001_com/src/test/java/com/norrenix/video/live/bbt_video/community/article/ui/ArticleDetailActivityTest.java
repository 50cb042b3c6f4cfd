/*
 * Drives the article detail screen under Robolectric against an in-process backend whose Store the
 * tests seed and inspect directly. Most tests start the backend, add an article (and sometimes
 * comments), launch the main screen, open the article, then act through the shared AppTestSupport
 * helpers and assert on views, toasts, launched intents and Store rows. Network work is
 * asynchronous, so results are awaited with waitUntil polling or short idles rather than read at
 * once. Seeded rows are removed in finally blocks so later tests see the Store as it was.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.find;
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
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withDescription;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.widget.web.BBT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.PreferenceHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void articleShowsItsPageAndCommentsTwentyAPageAndReopensWhereItWasLeft() {
        startBackend();
        JsonObject article = newArticle("详情文章01");
        // a picture whose size is not in plain pixels stays as it is
        String picture = "<img src='http://media.example/files/cover1.png' width='100%' height='auto' />";
        article.addProperty("content", "<p>第一段正文</p><p>第二段</p>" + picture);
        // With 25 comments, one full page of 20 is followed by a second page holding 5.
        List<JsonObject> comments = addComments(article, 25);
        try {
            MainActivity main = launchToMain();
            ActivityController<ArticleDetailActivity> controller = openArticle(main);
            ArticleDetailActivity detail = controller.get();
            WebView web = detail.findViewById(R.id.news_web_view);
            // Paragraphs are rewritten with an inline color style, so the exact styled markup is
            // asserted rather than the raw text.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p style=\"color:#272727\">第一段正文</p>"));
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(picture));
            assertNotNull(withText(content(detail), "详情文章01"));

            RecyclerView list = detail.findViewById(R.id.news_comment_list);
            waitForCount(list, 20);
            // addComments gives 评论25 the latest time, so finding it within the first 20 shows the
            // first page holds the newest comments.
            assertNotNull(withText(list, "评论25"));
            // The scroll view is the parent of the group that holds the web view and title.
            NestedScrollView scroll = (NestedScrollView) content(detail).getParent();
            // Scrolling to the full content height puts the screen at its end before the upward
            // drag of 400 that asks for the next page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            idleFor(Duration.ofMillis(100));
            drag(detail.findViewById(R.id.refreshLayout), -400);
            waitForCount(list, 25);

            scroll.scrollTo(0, 300);
            // Taking the controller through pause, stop and destroy ends this screen completely
            // before the same article is opened again.
            controller.pause().stop().destroy();

            controller = openArticle(main);
            detail = controller.get();
            // The offset of 300 set before leaving must come back on the new screen.
            assertEquals(300, ((NestedScrollView) content(detail).getParent()).getScrollY());
            // A reopened screen shows 20 again, not the 25 loaded before it closed.
            waitForCount((RecyclerView) detail.findViewById(R.id.news_comment_list), 20);
        } finally {
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").removeAll(comments);
        }
    }

    @Test
    public void followAndCollectFlipForASignedInReader() {
        startBackend();
        JsonObject reader = newUser();
        JsonObject article = newArticle("关注收藏文章01");
        Store store = Backend.store();
        try {
            MainActivity main = launchToMain();
            login(main, Store.str(reader, "tel"), "123456");
            ArticleDetailActivity detail = openArticle(main).get();
            final View follow = withText(content(detail), "关注");

            click(follow);
            // The follow request is asynchronous, so the label is polled instead of read right
            // after the tap.
            waitUntil("the follow", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return "已关注".equals(text(follow));
                }
            });
            assertEquals("关注成功", toastText());
            // The follow row is checked against uid 10003 for this article.
            assertTrue(backend.Views.follows(store, Store.str(reader, "uid"), "10003"));
            click(follow);
            waitUntil("the unfollow", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return "关注".equals(text(follow));
                }
            });
            assertFalse(backend.Views.follows(store, Store.str(reader, "uid"), "10003"));

            final View collect = withDescription(detail.getWindow().getDecorView(), "收藏");
            click(collect);
            waitUntil("the collect", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return "收藏成功".equals(toastText());
                }
            });
            // The background resource differs between collected and uncollected states; compare
            // with the value asserted after uncollecting.
            assertEquals(2131623982, shadowOf(collect.getBackground()).getCreatedFromResId());
            // Exactly one collects row belongs to the reader after collecting, and none after
            // uncollecting.
            assertEquals(1, store.where("collects", "uid", Store.str(reader, "uid")).size());
            click(collect);
            waitUntil("the uncollect", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return "已取消收藏".equals(toastText());
                }
            });
            assertEquals(2131623981, shadowOf(collect.getBackground()).getCreatedFromResId());
            assertEquals(0, store.where("collects", "uid", Store.str(reader, "uid")).size());
        } finally {
            store.table("articles").remove(article);
        }
    }

    @Test
    public void loggedOutFollowAndCollectAskToLogIn() {
        startBackend();
        MainActivity main = launchToMain();
        ArticleDetailActivity detail = openArticle(main).get();

        click(withText(content(detail), "关注"));
        assertEquals("请先登录", toastText());
        assertEquals(259, next(LoginActivity.class).getIntExtra("to_login_type", 0));
        click(withDescription(detail.getWindow().getDecorView(), "收藏"));
        assertEquals(259, next(LoginActivity.class).getIntExtra("to_login_type", 0));
    }

    @Test
    public void followingOneselfIsRefusedWithoutARequest() {
        startBackend();
        Store store = Backend.store();
        JsonObject article = newArticle("自己的文章01");
        try {
            MainActivity main = launchToMain();
            login(main, "13800000003", "123456");
            ArticleDetailActivity detail = openArticle(main).get();
            // Table sizes are taken before the tap so any write caused by it would show as a
            // difference.
            int follows = store.table("follows").size();
            int messages = store.table("messages").size();

            click(withText(content(detail), "关注"));
            assertEquals("不能关注自己", toastText());
            assertEquals("关注", text(withText(content(detail), "关注")));
            // The 500 ms idle gives any stray request time to reach the Store before the counts
            // are compared.
            idleFor(Duration.ofMillis(500));
            assertEquals(follows, store.table("follows").size());
            assertEquals(messages, store.table("messages").size());
        } finally {
            store.table("articles").remove(article);
        }
    }

    @Test
    public void shareWindowRefreshesReportsAndChangesTextSizeAndTheme() {
        startBackend();
        JsonObject article = newArticle("分享文章01");
        List<JsonObject> comments = new ArrayList<>();
        try {
            MainActivity main = launchToMain();
            ArticleDetailActivity detail = openArticle(main).get();
            WebView web = detail.findViewById(R.id.news_web_view);
            RecyclerView list = detail.findViewById(R.id.news_comment_list);
            // The article starts with no comments, so the list is empty on opening.
            assertEquals(0, list.getAdapter().getItemCount());

            // The comment is added after the screen opened, so it can only show up through the
            // refresh action.
            comments.addAll(addComments(article, 1));
            shareAction(detail, "刷新");
            // The list reaches 1 only after the refreshed page reports that it finished loading.
            pageFinished(web);
            waitForCount(list, 1);

            shareAction(detail, "举报");
            android.content.Intent report = next(ReportActivity.class);
            // A report intent carries type "0000" and the article's tid as its id.
            assertEquals("0000", report.getStringExtra("reportType"));
            assertEquals(Store.str(article, "tid"), report.getStringExtra("reportId"));

            TextView title = (TextView) withText(content(detail), "分享文章01");
            float size = title.getTextSize();
            shareAction(detail, "字体大小");
            Dialog fonts = ShadowDialog.getLatestDialog();
            // The tap goes to the row that holds the 特大 label, and the title must grow past its
            // earlier size.
            click((View) withText(fonts.getWindow().getDecorView(), "特大").getParent());
            assertTrue(title.getTextSize() > size);

            shareAction(detail, "日间模式");
            // The first tap of the action labelled 日间模式 turns night mode on.
            waitUntil("the night skin", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return PreferenceHelper.isNightMode(RuntimeEnvironment.getApplication());
                }
            });
            // the window made for the day keeps its label
            shareAction(detail, "日间模式");
            assertFalse(PreferenceHelper.isNightMode(RuntimeEnvironment.getApplication()));
        } finally {
            Backend.store().table("articles").remove(article);
            Backend.store().table("comments").removeAll(comments);
        }
    }

    @Test
    public void aPictureTappedAfterARefreshOpensAmongTheArticlesPictures() {
        JsonObject article = newArticle("图片文章01");
        // Two picture addresses joined by semicolons, with a trailing semicolon after the last.
        String pictures = "http://media.example/files/cover1.png;http://media.example/files/cover2.png;";
        try {
            ArticleDetailActivity detail = openArticle(launchToMain()).get();
            WebView web = detail.findViewById(R.id.news_web_view);
            // The bridge the page's script calls is taken from the web view's registered
            // interfaces under the name imageListener.
            BBT_WebView.ImageJsBridge page = (BBT_WebView.ImageJsBridge) shadowOf(web).getJavascriptInterface("imageListener");
            // after each load the page's script hands over the page's pictures
            pageFinished(web);
            page.getImgArray(pictures);
            shareAction(detail, "刷新");
            pageFinished(web);
            page.getImgArray(pictures);

            page.openImg("http://media.example/files/cover2.png", 1);
            idleFor(Duration.ofMillis(200));
            ViewPager pages = find(detail.getWindow().getDecorView(), ViewPager.class);
            // The list arrived twice, once per load, yet the pager holds 2 pages, so the second
            // delivery did not add to the first.
            assertEquals(2, pages.getAdapter().getCount());
            assertEquals(1, pages.getCurrentItem());
        } finally {
            Backend.store().table("articles").remove(article);
        }
    }

    /** Taps the more button and the action of the share window that shows this label. */
    static void shareAction(ArticleDetailActivity detail, String label) {
        // The popup is looked up as the application's latest popup window, so it must be read
        // after this click opens it.
        click(detail.findViewById(R.id.actionButton));
        View window = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        // The label's parent row is clicked, not the label itself.
        click((View) withText(window, label).getParent());
    }

    /** The web view reports the end of a load. */
    static void pageFinished(WebView web) {
        // Calls the client's onPageFinished directly with about:blank, then idles 200 ms so work
        // it posts can run.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        idleFor(Duration.ofMillis(200));
    }

    static ViewGroup content(ArticleDetailActivity detail) {
        // The web view's parent is the content group holding the title, follow button and body.
        return (ViewGroup) detail.findViewById(R.id.news_web_view).getParent();
    }

    static void waitForCount(final RecyclerView list, final int count) {
        // The count must match exactly; a list that passes the target never satisfies the wait.
        waitUntil(count + " comments", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == count;
            }
        });
        // A short idle after the match lets pending layout and posted work settle before the
        // caller continues.
        idleFor(Duration.ofMillis(100));
    }

    /** Comments on the article, oldest first, texts 评论01 .. 评论NN; the article counts them. */
    static List<JsonObject> addComments(JsonObject article, int count) {
        Store store = Backend.store();
        List<JsonObject> rows = new ArrayList<>();
        // Times start count seconds back and step by one second, so for 25 the first comment is 24
        // seconds old and the last is now.
        long time = System.currentTimeMillis() - count * 1000L;
        for (int i = 1; i <= count; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", store.newId());
            c.addProperty("tid", Store.str(article, "tid"));
            c.addProperty("cid", "0");
            c.addProperty("rid", "0");
            c.addProperty("uid", "10002");
            c.addProperty("targetUid", Store.str(article, "uid"));
            // Two-digit numbering gives 评论01 through 评论25, matching the labels the tests look for.
            c.addProperty("commentContent", "评论" + String.format("%02d", i));
            c.addProperty("commentTime", String.valueOf(time + i * 1000L));
            c.addProperty("loveNumber", "0");
            store.table("comments").add(c);
            rows.add(c);
        }
        // The article's comment count is set to the number added, as a string.
        article.addProperty("commentNumber", String.valueOf(count));
        return rows;
    }
}
