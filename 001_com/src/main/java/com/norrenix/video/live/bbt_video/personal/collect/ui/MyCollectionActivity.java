/*
 * Hosts the collection screen: a three-page ViewPager of collection fragments, a tab indicator
 * above it, and a title-bar text button that toggles edit mode on the visible page. onCreate sets
 * up the button, then initPagerAndNavigator builds the titles and fragments from
 * ArticleFragmentFactory and wires the pager, indicator and tabs together. currentPage tracks the
 * selected page, so both the button and page changes reach the right fragment. Every fragment is
 * cast to BaseCollectFragment when used. Fragments call resetEditButton to restore the button
 * label after they leave edit mode on their own.
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.widget.indicator.CommonNavigatorAdapter;
import com.norrenix.video.live.widget.indicator.IPagerIndicator;
import com.norrenix.video.live.widget.indicator.IPagerTitleView;
import com.norrenix.video.live.widget.indicator.ViewPagerHelper;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.databinding.ActivityMyCollectionBinding;
import com.norrenix.video.live.widget.indicator.BBT_CommonNavigator;
import com.norrenix.video.live.widget.indicator.indicators.LinePagerIndicator;
import com.norrenix.video.live.widget.indicator.titles.ClipPagerTitleView;
import com.norrenix.video.live.widget.indicator.titles.SimplePagerTitleView;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.timeutil.DensityUtil;
import app.skin2.SkinColors;
import factory.ArticleFragmentFactory;

/**
 * 我的收藏界面
 *
 */
public class MyCollectionActivity extends SwipeBackActivity {
    /**
     * Index of the page the edit button acts on. It starts at 0 and moves only after the previous
     * page has been taken out of edit mode.
     */
    private int currentPage;
    /**
     * Titles and fragments are parallel lists: index n in each matches pager position n.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private ActivityMyCollectionBinding binding;
    
    private void initPagerAndNavigator() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArticleFragmentFactory articleFragmentFactory = new ArticleFragmentFactory();
        
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        
        // Titles and fragments must use the same three factory keys in the same order, so each tab
        // label matches its page.
        titles.add(articleFragmentFactory.getTitle(8));
        titles.add(articleFragmentFactory.getTitle(9));
        titles.add(articleFragmentFactory.getTitle(10));
        
        fragments.add(articleFragmentFactory.createFragment(8, null));
        fragments.add(articleFragmentFactory.createFragment(9, null));
        fragments.add(articleFragmentFactory.createFragment(10, null));
        
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(supportFragmentManager) {
            @Override
            public int getCount() {
                // Guarded against a null list, though both lists are created before the adapter is
                // set.
                return fragments == null ? 0 : fragments.size();
            }
            
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
            
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager hands back the restored fragment; keep the list
                // pointing at the instance the pager actually shows.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        binding.viewPager.setAdapter(fragmentPagerAdapter);
        // The offscreen limit equals the page count, so the views of all three pages stay attached
        // while the user switches between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            
            }
            
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            
            }
            
            @Override
            public void onPageSelected(int i) {
                // currentPage still names the page being left, so that page is forced out of edit
                // mode before the index moves. Swapping the two steps would force the newly shown
                // page instead. The button label follows the returned state.
                BaseCollectFragment baseCollectFragment = (BaseCollectFragment) fragments.get(currentPage);
                
                boolean editing = baseCollectFragment.switchEditMode(true);
                rightText.setText(editing ? R.string.collect_select_all : R.string.collect_edit_btn_txt);
                currentPage = i;
            }
        });
        
        com.norrenix.video.live.widget.indicator.BBT_CommonNavigator myCommonNavigator = new BBT_CommonNavigator(this);
        myCommonNavigator.setScrollable(false);
        myCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tabs are counted from the same fragments list, so the indicator and the
                // pager report the same number of pages.
                return fragments == null ? 0 : fragments.size();
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline uses the theme's blue with fixed dp sizes, 27dp wide, 2dp tall and
                // with a 1dp corner radius, each converted to pixels for the current screen.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(new int[]{SkinColors.getColor(R.color.colorBlue)});
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineWidth(DensityUtil.dip2px(MyCollectionActivity.this, 27.0f));
                linePagerIndicator.setLineHeight(DensityUtil.dip2px(MyCollectionActivity.this, 2.0f));
                linePagerIndicator.setRoundRadius((float) DensityUtil.dip2px(MyCollectionActivity.this, 1.0f));
                return linePagerIndicator;
            }
            
            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                new ClipPagerTitleView(context).setTextSize(DensityUtil.sp2px(context, 14.0f));
                // Each tab shows the title at its index, in the regular text color when idle and
                // in blue when selected.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setTextSize(15.0f);
                simplePagerTitleView.setNormalColor(SkinColors.getColor(R.color.colorRegularText));
                simplePagerTitleView.setSelectedColor(SkinColors.getColor(R.color.colorBlue));
                simplePagerTitleView.setSelectedStyle(1);
                simplePagerTitleView.setNormalStyle(0);
                // Tapping a tab for another page moves the pager, which fires onPageSelected and
                // so resets the edit mode of the page being left.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        binding.viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }
        });
        binding.indicator.setNavigator(myCommonNavigator);
        // Binding lets the indicator follow the pager's scrolls and selections.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }
    
    /**
     * Restores the button's edit label without changing any fragment's mode.
     * MyCollectVideoFragment calls it after a delete.
     */
    public void resetEditButton() {
        rightText.setText(R.string.collect_edit_btn_txt);
    }
    
    /**
     * 处理创建数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initPagerAndNavigator runs, because that method reads its
        // viewPager and indicator.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collection);
        setTitleRes(R.string.title_collect_text);
        // The icon slot is hidden and the text slot is reused as the edit / select-all button.
        rightIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        
        // The cast assumes rightText sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
        // A layout rule and a 12dp right margin set where the text sits in its parent.
        layoutParams.addRule(11);
        layoutParams.rightMargin = DensityUtil.dip2px(this, 12.0f);
        rightText.setLayoutParams(layoutParams);
        rightText.setText(R.string.collect_edit_btn_txt);
        
        rightText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passing false lets the current page enter edit mode if it can, and leave it
                // otherwise. The label reads select-all only while editing.
                BaseCollectFragment baseCollectFragment = (BaseCollectFragment) MyCollectionActivity.this.fragments.get(MyCollectionActivity.this.currentPage);
                boolean editing = baseCollectFragment.switchEditMode(false);
                MyCollectionActivity.this.rightText.setText(editing ? R.string.collect_select_all : R.string.collect_edit_btn_txt);
            }
        });
        // Runs last, once the button is set up, because page changes update the button's text.
        initPagerAndNavigator();
    }
}
