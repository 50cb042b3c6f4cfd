/*
 * Shows one goods item's detail page. onCreate reads the goods id (saved state first, then the
 * launching intent) and asks GoodsDetailPresenter to load it; the callbacks in dataListener then
 * fill the banner, the keyword tags and the detail-image list through lists kept as fields and
 * shared with their adapters. A NestedScrollView listener fades the toolbar, status-bar text and
 * corner icons as the page scrolls, and onClick handles back, contact, collect and back-to-top.
 * Contact submissions go from ContactUsPopupWindow to the presenter and come back in
 * onSubmitResult. Collect requests go through the inherited collectPresenter and come back in
 * onCollectSuccess.
 */
package com.norrenix.video.live.bbt_video.shop.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.apputils.widget.bottompopupwiew.BottomPopup;
import com.norrenix.video.flowlayout.FlowLayout;
import com.norrenix.video.flowlayout.TagAdapter;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.personal.collect.ui.BaseCollectActivity;
import com.norrenix.video.live.bbt_video.shop.adapter.GoodsDetailPicAdapter;
import com.norrenix.video.live.bbt_video.shop.info.GDetail;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityGoodsDetailBinding;
import com.norrenix.video.live.widget.banner.loader.GoodsBannerLoader;
import com.norrenix.video.live.widget.popupwindow.ContactUsPopupWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import banner.OnBannerClickListener;

import app.core.PreferenceHelper;

import presenter.GoodsDetailListener;
import presenter.GoodsDetailPresenter;

import progress.ProgressDialog;

import app.skin2.SkinColors;

import app.toast.CustomToast;

import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;
import app.timeutil.StatusBarUtils;
import util.ToastUtils2;

public class GoodsDetailActivity extends BaseCollectActivity {
    private ActivityGoodsDetailBinding binding;
    /**
     * Request object for the presenter; only its id is set, and onRetry resends this same
     * instance.
     */
    private IdPageList idPageList;
    private String goodsId;
    private GoodsDetailPresenter goodsPresenter;
    GoodsDetailListener dataListener;

    /**
     * Scroll distance clamped to 0..h of the scroll listener; it drives the toolbar fade.
     */
    private int scrollOffset = 0;

    private GoodsBannerLoader bannerLoader = new GoodsBannerLoader();
    OnBannerClickListener bannerListener;
    ContactUsPopupWindow.SubmitListener contactListener;
    /**
     * viewpagerUrls and detailUrls are handed once to the banner and to picAdapter, so they are
     * cleared and refilled in place rather than replaced.
     */
    private List<GDetail.ViewpagerUrlsBean> viewpagerUrls = new ArrayList<GDetail.ViewpagerUrlsBean>();
    private List<GDetail.DetailUrlsBean> detailUrls = new ArrayList<GDetail.DetailUrlsBean>();

    private TagAdapter tagAdapter;
    /**
     * Backing list of tagAdapter, refilled from the decoded keyword string.
     */
    private List<String> keyWords = new ArrayList<String>();

    private GoodsDetailPicAdapter picAdapter;

    private Drawable collectOnIcon;
    private Drawable collectOffIcon;

    private BottomPopup bottomPopup;

    private ContactUsPopupWindow contactPopup;

    /**
     * Null until the first successful load. onLoadFailed, dispatchTouchEvent, the contact title
     * and the collect click check it to tell whether content exists.
     */
    private GDetail detail;

