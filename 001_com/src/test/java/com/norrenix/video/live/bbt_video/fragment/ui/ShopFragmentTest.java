/*
 * Robolectric tests of the shop tab's goods list, run against the in-process Backend whose "goods"
 * table each test seeds, extends or empties. Each test starts the backend, launches to
 * MainActivity, taps the third tab and finds the page with shopPage. It then polls the adapter
 * count with waitForRows before reading bound rows through row. Rows made by addGoods are removed
 * in a finally block, because the store outlives a single test. Pull-down and pull-up are made by
 * dragging the refresh layout, and the failure test restarts the backend in its finally.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.idleFor;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;
import com.norrenix.video.live.databinding.ItemGoodsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Test
    public void goodsListShowsRowsRefreshesAndOpensDetailAndSearch() {
        startBackend();
        MainActivity main = launchToMain();
        click(main.binding.thirdTab);
        View page = shopPage(main);
        RecyclerView list = page.findViewById(R.id.shop_goods_list);
        // The first page holds three rows when nothing has been added.
        waitForRows(list, 3);

        ItemGoodsBinding row = row(list, 0);
        assertEquals("电子血压计", text(row.productNameText));
        assertEquals("康健医疗器械有限公司", text(row.companyText));
        assertEquals(2, row.tagLayout.getChildCount());
        assertEquals("血压计", text(row.tagLayout.getChildAt(0)));
        assertEquals("家用", text(row.tagLayout.getChildAt(1)));
        assertNotSame(row.goodsImage.getLayerDrawable(), row.goodsImage.getDrawable());

        // One row is added after the three seeded ones, so a pull-down refresh reloads the first
        // page with four rows, and the added row comes last.
        List<JsonObject> mine = addGoods(1);
        try {
            pullDown(page.findViewById(R.id.refresh_layout));
            waitForRows(list, 4);
            assertEquals("测试商品1", text(row(list, 3).productNameText));
        } finally {
            // Removing the added rows in finally puts the goods table back to its seed even when
            // the wait or an assertion fails.
            Backend.store().table("goods").removeAll(mine);
        }

        // Tapping the second row's root layout must start GoodsDetailActivity; the started Intent
        // must carry that goods' id as the "id" extra.
        click(row(list, 1).rootLayout);
        assertEquals("5002", next(GoodsDetailActivity.class).getStringExtra("id"));
        click(withText(page, "搜索商品"));
        assertNotNull(next(SearchActivity.class));
    }

    @Test
    public void pullUpAppendsThePageAfterAndStopsAtTheLast() {
        startBackend();
        // Four added rows plus three seeded ones make seven goods. The first load showing five
        // rows means a page holds five, so one pull-up must bring the remaining two.
        List<JsonObject> mine = addGoods(4);
        try {
            MainActivity main = launchToMain();
            click(main.binding.thirdTab);
            View page = shopPage(main);
            RecyclerView list = page.findViewById(R.id.shop_goods_list);
            View refresh = page.findViewById(R.id.refresh_layout);
            waitForRows(list, 5);

            // a failed pull-up asks for the same page again on the next one
            Backend.stop();
            pullUp(refresh);
            final String error = main.getString(R.string.error_network);
            waitUntil("the toast", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return error.equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // the restarted backend begins again from its seed
            startBackend();
            // mine is reassigned so that the finally block removes the rows now in the restarted
            // store, not the objects added before the stop.
            mine = addGoods(4);
            idleFor(Duration.ofMillis(500));
            pullUp(refresh);
            // Seven rows, not more, means the retried pull-up fetched the second page. This shows
            // that the failed request did not move the page on. The last row is the fourth added
            // goods.
            waitForRows(list, 7);
            assertEquals("测试商品4", text(row(list, 6).productNameText));
            // With all seven shown, the end-of-data footer text must be present.
            assertNotNull(withText(refresh, "没有更多数据了"));
        } finally {
            Backend.store().table("goods").removeAll(mine);
        }
    }

    @Test
    public void failedFirstLoadShowsTheMessageWhoseTapRetriesAndLaterFailuresOnlyToast() {
        MainActivity main = launchToMain();
        // The backend is stopped before the tab is opened, so the very first load fails and shows
        // the full error view rather than a toast.
        Backend.stop();
        try {
            click(main.binding.thirdTab);
            final View page = shopPage(main);
            final String error = main.getString(R.string.error_network);
            waitUntil("the error view", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText(page, error) != null && withText(page, error).isShown();
                }
            });

            startBackend();
            // The tap goes to the retry text's parent view, not to the text itself.
            click((View) withText(page, "点击重试").getParent());
            RecyclerView list = page.findViewById(R.id.shop_goods_list);
            waitForRows(list, 3);
            // The retry text's grandparent is treated as the whole error view, and it must be
            // hidden once the retry has loaded three rows.
            assertEquals(View.GONE, ((View) withText(page, "点击重试").getParent().getParent()).getVisibility());

            // A failure after data has loaded must only toast: the three rows stay, and the error
            // view stays gone.
            Backend.stop();
            pullDown(page.findViewById(R.id.refresh_layout));
            waitUntil("the toast", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return error.equals(ShadowToast.getTextOfLatestToast());
                }
            });
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(View.GONE, ((View) withText(page, "点击重试").getParent().getParent()).getVisibility());
        } finally {
            // The backend is restarted in finally so that later tests find it running even if this
            // test fails midway.
            startBackend();
        }
    }

    @Test
    public void noGoodsShowsTheEmptyView() {
        startBackend();
        // The seeded rows are copied before clearing, so finally can restore exactly them.
        List<JsonObject> all = new ArrayList<>(Backend.store().table("goods"));
        Backend.store().table("goods").clear();
        try {
            MainActivity main = launchToMain();
            click(main.binding.thirdTab);
            final View page = shopPage(main);
            waitUntil("the empty view", new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return withText(page, "暂无商品") != null && withText(page, "暂无商品").isShown();
                }
            });
        } finally {
            Backend.store().table("goods").addAll(all);
        }
    }

    private static View shopPage(MainActivity main) {
        // Index 2 is taken as the shop fragment, the third of the activity's fragments, matching
        // the thirdTab click.
        return main.getSupportFragmentManager().getFragments().get(2).getView();
    }

    private static ItemGoodsBinding row(RecyclerView list, int position) {
        // A scroll alone does not bind a view holder until a layout pass runs. The list is
        // therefore measured and laid out at its current size, or findViewHolderForAdapterPosition
        // could return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void waitForRows(final RecyclerView list, final int count) {
        waitUntil(count + " rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The null check covers the time before the fragment sets its adapter. The count
                // must match exactly, so extra rows keep the wait going.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** The list brought back to its top, then pulled further down. */
    private static void pullDown(View refresh) {
        drag(refresh, 600);
        drag(refresh, 600);
    }

    /** The list scrolled to its end, then pulled further up. */
    private static void pullUp(View refresh) {
        drag(refresh, -3000);
        drag(refresh, -600);
    }

    /** Goods of this test, after the seeded ones, named 测试商品1 .. 测试商品N. */
    private static List<JsonObject> addGoods(int count) {
        Store store = Backend.store();
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Each new row is a deep copy of goods 5001, so it carries every field a row binds. It
            // gets a fresh store id and a numbered name, and the seed row itself is left
            // unchanged.
            JsonObject g = store.find("goods", "id", "5001").deepCopy();
            g.addProperty("id", store.newId());
            g.addProperty("productName", "测试商品" + i);
            store.table("goods").add(g);
            rows.add(g);
        }
        // The same objects that were added are returned, so removeAll can match and remove them.
        return rows;
    }
}
