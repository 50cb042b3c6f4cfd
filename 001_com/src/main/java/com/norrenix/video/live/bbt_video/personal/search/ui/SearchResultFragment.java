/*
 * Builds a tab strip and a view pager that show one result page per search category for a single
 * keyword. initView restores the keyword and creates four SearchInfo entries with types 0 to 3
 * that share it. It then builds the navigator before the pager, so initViewPager can mark tab 0 on
 * the navigator. The pager adapter creates the child pages from searchTabs, and the navigator
 * adapter reads the same list for its count and titles. A page-change listener forwards scroll
 * events to the indicator and switches the activity's swipe-back on or off.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.widget.indicator.CommonNavigatorAdapter;
import com.norrenix.video.live.widget.indicator.IPagerIndicator;
import com.norrenix.video.live.widget.indicator.IPagerTitleView;
import com.norrenix.video.live.widget.indicator.ViewPagerHelper;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.search.adapter.SearchPagerAdapter;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentSearchResultBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.indicator.BBT_CommonNavigator;
import com.norrenix.video.live.widget.indicator.indicators.LinePagerIndicator;
import com.norrenix.video.live.widget.indicator.titles.ClipPagerTitleView;
import com.norrenix.video.live.widget.indicator.titles.SimplePagerTitleView;

import java.util.ArrayList;

import app.skin2.SkinColors;

import app.timeutil.DensityUtil;

/**
 * Tabbed search results: articles, videos, goods and people.
 */
public class SearchResultFragment extends BaseFragment {
    private FragmentSearchResultBinding binding;
    private String keyWord;
    private BBT_CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Both the pager pages and the tab titles come from this list, so its order is the tab order.
     */
    private ArrayList<SearchInfo> searchTabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131492990;
    }

    private void initViewPager() {
        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), searchTabs);
        binding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, 4, so all result pages are kept alive and
        // switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(searchTabs.size());
        binding.viewPager.setCurrentItem(0, false);
        // The null check guards a call made before initNavigator. In initView the navigator is
        // always built first, so tab 0 is marked and the strip is refreshed.
        if (navigator != null) {
            navigator.getHelper().onPageSelected(0);
            navigator.notifyDataSetChanged();
        }
    }

    private void initNavigator() {
        navigator = new BBT_CommonNavigator(BBT_Video_ApplicationWrapper.getApplicationContext());
        navigator.setScrollable(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Falls back to 0 once onDestroy has set searchTabs to null.
                return searchTabs == null ? 0 : searchTabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(SkinColors.getColor(R.color.colorBlue));
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels; on a screen with a density of 3,
                // the 27dp line is 81 px wide.
                indicator.setLineWidth(DensityUtil.dp2px(getContext(), 27));
                indicator.setLineHeight(DensityUtil.dp2px(getContext(), 2));
                indicator.setRoundRadius(DensityUtil.dp2px(getContext(), 1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(context, 14));

                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(searchTabs.get(index).getTitle());
                titleView.setTextSize(15);
                titleView.setNormalColor(SkinColors.getColor(R.color.colorRegularText));
                titleView.setSelectedColor(SkinColors.getColor(R.color.colorBlue));
                titleView.setSelectedStyle(Typeface.BOLD);
                titleView.setNormalStyle(Typeface.NORMAL);
                // Each listener captures its own index, so tapping a title moves the pager to that
                // tab.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        binding.indicator.setNavigator(navigator);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.indicator.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
                // Swipe-back closes the screen only from the first tab; on the others a swipe moves
                // between tabs.
                if (position == 0) {
                    ((SearchActivity) getActivity()).setSwipeBackEnable(true);
                } else {
                    ((SearchActivity) getActivity()).setSwipeBackEnable(false);
                }
            }
        });
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);

    }

    @Override
    protected void loadData() {

    }

    public static SearchResultFragment newInstance(Object obj) {
        Bundle args = new Bundle();
        args.putString("keyWord", (String) obj);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        if (savedInstanceState != null) {
            keyWord = savedInstanceState.getString("keyWord");
        } else if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
        }

        // Each entry pairs a type number, 0 to 3, and a title with the same keyword. The order of
        // these lines sets the order of tabs and pages.
        searchTabs.add(new SearchInfo(0,"文章",keyWord));
        searchTabs.add(new SearchInfo(1,"视频",keyWord));
        searchTabs.add(new SearchInfo(2,"商品",keyWord));
        searchTabs.add(new SearchInfo(3,"人物",keyWord));

        initNavigator();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing and then nulling the list makes the navigator's getCount return 0 from then on.
        if (searchTabs != null) {
            searchTabs.clear();
        }
        searchTabs = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the keyword so that initView, which prefers saved state over arguments, can
        // rebuild the same tabs after recreation.
        super.onSaveInstanceState(outState);
        outState.putString("keyWord", keyWord);
    }
}