    /**
     * The listeners are built here but reach binding, stateView and the adapters only when they
     * fire, so they rely on onCreate having set those first.
     */
    public GoodsDetailActivity() {
        // 数据回调
        dataListener = new GoodsDetailListener() {
            @Override
            public void onDetailLoaded(List<GDetail.ViewpagerUrlsBean> banners, List<GDetail> details) {
                // A successful load reveals the info section hidden in initViews, drops the opaque
                // white toolbar set there, and swaps the loading view for content.
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
                stateView.showContent();
                if (details != null && details.size()>0) {
                    detail = details.get(0);

                    String[] kw;
                    try {
                        // The keywords are URL-decoded and then split on ';'. For example, "a%3Bb"
                        // becomes "a;b", which gives two tags, "a" and "b".
                        kw = URLDecoder.decode(detail.getKeyWords(), "UTF-8").split(";");// 以;为分割字符
                    } catch (UnsupportedEncodingException ignored) {
                        ignored.printStackTrace();
                        // Fallback: split the raw string without decoding.
                        kw = detail.getKeyWords().split(";");
                    }
                    keyWords.clear();
                    keyWords.addAll(Arrays.asList(kw));

                    detailUrls.clear();
                    detailUrls.addAll(detail.getDetailUrls());
                    // Both adapters are notified only after their lists are refilled.
                    picAdapter.notifyDataSetChanged();
                    tagAdapter.notifyDataChanged();//刷新

                    // Logged-out users get the same resource that initViews uses for
                    // collectOffIcon. For logged-in users, "0" and "1" pick the matching icon, and
                    // any other flag value leaves the icon unchanged.
                    if(!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())){
                        binding.logoIcon.setImageResource(2131623981);
                    }else{
                        if (detail.getFlagCollect().equals("0")) {
                            binding.logoIcon.setBackgroundResource(2131623981);
                        } else if (detail.getFlagCollect().equals("1")) {
                            binding.logoIcon.setBackgroundResource(2131623982);
                        }
                    }
                } else {
                    Log.e("bbt_video_live", "GoodsDetailActivity.java");
                }

                binding.setDetail(detail);

                viewpagerUrls.clear();
                viewpagerUrls.addAll(banners);
                // 按首张图片的宽高比计算 banner 高度
                if (!banners.isEmpty() && banners.get(0).getWidth() != 0) {
                    // Integer math with the multiply done first. On a 1080 px screen with an
                    // 800x600 first image: 1080 * 600 / 800 = 810 px. The width check above
                    // prevents division by zero.
                    int bannerHeight = DensityUtil.getScreenWidth() * banners.get(0).getHeight() / banners.get(0).getWidth();
                    binding.banner.setBannerHeight(bannerHeight);
                }
                // Pushes the refilled list to the banner started in onCreate.
                binding.banner.updateImages(viewpagerUrls);
            }

            @Override
            public void onLoadFailed(String error) {
                // With nothing loaded yet, the whole page shows the error view. Once detail
                // exists, a failure only shows a toast and keeps the current content.
                if (detail == null) {
                    stateView.showError(error).getErrorView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
                } else {
                    ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), error);
                }
            }

            @Override
            public void onSubmitResult(int type, String msg) {
                // Closes the progress dialog opened in contactListener before the server message
                // is shown.
                ProgressDialog.cancelProgress();

                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);

                // type 为 0 时关闭popup
                if (type == 0) {
                    // Any other type leaves the popup and its inputs in place.
                    contactPopup.dismiss();
                }
            }
        };

        bannerListener = new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // previewer comes from the base class and may be null. position indexes
                // viewpagerUrls, the same list the banner displays.
                if (previewer != null) {
                    previewer.preview(Uri.parse(viewpagerUrls.get(position).getUrl()));
                }
            }
        };

        contactListener = new ContactUsPopupWindow.SubmitListener() {
            @Override
            public void onSubmit(String name, String phone, String msg) {
                // The progress dialog stays up until onSubmitResult cancels it; goodsId ties the
                // message to this item.
                ProgressDialog.showProgressRes(false, GoodsDetailActivity.this, 2131820957);
                goodsPresenter.submitContact(name, phone, msg, goodsId);
            }
        };
    }

    /**
     * Called right after the binding is set. Hides the product info behind a loading state until
     * dataListener reports, then prepares the status bar, the price-row background and the scroll
     * fade.
     */
    private void initViews() {
        binding.infoLayout.setVisibility(View.GONE);
        stateView = StateView.inject(binding.imageFrame, true);
        stateView.setOnErrorClickListener(this);
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));

        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightText(this);
        StatusBarUtils.fitToolbar(this, binding.toolbar);// 状态栏

        int r = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 20);
        // Eight values are the x and y radii of the four corners, so every corner is rounded by 20
        // dp.
        float[] outerRadiis = new float[]{r, r, r, r, r, r, r, r};
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadii(outerRadiis);
        bg.setColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorB5Gray));
        ViewCompat.setBackground(binding.priceRow, bg);

        // A 4 dp view drawn with the same 20 dp radii, which round it into a dot centred in the
        // price row.
        View v = new View(this);
        GradientDrawable globeBg = new GradientDrawable();
        globeBg.setCornerRadii(outerRadiis);
        globeBg.setColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorRegularText));
        ViewCompat.setBackground(v, globeBg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 4), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 4));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.priceRow.addView(v, layoutParams);

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // Fade distance is 300 dp minus the status-bar height; at that scroll the toolbar is
            // fully opaque.
            int h = DensityUtil.dp2px(GoodsDetailActivity.this, 300) - StatusBarUtils.getStatusBarHeight(GoodsDetailActivity.this);
            // RGB of the skin's white with the alpha byte cleared, so a computed alpha can be
            // OR-ed into the top byte.
            int whiteRgb = SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorWhite) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("GoodsDetail scrollY", scrollY + "");

                // The share icon appears only once the toolbar height plus the scroll reaches the
                // top of the tags layout.
                if ((binding.toolbar.getHeight() + scrollY) < binding.tagsLayout.getTop()) {
                    binding.shareIcon.setVisibility(View.GONE);
                } else {
                    binding.shareIcon.setVisibility(View.VISIBLE);
                }

                // 在渐变高度内按滚动距离调整标题栏透明度
                if (lastScrollY < h) {
                    // The gate checks the previous position. The event that crosses h is clamped
                    // to full opacity, later events past h change nothing, and fading resumes one
                    // event after scrolling back below h.
                    scrollY = Math.min(h, scrollY);
                    scrollOffset = scrollY > h ? h : scrollY;
                    // Example with h = 600 px: scrollY 450 gives alpha 0.75.
                    float alpha = scrollOffset * 1.0f / h;
                    Log.e("GoodsDetail alpha", alpha + "");
                    // Two halves. Below 0.5, one pair of icon images and the row backgrounds fade
                    // out: alpha 0.25 gives icon alpha 0.5 and backgrounds 127 of 255. From 0.5,
                    // the other pair fades in: alpha 0.75 gives 0.5. The row backgrounds stay
                    // hidden in that half.
                    if (alpha >= 0.5) {
                        // In night mode the status-bar text stays light.
                        if (!PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                            StatusBarUtils.setDarkText(GoodsDetailActivity.this);
                        }
                        binding.leftIcon.setImageResource(2131623961);
                        binding.leftIcon.setAlpha((alpha - 0.5f) * 2);
                        binding.telRow.getBackground().setAlpha(0);

                        binding.rightIcon.setImageResource(2131624088);
                        binding.rightIcon.setAlpha((alpha - 0.5f) * 2);
                        binding.websiteRow.getBackground().setAlpha(0);
                    } else {
                        StatusBarUtils.setLightText(GoodsDetailActivity.this);
                        binding.leftIcon.setImageResource(2131623963);
                        binding.rightIcon.setImageResource(2131624089);
                        binding.leftIcon.setAlpha(1f - alpha * 2);
                        binding.telRow.getBackground().setAlpha((int) ((1f - alpha * 2) * 255));
                        binding.rightIcon.setAlpha(1f - alpha * 2);
                        binding.websiteRow.getBackground().setAlpha((int) ((1f - alpha * 2) * 255));
                    }
                    binding.logoImage.setAlpha(alpha);
                    binding.titleText.setAlpha(alpha);
                    // Shift binds more loosely than arithmetic, so this is (scrollOffset * 255 /
                    // h) << 24. With h = 600 and offset 450, the alpha byte is 191 over the
                    // stripped white.
                    binding.toolbar.setBackgroundColor((scrollOffset * 255 / h << 24) | whiteRgb);
                }

                // Holds the clamped value while fading, or the raw scroll once past h.
                lastScrollY = scrollY;
            }
        });

        binding.logoImage.setAlpha(0f);
        // Opaque white until the first load, when onDetailLoaded makes it transparent.
        binding.toolbar.setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorWhite));

        // The same resource ids that onDetailLoaded and onCollectSuccess use for the not-collected
        // (2131623981) and collected (2131623982) states.
        Drawable drawable = SkinColors.getDrawable(2131623981);
        collectOffIcon = drawable;
        collectOffIcon.setBounds(0, 0, collectOffIcon.getIntrinsicWidth(), collectOffIcon.getIntrinsicHeight());

        Drawable drawable2 = SkinColors.getDrawable(2131623982);
        collectOnIcon = drawable2;
        collectOnIcon.setBounds(0, 0, collectOnIcon.getIntrinsicWidth(), collectOnIcon.getIntrinsicHeight());
    }

    // 判断触点是否在 view 范围内
    private boolean isTouchInside(View view, int x, int y) {
        if (view == null) return false;
        // Compares raw screen coordinates with the view's on-screen box, built from
        // getLocationOnScreen and the measured size. Edges count as inside, and a null view never
        // matches.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    @Override
    public void onCollectSuccess() {
        // Runs after the collect request succeeds. It flips the local flag instead of reloading,
        // treating "" like "0", and shows the toast for the new state.
        super.onCollectSuccess();
        if (detail.getFlagCollect().equals("0") ||  detail.getFlagCollect().equals("")) {
            detail.setFlagCollect("1");
            binding.logoIcon.setBackgroundResource(2131623982);
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), com.norrenix.video.agentweb.R.mipmap.ic_big_white_success, 2131820921);
        } else if (detail.getFlagCollect().equals("1")) {
            detail.setFlagCollect("0");
            binding.logoIcon.setBackgroundResource(2131623981);
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), com.norrenix.video.agentweb.R.mipmap.ic_big_white_success, 2131821121);
        }
    }

    @Override
    public void onRetry() {
        // Reloads with the same request object, and so the same id.
        goodsPresenter.loadDetail(idPageList);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Decided once per gesture, on ACTION_DOWN. After detail has loaded, a touch that starts
        // on the banner turns swipe-back off for that gesture, and any other start turns it back
        // on. The event is then dispatched normally.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int)ev.getRawX();
            int y = (int)ev.getRawY();
            if(detail != null && isTouchInside(binding.banner, x, y)){
                setSwipeBackEnable(false);
            }else{
                setSwipeBackEnable(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case 2131297210:
                finish();
                break;
            // 联系我们
            case 2131296559:
            // Both ids open the same contact popup.
            case 2131297222:
                // Any earlier bottom sheet with this tag is dismissed first. The popup is built
                // once and reused, so its title is fixed at first open, while its inputs are
                // cleared on every open.
                if (bottomPopup != null) {
                    bottomPopup.dismiss("ContactUsPopupWindow");
                }
                if (contactPopup == null) {
                    contactPopup = new ContactUsPopupWindow(this);
                    contactPopup.setTitle(detail == null ? "" : (detail.getBrandName() + detail.getProductName()));
                    contactPopup.setOnSubmitListener(contactListener);
                }
                contactPopup.clearInputs();
                bottomPopup = BottomPopup.create(this)
                        .setContentView(contactPopup)
                        .setOutsideTouchable(false)
                        .setDimEnabled(true)
                        .setListener(new BottomPopup.BottomPopupListener() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                bottomPopup.show("ContactUsPopupWindow");
                break;
            // 收藏
            case 2131296533:
                // Logged-out users are sent to LoginActivity instead; while detail is still null,
                // the click does nothing.
                if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    ToastUtils2.showRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
                    startActivityWithInt(LoginActivity.class, "to_login_type", 259);
                } else if (detail != null) {
                    // Requests the opposite state: "1" when the flag is "0", otherwise "0". The
                    // result comes back through onCollectSuccess.
                    String flagCollect = "0";
                    if (detail.getFlagCollect().equals("0")) {
                        flagCollect = "1";
                    }
                    collectPresenter.collect(CollectType.COLLECT_GOOD, PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()), detail.getId(), flagCollect);
                }
                break;
            // 回到顶部
            case 2131297252:
                // Jump, then smooth-scroll, then stop any non-touch fling, so the view settles at
                // the top.
                binding.scrollView.scrollTo(0, 0);
                binding.scrollView.smoothScrollTo(0, 0);
                binding.scrollView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                // A jump from beyond h skips the listener's fading branch, so the top state is
                // restored by hand. These are the values that branch sets at alpha 0, ending with
                // a fully transparent toolbar.
                StatusBarUtils.setLightText(this);
                binding.leftIcon.setImageResource(2131623963);
                binding.rightIcon.setImageResource(2131624089);
                binding.telRow.getBackground().setAlpha(255);
                binding.websiteRow.getBackground().setAlpha(255);
                binding.logoImage.setAlpha(0f);
                binding.titleText.setAlpha(0);
                binding.toolbar.setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorWhite) & 0x00ffffff);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the tag adapter and the picture list over the field lists that onDetailLoaded
     * refills. onDetailLoaded notifies both adapters, so this must have run before the first
     * result arrives.
     */
    private void initContent() {
        tagAdapter = new TagAdapter<String>(keyWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setTextColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorBlue));
                int r = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 16);
                float[] outerRadiis = new float[]{r, r, r, r, r, r, r, r};
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadii(outerRadiis);
                bg.setColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorBlue));
                // An alpha of 26 out of 255 gives a faint blue fill behind the blue text.
                bg.setAlpha(26);
                ViewCompat.setBackground(tv, bg);
                tv.setPadding(DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 12), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 12), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 15);
                lp.leftMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 10);
                tv.setLayoutParams(lp);
                tv.setTextSize(12);
                tv.setText(s);
                tv.setLayoutParams(lp);
                return tv;
            }
        };

        binding.tagFlowLayout.setAdapter(tagAdapter);

        picAdapter = new GoodsDetailPicAdapter(this, detailUrls);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only a GlideImageView can trigger the reload; other views, and images showing
                // another drawable, open the previewer.
                if (v instanceof GlideImageView) {
                    GlideImageView imageView = (GlideImageView) v;
                    // 当前显示的是 layer drawable 时重新加载
                    if (imageView.getLayerDrawable().equals(imageView.getDrawable())) {
                        ((GlideImageView) v).loadUrl(detailUrls.get(position).getUrl(), true);
                        return;
                    }
                }
                if (previewer != null) {
                    previewer.preview(Uri.parse(detailUrls.get(position).getUrl()));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and before any presenter callback, since both
        // reach the views through it.
        binding = DataBindingUtil.setContentView(this, 2131492911);
        binding.setActivity(this);

        initViews();

        idPageList = new IdPageList();
        // After recreation the id comes from saved state; otherwise it comes from the launching
        // intent's "id" extra, which GoodsViewHolder sets.
        if (savedInstanceState != null) {
            goodsId = savedInstanceState.getString("id");
        } else {
            Intent intent = getIntent();
            goodsId = intent.getStringExtra("id");
        }

        idPageList.setId(goodsId);

        goodsPresenter = new GoodsDetailPresenter();
        // The listener is attached before loadDetail so the result has a receiver.
        goodsPresenter.setListener(dataListener);
        goodsPresenter.loadDetail(idPageList);

        //设置banner样式
        binding.banner.setBannerStyle(2);

        //设置图片集合
        binding.banner.setImages(viewpagerUrls);
        //设置图片加载器
        binding.banner.setImageLoader(bannerLoader);
        binding.banner.setAutoPlay(false);
        //设置点击事件
        binding.banner.setOnBannerListener(bannerListener);
        //启动banner
        binding.banner.start();

        // Runs after loadDetail has been issued; see initContent for the ordering it needs.
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the listener fields, then releases the popup and the presenter only if they were
        // created.
        bannerListener = null;
        contactListener = null;
        if (contactPopup != null) {
            contactPopup.release();
        }

        if (goodsPresenter != null) {
            goodsPresenter.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id so a recreated activity reloads the same item in onCreate.
        outState.putString("id", goodsId);
    }
}
