/*
 * Hosts an article pager with a scrollable title strip, both filled from ArticleFragmentFactory
 * for type 5. initView binds the layout, pads the top container below the status bar and
 * subscribes to the event bus. loadData then builds the pages, the titles and the navigator, and
 * binds the indicator to the pager. A RefreshEvent rebuilds the titles so their skin colors are
 * re-read. Camera permission results with request code 0x1003 go to CameraPermissionHelper, with
 * this fragment as the callback.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrenix.video.live.widget.indicator.CommonNavigatorAdapter;
import com.norrenix.video.live.widget.indicator.IPagerIndicator;
import com.norrenix.video.live.widget.indicator.IPagerTitleView;
import com.norrenix.video.live.widget.indicator.ViewPagerHelper;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.ui.TestActivity;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentHomeBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.utils.permisson.CameraPermissionHelper;
import com.norrenix.video.live.widget.indicator.BBT_CommonNavigator;
import com.norrenix.video.live.widget.indicator.indicators.LinePagerIndicator;
import com.norrenix.video.live.widget.indicator.titles.SimplePagerTitleView;

import factory.ArticleFragmentFactory;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.StatusBarUtils;

import com.norrenix.video.live.common.event.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements CameraPermissionHelper.CameraPermissionCallback {

    private FragmentHomeBinding binding;
    /**
     * Parallel lists: index i holds the tab text and the page for tab i.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * Kept as a field so refreshUI can rebuild the tab titles later.
     */
    private CommonNavigatorAdapter titleAdapter;

    private void setupViewPager() {
        // The pages go into this fragment's child fragment manager.
        FragmentManager fragmentManager = getChildFragmentManager();
        ArticleFragmentFactory factory = new ArticleFragmentFactory();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Only type 5 is added, so the pager has one page and one tab.
        titles.add(factory.getTitle(5));
        fragments.add(factory.createFragment(5, null));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                // Both adapters count titles, so titles and fragments must stay the same length.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment; FragmentPagerAdapter asks for it only when the
                // page is not already in the child fragment manager.
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        final BBT_CommonNavigator navigator = new BBT_CommonNavigator(BBT_Video_ApplicationWrapper.getApplicationContext());
        navigator.setScrollable(true);
        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(SkinColors.getColor(R.color.color_blue_bg_white));
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dpToPx(getContext(), 27.0F));
                indicator.setLineHeight(DensityUtil.dpToPx(getContext(), 2.0F));
                indicator.setRoundRadius(DensityUtil.dpToPx(getContext(), 1.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView view = new SimplePagerTitleView(context);
                view.setText(titles.get(index));
                view.setTextSize(15.0F);
                view.setPadding(18);
                view.setSelectedColor(SkinColors.getColor(R.color.color_blue_bg_white));
                view.setSelectedStyle(Typeface.BOLD);
                view.setNormalStyle(Typeface.NORMAL);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolls smoothly to the tab's page; the indicator follows through the
                        // binding made by ViewPagerHelper below.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        };
        navigator.setAdapter(titleAdapter);
        binding.indicatorView.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator view, so swipes move
        // the underline too.
        ViewPagerHelper.bind(binding.indicatorView, binding.viewPager);
    }

    public static HomeFragment newInstance(Object argument) {
        Bundle args = new Bundle();
        args.putString("argument", (String) argument);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void loadData() {
        setupViewPager();
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        Log.e("bbt_video_live", "HomeFragment-bind");
        binding = DataBindingUtil.bind(root);
        binding.setFragment(this);
        // Adds the status bar height to the container's existing top padding so its content starts
        // below the bar.
        binding.firstContainer.setPadding(binding.firstContainer.getPaddingLeft(),
                binding.firstContainer.getPaddingTop() + StatusBarUtils.getStatusBarHeight(BBT_Video_ApplicationWrapper.getApplicationContext()),
                binding.firstContainer.getPaddingRight(), binding.firstContainer.getPaddingBottom());

        // Paired with the unregister in onDestroy; refreshUI is the subscriber method.
        EventBus.getDefault().register(this);

    }

    public void onTestClick(View view) {
        startActivityClass(TestActivity.class);
    }

    public void onSearchClick(View view) {
        startActivityClass(SearchActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0x1003 (4099) reaches CameraPermissionHelper; other codes get just the
        // base handling.
        if (requestCode == 0x1003) {
            CameraPermissionHelper.onRequestPermissionsResult(getActivity(),requestCode,permissions,grantResults,this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshEvent event) {
        // titleAdapter is set only in setupViewPager, so a RefreshEvent before loadData changes
        // nothing.
        if (titleAdapter != null) {
            titleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int errCode, String errMg) {
    }
}
