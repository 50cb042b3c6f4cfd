/*
 * Checks the search results screen. A keyword submitted with the IME search action opens
 * SearchResultFragment, whose ViewPager holds one list per tab (articles, videos, goods, people),
 * each filled from the in-process backend. Tests seed the backend Store first with new users,
 * follow rows or extra goods, and remove anything they add in finally, because the store outlives
 * a single test. tab taps a tab title and finds the current page, rowShowing polls the adapter
 * until some row contains the text, and row lays the list out so that position's view holder
 * exists. Activities started by taps are read with next, whose extras must carry the tapped item.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivityTest.openSearch;
import static com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivityTest.shownResults;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    @Test
    public void tabsListTheMatchesWhoseRowsOpenAndUsersCanBeFollowed() {
        JsonObject me = newUser();
        JsonObject doctor = doctor("血压专家");
        // The follow is written straight into the backend before login, so the people row must
        // start as "已关注".
        follow(Store.str(me, "uid"), Store.str(doctor, "uid"));
        SearchActivity search = openSearch(login(launchToMain(), Store.str(me, "tel"), PASSWORD));
        // All four tabs below search for the same word, "血压".
        submit(search, "血压");

        click(rowShowing(tab(search, "文章"), "高血压患者的日常管理").findViewById(R.id.search_article_container));
        // Each tap must start the matching detail screen, and the id in its extras must belong to
        // the item whose title was tapped.
        assertEquals("4001", ((ArticleInfo) next(ArticleDetailActivity.class).getParcelableExtra("articleInfo")).getTid());
        click(rowShowing(tab(search, "视频"), "高血压用药选择").findViewById(R.id.icon_layout));
        assertEquals("v0014", ((VInfo) next(PlayVideoActivity.class).getParcelableExtra("vInfo")).getVid());
        click(rowShowing(tab(search, "商品"), "电子血压计").findViewById(R.id.search_goods_container));
        assertEquals("5001", next(GoodsDetailActivity.class).getStringExtra("id"));

        View user = rowShowing(tab(search, "人物"), Store.str(doctor, "nickName"));
        click(user.findViewById(R.id.userView));
        assertEquals(Store.str(doctor, "uid"), next(UserInformationActivity.class).getStringExtra("uid"));
        View follow = user.findViewById(R.id.follow_iv);
        // The follow toggle changes its text only after the backend answers, hence waitForText
        // instead of an immediate check. Each direction shows its own toast.
        assertEquals("已关注", text(follow));
        click(follow);
        waitForText(follow, "关注");
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        click(follow);
        waitForText(follow, "已关注");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // After unfollowing and following again there is exactly one follow row for this user, so
        // re-following must not leave a duplicate.
        assertEquals(1, Backend.store().where("follows", "uid", Store.str(me, "uid")).size());
    }

    @Test
    public void followOnTheUsersOwnPageUpdatesTheRow() {
        JsonObject me = newUser();
        JsonObject doctor = doctor("骨科名医");
        SearchActivity search = openSearch(login(launchToMain(), Store.str(me, "tel"), PASSWORD));
        submit(search, "骨科名医");
        View user = rowShowing(tab(search, "人物"), Store.str(doctor, "nickName"));
        assertEquals("关注", text(user.findViewById(R.id.follow_iv)));

        // The user's own page is opened from the row while the search activity stays underneath.
        click(user.findViewById(R.id.userView));
        UserInformationActivity page = started(UserInformationActivity.class);
        waitForText(page.getWindow().getDecorView(), Store.str(doctor, "nickName"));
        // The follow button on the user's page is found by its text inside the page root.
        click(withText(page.findViewById(R.id.user_information_root_layout), "关注"));
        // The row in the still-open search results must switch to "已关注" without a new search.
        waitForText(user.findViewById(R.id.follow_iv), "已关注");
    }

    @Test
    public void followWhileLoggedOutAsksToLogIn() {
        JsonObject doctor = doctor("康复专家");
        SearchActivity search = openSearch(launchToMain());
        submit(search, "康复专家");
        View user = rowShowing(tab(search, "人物"), Store.str(doctor, "nickName"));
        // Logged out, the follow tap only toasts and starts LoginActivity with the to_login_type
        // extra checked below; the row keeps "关注".
        click(user.findViewById(R.id.follow_iv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(259, next(LoginActivity.class).getIntExtra("to_login_type", 0));
        assertEquals("关注", text(user.findViewById(R.id.follow_iv)));
    }

    @Test
    public void pullUpAppendsTheNextPageUntilTheLast() {
        startBackend();
        Store store = Backend.store();
        List<JsonObject> mine = new ArrayList<>();
        // Eleven goods copied from 5003 with fresh ids and names 翻页商品01 to 翻页商品11. That is one
        // more than the ten rows the first page must show, so exactly one row arrives with the
        // next page.
        for (int i = 1; i <= 11; i++) {
            JsonObject g = store.find("goods", "id", "5003").deepCopy();
            g.addProperty("id", store.newId());
            g.addProperty("productName", String.format("翻页商品%02d", i));
            store.table("goods").add(g);
            mine.add(g);
        }
        try {
            SearchActivity search = openSearch(launchToMain());
            submit(search, "翻页商品");
            RecyclerView list = tab(search, "商品");
            waitForRows(list, 10);
            // The list sits two levels below the refresh layout, and the drags are sent to that
            // layout.
            View refresh = (View) list.getParent().getParent();
            // Negative offsets drag upward, pulling up on the list for the next page. After the
            // eleventh row arrives, the footer must say there is no more data.
            drag(refresh, -5000);
            drag(refresh, -600);
            waitForRows(list, 11);
            assertNotNull(rowShowing(list, "翻页商品11"));
            assertNotNull(withText(refresh, "没有更多数据了"));
        } finally {
            // Removed in finally so later searches for goods never see these rows.
            store.table("goods").removeAll(mine);
        }
    }

    @Test
    public void noMatchNamesTheWordAndFailedLoadShowsTheMessageWithRetry() {
        SearchActivity search = openSearch(launchToMain());
        submit(search, "无此内容");
        // The empty view is a sibling of the list, so the text is searched for under the list's
        // parent.
        final View users = (View) tab(search, "人物").getParent();
        waitUntil("the empty view", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The message must name the exact word that was searched.
                return withText(users, "没有找到与“无此内容”相关的内容\n换个关键词试试吧") != null;
            }
        });

        // Clearing returns to SearchFragment, so the next submit opens a new results fragment.
        click(search.binding.deleteButton);
        Backend.stop();
        try {
            submit(search, "骨科");
            final RecyclerView goods = tab(search, "商品");
            // The error text comes from resources, so the check follows whatever error_network
            // holds.
            final String error = search.getString(R.string.error_network);
            waitUntil("the error view", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText((View) goods.getParent(), error) != null;
                }
            });
            startBackend();
            // The backend is restarted before the retry. The tap goes to the retry text's parent
            // view, and the reloaded goods list must then show a seeded item.
            click((View) withText((View) goods.getParent(), "点击重试").getParent());
            assertNotNull(rowShowing(goods, "医用骨科支具"));
        } finally {
            startBackend();
        }
    }

    /** Another user, whose nickname starts with this word. */
    private static JsonObject doctor(String word) {
        JsonObject doctor = newUser();
        // Appending the uid keeps each nickname unique, so rowShowing matches only this user even
        // when earlier tests created users with the same word.
        doctor.addProperty("nickName", word + Store.str(doctor, "uid"));
        return doctor;
    }

    /**
     * Writes a follow row directly into the store, bypassing the app.
     */
    private static void follow(String uid, String targetUid) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("targetUid", targetUid);
        row.addProperty("time", Store.millis());
        Backend.store().insert("follows", row);
    }

    private static void submit(SearchActivity search, String word) {
        type(search.binding.keywordInput, word);
        search.binding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list of the result tab with this title, after a tap on the title. */
    private static RecyclerView tab(SearchActivity search, String title) {
        SearchResultFragment results = shownResults(search);
        // Tapping the title in search_result_indicator switches the pager. The shown page is then
        // found by the tag FragmentPagerAdapter gives its pages, "android:switcher:" plus the
        // pager id and the current item.
        click(withText(results.getView().findViewById(R.id.search_result_indicator), title));
        ViewPager pager = results.getView().findViewById(R.id.search_result_pager);
        Fragment page = results.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page.getView().findViewById(R.id.search_result_list);
    }

    /** The row showing this text, once the list has it. */
    private static View rowShowing(final RecyclerView list, final String text) {
        // The anonymous predicate can only capture final locals, so the matching row is passed out
        // through a one-element array.
        final View[] found = new View[1];
        waitUntil("a row showing " + text, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // While the adapter is missing the loop yields false, and waitUntil tries again.
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    View row = row(list, i);
                    if (withText(row, text) != null) {
                        found[0] = row;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static View row(RecyclerView list, int position) {
        // The list first scrolls so the position falls inside its window. It is then measured and
        // laid out at its exact current size, so findViewHolderForAdapterPosition returns a holder
        // rather than null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitForRows(final RecyclerView list, final int count) {
        waitUntil(count + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Waits for an exact count, so the wait would time out if more rows than expected
                // arrived.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }
}
