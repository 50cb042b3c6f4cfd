/*
 * Robolectric tests of the goods detail screen, opened from the shop list of a launched app with a
 * started backend. `addGoods()` copies seeded goods 5002 into a fourth product with known pictures
 * and key words, `loaded()` waits until the detail has arrived and returns the screen's data
 * binding, and `preview()` and `collects()` read the picture viewer and the stored collect rows.
 * The tests cover what the detail shows, collecting and un-collecting, toolbar fading on scroll,
 * asking a logged-out user to log in, a failed first load with retry, and goods whose pictures
 * lack banners or sizes.
 */
package com.norrenix.video.live.bbt_video.shop.ui;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.drag;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.newUser;
import static com.norrenix.video.live.AppTestSupport.next;
import static com.norrenix.video.live.AppTestSupport.openGoods;
import static com.norrenix.video.live.AppTestSupport.startBackend;
import static com.norrenix.video.live.AppTestSupport.text;
import static com.norrenix.video.live.AppTestSupport.toastText;
import static com.norrenix.video.live.AppTestSupport.waitForText;
import static com.norrenix.video.live.AppTestSupport.waitForToast;
import static com.norrenix.video.live.AppTestSupport.waitUntil;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.databinding.ActivityGoodsDetailBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.timeutil.DensityUtil;
import app.timeutil.StatusBarUtils;
import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Test
    public void detailShowsTheProductAndCollectFlipsTheIcon() {
        // The user's collect row for the new goods is stored before login, so the screen must open
        // with the selected icon and the first tap un-collects.
        JsonObject user = newUser();
        JsonObject goods = addGoods();
        final String uid = Store.str(user, "uid");
        final String goodsId = Store.str(goods, "id");
        try {
            // collected by this user before
            JsonObject collect = new JsonObject();
            collect.addProperty("uid", uid);
            collect.addProperty("type", "2");
            collect.addProperty("targetId", goodsId);
            collect.addProperty("time", Store.millis());
            Backend.store().insert("collects", collect);
            MainActivity main = login(launchToMain(), Store.str(user, "tel"), PASSWORD);
            // Position 3 is the goods added by `addGoods`, listed after the three seeded ones.
            GoodsDetailActivity activity = openGoods(main, 3);
            final ActivityGoodsDetailBinding binding = loaded(activity);

            View root = binding.getRoot();
            assertNotNull(withText(root, "安骨"));
            assertNotNull(withText(root, "测试支具"));
            assertNotNull(withText(root, "稳定支撑"));
            assertEquals("安骨康复科技有限公司", text(binding.companyNameText));
            assertEquals(2, binding.tagFlowLayout.getChildCount());
            assertEquals("术后康复", text(binding.tagFlowLayout.getChildAt(0)));
            assertEquals("膝关节", text(binding.tagFlowLayout.getChildAt(1)));
            assertEquals(2, binding.recyclerView.getAdapter().getItemCount());
            // The banner takes the first picture's 300:200 ratio, so its height is two thirds of
            // the screen width; for example, a 1080 px wide screen gives 1080 * 200 / 300 = 720
            // px.
            assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels * 200 / 300,
                    binding.banner.getLayoutParams().height);
            ViewPager pages = (ViewPager) binding.banner.getChildAt(0);
            assertEquals(2, pages.getAdapter().getCount());
            // Tapping a banner page opens the full-screen viewer, and back closes it again.
            click(pages.getChildAt(0));
            assertNotNull("the picture is previewed", preview(activity));
            activity.onBackPressed();
            assertNull(preview(activity));

            assertEquals(R.mipmap.ic_collect_big_selected, shadowOf(binding.logoIcon.getBackground()).getCreatedFromResId());
            // Each tap flips the icon and the stored state, checked through the collect rows: the
            // first removes the user's row (0 left), the second adds one back (1).
            click(activity.findViewById(R.id.goods_collect));
            waitForToast("已取消收藏");
            assertEquals(R.mipmap.ic_collect_big_normal, shadowOf(binding.logoIcon.getBackground()).getCreatedFromResId());
            assertEquals(0, collects(uid, goodsId));

            click(activity.findViewById(R.id.goods_collect));
            waitForToast("收藏成功");
            assertEquals(R.mipmap.ic_collect_big_selected, shadowOf(binding.logoIcon.getBackground()).getCreatedFromResId());
            assertEquals(1, collects(uid, goodsId));
        } finally {
            // Removes only the added goods; the collect row made by the second tap stays in the
            // store.
            Backend.store().table("goods").remove(goods);
        }
    }

    @Test
    public void scrollingFadesTheToolbarInAndBackToTopResetsIt() {
        startBackend();
        GoodsDetailActivity activity = openGoods(launchToMain(), 0);
        ActivityGoodsDetailBinding binding = loaded(activity);
        // At the top of the page the title, logo and toolbar background are fully transparent.
        assertEquals(0f, binding.titleText.getAlpha(), 0f);
        assertEquals(0f, binding.logoImage.getAlpha(), 0f);
        assertEquals(0, Color.alpha(((ColorDrawable) binding.toolbar.getBackground()).getColor()));

        drag(binding.scrollView, -100);
        int scrolled = binding.scrollView.getScrollY();
        // The fade runs over the banner's 300 dp less the status bar; for example, with h = 600 px
        // and 150 px scrolled, both alphas are 150 / 600 = 0.25 and the background alpha is 150 *
        // 255 / 600 = 63 by integer division.
        int h = DensityUtil.dp2px(activity, 300) - StatusBarUtils.getStatusBarHeight(activity);
        assertTrue(scrolled > 0 && scrolled < h);
        assertEquals(scrolled * 1f / h, binding.titleText.getAlpha(), 0.001f);
        assertEquals(scrolled * 1f / h, binding.logoImage.getAlpha(), 0.001f);
        assertEquals(scrolled * 255 / h, Color.alpha(((ColorDrawable) binding.toolbar.getBackground()).getColor()));

        // Scrolling far past h keeps every alpha at its maximum rather than beyond it.
        drag(binding.scrollView, -1500);
        assertEquals(1f, binding.titleText.getAlpha(), 0f);
        assertEquals(1f, binding.logoImage.getAlpha(), 0f);
        assertEquals(255, binding.logoImage.getImageAlpha());
        assertEquals(255, Color.alpha(((ColorDrawable) binding.toolbar.getBackground()).getColor()));

        // The top button scrolls back to 0 and the fade follows it back to transparent.
        click(activity.findViewById(R.id.top_button));
        assertEquals(0, binding.scrollView.getScrollY());
        assertEquals(0f, binding.titleText.getAlpha(), 0f);
        assertEquals(0f, binding.logoImage.getAlpha(), 0f);
        assertEquals(0, Color.alpha(((ColorDrawable) binding.toolbar.getBackground()).getColor()));
    }

    @Test
    public void collectWhileLoggedOutAsksToLogIn() {
        startBackend();
        GoodsDetailActivity activity = openGoods(launchToMain(), 0);
        loaded(activity);
        click(activity.findViewById(R.id.goods_collect));
        assertEquals("请先登录", toastText());
        // The login screen must be started with this login type; 0 is only the default if the
        // extra is missing.
        assertEquals(259, next(LoginActivity.class).getIntExtra("to_login_type", 0));
    }

    @Test
    public void failedFirstLoadShowsTheMessageAndRetryLoadsAgain() {
        startBackend();
        JsonObject goods = Backend.store().find("goods", "id", "5002");
        MainActivity main = launchToMain();
        click(main.binding.thirdTab);
        final RecyclerView list = main.findViewById(R.id.shop_goods_list);
        // Waiting for all three seeded rows ensures goods 5002 is still listed at position 1 when
        // it is taken out of the store.
        waitUntil("the goods rows", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
            }
        });
        // the product is withdrawn while the user looks at the list
        Backend.store().table("goods").remove(goods);
        GoodsDetailActivity activity;
        try {
            // The list still shows the withdrawn goods, so opening it makes the detail request
            // fail with the "does not exist" message.
            activity = openGoods(main, 1);
            waitForText(activity.findViewById(R.id.scrollView).getRootView(), "该商品不存在");
        } finally {
            // Put back at index 1 so the table has its seeded order again before the retry and
            // later tests.
            Backend.store().table("goods").add(1, goods);
        }
        // Retry is tapped on the text's parent; the goods is back, so the second load succeeds and
        // shows its name.
        click((View) withText(activity.findViewById(R.id.scrollView).getRootView(), "点击重试").getParent());
        ActivityGoodsDetailBinding binding = loaded(activity);
        assertNotNull(withText(binding.getRoot(), "医用骨科支具"));
    }

    @Test
    public void goodsWithoutBannerPicturesOrPictureSizesStillShow() {
        JsonObject goods = addGoods();
        // The banner list is emptied and the one detail picture has no width or height, so the
        // screen must show the goods without a banner page and fall back to a wrap-content picture
        // height.
        goods.add("viewpagerUrls", new JsonArray());
        JsonObject sizeless = new JsonObject();
        sizeless.addProperty("url", Store.FILES_URL + "goods1.png");
        JsonArray details = new JsonArray();
        details.add(sizeless);
        goods.add("detailUrls", details);
        try {
            ActivityGoodsDetailBinding binding = loaded(openGoods(launchToMain(), 3));
            assertNotNull(withText(binding.getRoot(), "测试支具"));
            RecyclerView pictures = binding.recyclerView;
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT,
                    pictures.getChildAt(0).findViewById(R.id.goods_detail_image).getLayoutParams().height);
        } finally {
            Backend.store().table("goods").remove(goods);
        }
    }

    /** The full-screen picture viewer over the screen's content, when it shows and fills the window's content. */
    private static View preview(GoodsDetailActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content).getParent();
        View top = content.getChildAt(content.getChildCount() - 1);
        return top.isShown() && top.getHeight() == content.getHeight() && top instanceof ViewGroup
                && ((ViewGroup) top).getChildAt(0) instanceof ViewPager ? top : null;
    }

    /**
     * Counts the user's rows of type "2" for this goods, so the tests see 0 after un-collecting
     * and 1 after collecting again, and a duplicate row would show as 2.
     */
    private static int collects(String uid, String goodsId) {
        int n = 0;
        for (JsonObject c : Backend.store().where("collects", "uid", uid)) {
            if ("2".equals(Store.str(c, "type")) && goodsId.equals(Store.str(c, "targetId"))) {
                n++;
            }
        }
        return n;
    }

    /** The screen's binding once its detail has come. */
    private static ActivityGoodsDetailBinding loaded(GoodsDetailActivity activity) {
        // The binding is taken from the content view's first child, the layout the activity
        // inflated.
        final ActivityGoodsDetailBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitUntil("the detail", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The info layout only becomes visible once the detail has arrived, so this marks
                // the end of the first load.
                return binding.infoLayout.getVisibility() == View.VISIBLE;
            }
        });
        return binding;
    }

    /**
     * Goods of this test, listed after the seeded ones: a 3:2 banner of two pictures, two detail
     * pictures and two key words.
     */
    private static JsonObject addGoods() {
        // Starts the backend itself, so a test can add goods before launching the app. The new
        // goods gets a fresh id and is appended, so it is fourth in the shop list. The first
        // banner picture is 300x200, which fixes the banner's 3:2 ratio.
        startBackend();
        Store store = Backend.store();
        JsonObject g = store.find("goods", "id", "5002").deepCopy();
        g.addProperty("id", store.newId());
        g.addProperty("productName", "测试支具");
        JsonArray banners = new JsonArray();
        banners.add(picture("goods1.png", 300, 200));
        banners.add(picture("goods2.png", 48, 48));
        g.add("viewpagerUrls", banners);
        JsonArray details = new JsonArray();
        details.add(picture("goods2.png", 48, 48));
        details.add(picture("goods1.png", 48, 48));
        g.add("detailUrls", details);
        JsonArray words = new JsonArray();
        words.add("术后康复");
        words.add("膝关节");
        g.add("keyWords", words);
        store.table("goods").add(g);
        return g;
    }

    private static JsonObject picture(String file, int width, int height) {
        JsonObject p = new JsonObject();
        p.addProperty("url", Store.FILES_URL + file);
        p.addProperty("width", width);
        p.addProperty("height", height);
        return p;
    }
}
