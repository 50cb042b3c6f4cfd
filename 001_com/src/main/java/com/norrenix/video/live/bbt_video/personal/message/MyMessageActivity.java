/*
 * Shows a swipe-back screen with three tabbed message pages and clears the unread-notice state
 * each time it is created. onCreate sets up the bound layout, sets the title and hides the action
 * button, then builds the tabs. After that it posts a MessageEvent with notice false on the
 * default EventBus and stores the same false flag through PreferenceHelper. setupTabs fills the
 * parallel titles and fragments lists from ArticleFragmentFactory. It gives the fragments to a
 * pager adapter and the titles to a navigator, and finally links the indicator view to the pager.
 */
package com.norrenix.video.live.bbt_video.personal.message;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrenix.video.live.widget.indicator.CommonNavigatorAdapter;
import com.norrenix.video.live.widget.indicator.IPagerIndicator;
import com.norrenix.video.live.widget.indicator.IPagerTitleView;
import com.norrenix.video.live.widget.indicator.ViewPagerHelper;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityMyMessageBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.indicator.BBT_CommonNavigator;
import com.norrenix.video.live.widget.indicator.indicators.LinePagerIndicator;
import com.norrenix.video.live.widget.indicator.titles.SimplePagerTitleView;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import factory.ArticleFragmentFactory;

import event.MessageEvent;

public class MyMessageActivity extends SwipeBackActivity {

    /**
     * Assigned first in onCreate; setupTabs and the tab click listeners reach the pager and
     * indicator through it, so it must be set before setupTabs runs.
     */
    private ActivityMyMessageBinding binding;
    /**
     * Parallel to titles: the fragment at index i is the page whose tab shows titles.get(i), and a
     * tap on tab i selects pager item i.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492924);
        setTitleRes(2131821199);
        View rightBtn = findViewById(R.id.actionButton);
        rightBtn.setVisibility(View.GONE);
        setupTabs();
        // The event and the stored preference are reset on every onCreate, including a recreation
        // of the activity, and before any page has loaded anything.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setNotice(false);
        EventBus.getDefault().post(messageEvent);
        PreferenceHelper.setHasNotice(this , false);
    }

    private void setupTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArticleFragmentFactory fragmentFactory = new ArticleFragmentFactory();

        // Titles and fragments use the same factory keys in the same order. Adding a page to one
        // list but not the other would misalign labels and pages, or make titles.get throw in
        // getTitleView.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(fragmentFactory.getTitle(14));
        titles.add(fragmentFactory.getTitle(15));
        titles.add(fragmentFactory.getTitle(16));

        fragments.add(fragmentFactory.createFragment(14, null));
        fragments.add(fragmentFactory.createFragment(15, null));
        fragments.add(fragmentFactory.createFragment(16, null));

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                // fragments is assigned before this adapter is built, so the null branch is not
                // reached during setup.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count, 3 here, so all three pages stay attached whichever one
        // is selected instead of being rebuilt on return.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        final BBT_CommonNavigator commonNavigator = new BBT_CommonNavigator(this);
        commonNavigator.setScrollable(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(SkinColors.getColor(R.color.colorDarkGray));
                simplePagerTitleView.setSelectedColor(SkinColors.getColor(R.color.colorRegularText));
                simplePagerTitleView.setSelectedStyle(Typeface.BOLD);
                float textSize = 15f;
                simplePagerTitleView.setTextSize(textSize);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Sizes are given in dp and converted with the application context. lineWidth 9
                // gives a 2 × 9 = 18 dp line, the height is 2 dp and the corner radius 1 dp.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(SkinColors.getColor(R.color.colorBlue));
                indicator.setMode(2);
                int lineWidth = 9;
                indicator.setLineWidth (DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 2 * lineWidth));
                indicator.setLineHeight(DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 1 * 2));
                indicator.setRoundRadius(DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 1));
                return indicator;
            }
        });

        binding.indicator.setNavigator(commonNavigator);
        // Linking is the last step, done only after the navigator has its adapter and the pager
        // has its fragments.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }
}
