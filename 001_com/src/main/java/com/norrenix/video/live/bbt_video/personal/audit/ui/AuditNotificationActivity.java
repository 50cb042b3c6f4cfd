/*
 * Hosts two audit tabs, built by AuditTabFactory for keys 27 and 28, in a ViewPager under a tab
 * strip. titles and fragments are parallel lists: index i in both describes the same tab. Both the
 * pager adapter and the navigator adapter read their counts from fragments. ViewPagerHelper.bind
 * links the strip and the pager, so swiping moves the indicator and tapping a title moves the
 * pager.
 */
package com.norrenix.video.live.bbt_video.personal.audit.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrenix.video.agentweb.R;
import app.timeutil.DensityUtil;
import com.norrenix.video.live.bbt_video.factory.AuditTabFactory;
import com.norrenix.video.live.databinding.ActivityAuditNotificationBinding;
import com.norrenix.video.live.widget.indicator.BBT_CommonNavigator;
import com.norrenix.video.live.widget.indicator.CommonNavigatorAdapter;
import com.norrenix.video.live.widget.indicator.IPagerIndicator;
import com.norrenix.video.live.widget.indicator.IPagerTitleView;
import com.norrenix.video.live.widget.indicator.ViewPagerHelper;
import com.norrenix.video.live.widget.indicator.indicators.LinePagerIndicator;
import com.norrenix.video.live.widget.indicator.titles.ClipPagerTitleView;
import com.norrenix.video.live.widget.indicator.titles.SimplePagerTitleView;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import app.skin2.SkinColors;

import java.util.ArrayList;
import java.util.List;

public class AuditNotificationActivity extends SwipeBackActivity {

    private ActivityAuditNotificationBinding binding;

    private List<String> titles;

    private List<Fragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492897);
        setTitleRes(2131755550);
        // The title bar's done button has no use on this screen, so it is hidden.
        findViewById(R.id.done).setVisibility(View.GONE);

        initViews();
    }

    private void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        AuditTabFactory factory = new AuditTabFactory();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments must be added in the same key order. Otherwise a title would label
        // another tab's page.
        titles.add(factory.getTitle(27));
        titles.add(factory.getTitle(28));
        fragments.add(factory.getFragment(27, null));
        fragments.add(factory.getFragment(28, null));
        // getItem returns the prebuilt instances from fragments and never creates new ones.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(fm) {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, here 2. Both pages stay alive while switching
        // tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());

        BBT_CommonNavigator navigator = new BBT_CommonNavigator(this);
        // With scrolling turned off, the strip shows its titles without scrolling them.
        navigator.setScrollable(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setTextSize(DensityUtil.spToPx(context, 14));
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setTextSize(15);
                pagerTitleView.setNormalColor(SkinColors.getColor(R.color.colorDarkGray));
                pagerTitleView.setSelectedColor(SkinColors.getColor(R.color.colorRegularText));
                pagerTitleView.setSelectedStyle(Typeface.BOLD);
                pagerTitleView.setNormalStyle(Typeface.NORMAL);
                // index is captured as final, so each title moves the pager to its own tab.
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line is 27dp wide and 2dp high with a 1dp corner radius, each
                // converted to pixels for this activity.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(SkinColors.getColor(R.color.colorBlue));
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dpToPx(AuditNotificationActivity.this, 27));
                indicator.setLineHeight(DensityUtil.dpToPx(AuditNotificationActivity.this, 2f));
                indicator.setRoundRadius(DensityUtil.dpToPx(AuditNotificationActivity.this, 1));
                return indicator;
            }
        });

        binding.indicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }
}
