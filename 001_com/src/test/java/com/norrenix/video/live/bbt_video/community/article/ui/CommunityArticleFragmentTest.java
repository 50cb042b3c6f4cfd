/*
 * Drives the community tab's channel pages of the main screen against the test backend. The tests
 * cover the recommend page's newest-first paging to the end, the pull-down refresh back to the
 * first page and opening an article. They also cover the signed-out follow page's login prompt,
 * the error and retry for a channel whose department is missing, and articles cached for an
 * offline start. Static helpers seed articles and stored channels, find a channel's page fragment
 * and list, wait for row counts, and read a row's title whichever of the two row bindings it uses.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.channel.info.Channel;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.databinding.ItemPicArticleBinding;
import com.norrenix.video.live.databinding.ItemTextArticleBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.database.OperationCallback;
import app.database.RealmHelper;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CommunityArticleFragmentTest {

    @Test
    public void recommendShowsNewestFirstPagesToTheLastAndRefreshStartsAgain() {
        startBackend();
        // Twelve articles newer than the fixtures, titled 翻页文章01..翻页文章12.
        List<JsonObject> mine = addArticles("翻页文章", 12, "1001");
        try {
            MainActivity main = launchToMain();
            click(main.binding.secondTab);
            View page = page(main, "推荐").getView();
            RecyclerView list = list(main, "推荐");
            waitForRows(list, 10);
            assertEquals(10, list.getAdapter().getItemCount());
            assertEquals("翻页文章12", title(list, 0));
            // The first page holds ten rows, newest first: 翻页文章12 at row 0 down to 翻页文章03 at row
            // 9.
            assertEquals("翻页文章03", title(list, 9));

            // Counts the articles whose checkStatus is not "1". That is the number the recommend
            // list is expected to reach in all.
            int listed = 0;
            for (JsonObject a : Backend.store().table("articles")) {
                if (!"1".equals(Store.str(a, "checkStatus"))) listed++;
            }
            // Pulls one page at a time until every listed article is shown. With 23 listed, the
            // first pull waits for 20 rows and the second for min(23, 30)=23; the loop then stops
            // because 3*10 is not below 23.
            for (int pages = 1; pages * 10 < listed; pages++) {
                pullUp(page, list);
                waitForRows(list, Math.min(listed, (pages + 1) * 10));
            }
            assertEquals(listed, list.getAdapter().getItemCount());
            // the oldest, the picture article, shows its author and counts beside the avatar
            ItemPicArticleBinding pic = (ItemPicArticleBinding) DataBindingUtil.getBinding(
                    ((View) row(list, listed - 1).getParent()));
            assertEquals("李医生", text(pic.nameView));
            // A nonzero width shows that the author name and browse count actually got space
            // beside the avatar.
            assertTrue(pic.nameView.getWidth() > 0);
            assertTrue(pic.browserNumberView.getWidth() > 0);
            // A pull past the last page must not add rows.
            pullUp(page, list);
            assertEquals(listed, list.getAdapter().getItemCount());

            list.scrollToPosition(0);
            idleFor(Duration.ofMillis(100));
            drag(page, 600);
            // A negative count waits for exactly ten rows, so the refresh must drop the extra
            // pages and reload the first page.
            waitForRows(list, -10);
            assertEquals("翻页文章12", title(list, 0));

            click(row(list, 0));
            ArticleInfo opened = next(ArticleDetailActivity.class).getParcelableExtra("articleInfo");
            // The first row is the newest, mine.get(11), and its tid is what the detail screen
            // receives.
            assertEquals(Store.str(mine.get(11), "tid"), opened.getTid());
        } finally {
            Backend.store().table("articles").removeAll(mine);
        }
    }

    @Test
    public void followChannelOfALoggedOutUserAsksToLogIn() {
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        click(withText(main.findViewById(R.id.indicator), "关注"));
        View page = page(main, "关注").getView();

        // For a signed-out user the follow page shows its root prompt layout and hides the article
        // list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.community_article_root_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.community_article_recycler_view).getVisibility());
        click(withText(page, "登录"));
        // The login screen is started with to_login_type 258.
        assertEquals(258, next(LoginActivity.class).getIntExtra("to_login_type", 0));
    }

    @Test
    public void failedFirstLoadShowsTheMessageAndRetryLoadsAgain() {
        startBackend();
        Store store = Backend.store();
        JsonObject dept = new JsonObject();
        dept.addProperty("deptCode", "9801");
        dept.addProperty("deptName", "测试科");
        List<JsonObject> mine = new ArrayList<>();
        try {
            // channels a user picked earlier; the department of the shown one is gone from the server
            keepChannels(new Channel("推荐", "A001", 0), new Channel("测试科", "9801", 1));
            MainActivity main = launchToMain();
            click(main.binding.secondTab);
            final View page = page(main, "测试科").getView();
            waitUntil("the error", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText(page, "该科室不存在") != null;
                }
            });

            // The department and one article are added before the retry, so the second load finds
            // both.
            store.table("depts").add(dept);
            mine.addAll(addArticles("测试科文章", 1, "9801"));
            // The retry is clicked through the parent of the error text.
            click((View) withText(page, "该科室不存在").getParent());
            RecyclerView list = page.findViewById(R.id.community_article_recycler_view);
            waitForRows(list, 1);
            assertEquals("测试科文章01", title(list, 0));
        } finally {
            store.table("depts").remove(dept);
            store.table("articles").removeAll(mine);
        }
    }

    @Test
    public void loadedArticlesAreKeptAndShownOnTheNextStartWhenOffline() {
        startBackend();
        MainActivity main = launchToMain();
        click(main.binding.secondTab);
        RecyclerView list = list(main, "推荐");
        waitForRows(list, 1);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(title(list, i));
        }

        // With the backend stopped, a fresh launch can only show what the app kept from the
        // earlier load. The titles must match in the same order.
        Backend.stop();
        try {
            main = launchToMain();
            click(main.binding.secondTab);
            list = list(main, "推荐");
            waitForRows(list, shown.size());
            for (int i = 0; i < shown.size(); i++) {
                assertEquals(shown.get(i), title(list, i));
            }
        } finally {
            // Restarted in finally so the tests after this one still have a backend.
            startBackend();
        }
    }

    /** Articles of this test, newer than any other, titled prefix01 .. prefixNN (the last the newest). */
    static List<JsonObject> addArticles(String prefix, int count, String deptCode) {
        Store store = Backend.store();
        List<JsonObject> rows = new ArrayList<>();
        // The publish times are a minute ahead of now and step by 1 ms, so these articles sort
        // before every other, with the last one added first.
        long now = System.currentTimeMillis() + 60000;
        for (int i = 1; i <= count; i++) {
            // Each row is a deep copy of the stored article with tid 4002, so changing the copy's
            // fields leaves that row as it was.
            JsonObject a = store.find("articles", "tid", "4002").deepCopy();
            String id = store.newId();
            a.addProperty("id", id);
            a.addProperty("tid", id);
            a.addProperty("deptCode", deptCode);
            a.addProperty("title", prefix + String.format("%02d", i));
            a.addProperty("publishTime", String.valueOf(now + i));
            store.table("articles").add(a);
            rows.add(a);
        }
        return rows;
    }

    /** Stores the channel list as the channel manager leaves it. */
    static void keepChannels(Channel... channels) {
        // One-element array so the anonymous callback can flag completion.
        final boolean[] done = {false};
        RealmHelper.logList(Arrays.asList(channels), new OperationCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String error) {
                // A failed save throws from the callback rather than leaving waitUntil to time out
                // silently.
                throw new AssertionError(error);
            }
        });
        waitUntil("the channels to be kept", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return done[0];
            }
        });
    }

    static Fragment page(MainActivity main, String channel) {
        // Index 1 is the community page, matching the second tab the tests click first.
        Fragment community = main.getSupportFragmentManager().getFragments().get(1);
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            // Each channel page carries its Channel under the "channel" argument, and pages are
            // matched by that channel's item name.
            Channel c = f.getArguments().getParcelable("channel");
            if (c.getItemName().equals(channel)) {
                return f;
            }
        }
        throw new AssertionError("no page " + channel);
    }

    static RecyclerView list(MainActivity main, String channel) {
        return page(main, channel).getView().findViewById(R.id.community_article_recycler_view);
    }

    /** Waits until the list has at least count rows (exactly -count when negative). */
    static void waitForRows(final RecyclerView list, final int count) {
        waitUntil(count + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                int n = list.getAdapter().getItemCount();
                // count 10 passes at 10 or more rows; count -10 passes only at exactly 10.
                return count < 0 ? n == -count : n >= count;
            }
        });
        idleFor(Duration.ofMillis(100));
    }

    static View row(RecyclerView list, int position) {
        // The row must be scrolled into view first, because findViewHolderForAdapterPosition
        // returns holders only for rows that are laid out.
        list.scrollToPosition(position);
        idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view);
    }

    static String title(RecyclerView list, int position) {
        row(list, position);
        ViewDataBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
        // Text article rows show the title in commentView, and picture article rows in titleView.
        return row instanceof ItemTextArticleBinding ? text(((ItemTextArticleBinding) row).commentView)
                : text(((ItemPicArticleBinding) row).titleView);
    }

    /** Scrolls the list to its end and pulls further up, as a user does to load the next page. */
    static void pullUp(View page, RecyclerView list) {
        // Scrolls to the last row so that the drag of -400 on the page acts as a pull for the next
        // page. The following second of idle time lets that page arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(Duration.ofMillis(100));
        drag(page, -400);
        idleFor(Duration.ofSeconds(1));
    }
}
