/*
 * Tests the personal works list (MyArticleActivity), which is reached from the main screen's
 * g_my_offer entry after logging in. They cover paging ten at a time, reloading on
 * EventMessage(1), opening an article or the publish screen, an error with retry after the session
 * changes, and the search fragment's keyword history. Articles are inserted straight into the
 * backend store by article(). row and waitForRows find a row's container and poll the adapter's
 * count.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import event.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class MyArticleActivityTest {

    /** An article of the user in the backend stand-in, passed by an auditor, published n minutes into 2023. */
    private static JsonObject article(JsonObject me, String title, int n) {
        JsonObject a = new JsonObject();
        // One new id serves as both tid and id.
        String tid = Backend.store().newId();
        a.addProperty("tid", tid);
        a.addProperty("id", tid);
        a.addProperty("uid", me.get("uid").getAsString());
        a.addProperty("deptCode", "1001");
        a.addProperty("title", title);
        a.addProperty("desc", title);
        a.addProperty("urls", "");
        a.addProperty("content", "<p>" + title + "</p>");
        // publishTime is a fixed base plus n minutes, so a larger n sorts newer. For example, n =
        // 11 is ten minutes after n = 1, and n = 20 is newer than all eleven.
        a.addProperty("publishTime", String.valueOf(1672531200000L + n * 60000L));
        a.addProperty("checkStatus", "2");
        // Every counter is set to "0" so the row carries each count field the list may read.
        for (String count : new String[]{"viewNumber", "browserNumber", "loveNumber", "collectNumber", "commentNumber"}) {
            a.addProperty(count, "0");
        }
        return Backend.store().insert("articles", a);
    }

    private static MyArticleActivity openMyWorks(JsonObject me) {
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        click(main.findViewById(R.id.g_my_offer));
        return started(MyArticleActivity.class);
    }

    private static View row(View root, String title) {
        View row = withText(root, title);
        // Climbs from the matched text view through its parents to the view with id container, the
        // row's root. Returns null when the text is not on screen.
        while (row != null && row.getId() != R.id.container) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void waitForRows(final RecyclerView list, final int count) {
        waitUntil(count + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void myWorksPageByTenReloadOnEventAndOpenArticlesAndPublishing() {
        JsonObject me = newUser();
        // Eleven articles is one more than a page. The first load must hold 10 rows, and the
        // newest, 我的文章11, must be among them.
        for (int i = 1; i <= 11; i++) {
            article(me, "我的文章" + i, i);
        }
        MyArticleActivity works = openMyWorks(me);
        View root = works.getWindow().getDecorView();
        final RecyclerView list = works.findViewById(R.id.my_article_recycler_view);
        waitForRows(list, 10);
        assertNotNull(withText(root, "我的文章11"));

        // After inserting a newer article, posting EventMessage(1) is expected to reload the list
        // so the new title appears.
        article(me, "新发布的文章", 20);
        EventBus.getDefault().post(new EventMessage(1));
        waitForText(root, "新发布的文章");
        click(row(root, "新发布的文章"));
        assertEquals("新发布的文章", ((ArticleInfo) next(ArticleDetailActivity.class).getParcelableExtra("articleInfo")).getTitle());
        // The "发布" label's parent is the view that takes the tap.
        click((View) withText(root, "发布").getParent());
        assertNotNull(next(PublishArticleActivity.class));

        final View refresh = works.findViewById(R.id.refresh_layout);
        // Drags up by 600 px until the second page arrives. Twelve articles exist in total (eleven
        // plus one), so 10 + 2 = 12 rows, and the footer then reports no more data.
        waitUntil("the second page", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                drag(refresh, -600);
                return list.getAdapter().getItemCount() == 12;
            }
        });
        waitForText(root, "没有更多数据了");
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoadsAgain() {
        JsonObject me = newUser();
        article(me, "我的文章", 1);
        MainActivity main = login(launchToMain(), me.get("tel").getAsString(), PASSWORD);
        // The login token is kept before newSession gives the user a new session. The page is then
        // expected to fail with the expired-login text.
        String token = me.get("token").getAsString();
        Backend.store().newSession(me);
        click(main.findViewById(R.id.g_my_offer));
        MyArticleActivity works = started(MyArticleActivity.class);
        View root = works.getWindow().getDecorView();

        waitForText(root, "登录已失效，请重新登录");
        // Putting the old token back on the row before tapping retry is what the test expects to
        // let the second load succeed with the one article.
        me.addProperty("token", token);
        click((View) withText(root, "点击重试").getParent());
        waitForText(root, "我的文章");
        assertEquals(1, ((RecyclerView) works.findViewById(R.id.my_article_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void searchPageKeepsKeywordsAsTagsAndClearsThem() {
        MyArticleActivity works = openMyWorks(newUser());
        // The search fragment is switched in directly by tag, and the 200 ms idle lets its view be
        // created before getView is read.
        works.switchFragment("Fragment_Article", "Fragment_SEARCH_Article");
        idleFor(Duration.ofMillis(200));
        final View page = works.getSupportFragmentManager().findFragmentByTag("Fragment_SEARCH_Article").getView();

        click(page.findViewById(R.id.tv_search));
        // Searching with an empty key only shows a toast. A real keyword is then expected to
        // appear as a tag in search_history and make rl_history visible.
        assertEquals("请输入关键词", toastText());
        type(page.findViewById(R.id.search_key), "血压");
        click(page.findViewById(R.id.tv_search));
        waitForText(page.findViewById(R.id.search_history), "血压");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_history).getVisibility());

        // Delete asks for confirmation in a dialog. Tapping "清空" must hide rl_history (GONE),
        // which is polled for.
        click(page.findViewById(R.id.iv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "确定清空搜索历史吗？"));
        click(withText(dialog.getWindow().getDecorView(), "清空"));
        waitUntil("the history to go", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return page.findViewById(R.id.rl_history).getVisibility() == View.GONE;
            }
        });
    }
}
