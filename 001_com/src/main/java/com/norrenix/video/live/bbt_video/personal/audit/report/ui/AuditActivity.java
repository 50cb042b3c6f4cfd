/*
 * Builds a two-page moderation screen that reads an audit type, creates one fragment per page from
 * ArticleFragmentFactory and links a tab strip to the view pager. onCreate restores the audit type
 * first and only then calls initViewPager, because both fragments are created with that type.
 * Titles and fragments are held in parallel lists that the pager adapter and the navigator adapter
 * both read by index. onSaveInstanceState writes the type back under the same key so a recreated
 * screen rebuilds the same pages.
 */
package com.norrenix.video.live.bbt_video.personal.audit.report.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;

import com.norrenix.video.live.widget.indicator.CommonNavigatorAdapter;
import com.norrenix.video.live.widget.indicator.IPagerIndicator;
import com.norrenix.video.live.widget.indicator.IPagerTitleView;
import com.norrenix.video.live.widget.indicator.ViewPagerHelper;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditConstant;
import com.norrenix.video.live.databinding.ActivityAuditBinding;
import com.norrenix.video.live.widget.indicator.BBT_CommonNavigator;
import com.norrenix.video.live.widget.indicator.indicators.LinePagerIndicator;
import com.norrenix.video.live.widget.indicator.titles.ClipPagerTitleView;
import com.norrenix.video.live.widget.indicator.titles.SimplePagerTitleView;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import factory.ArticleFragmentFactory;

/**
 * 审核
 * */
public class AuditActivity extends SwipeBackActivity {
    private ActivityAuditBinding binding;
    private int auditType;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audit);
        // A saved bundle wins over the launching intent; when the intent has no extra the type
        // falls back to 0.
        if (savedInstanceState != null) {
            auditType = savedInstanceState.getInt(AuditConstant.AUDIT_TYPE);
        } else {
            auditType = getIntent().getIntExtra(AuditConstant.AUDIT_TYPE, 0);
        }
        setTitleRes(R.string.community_audit);
        // The shared title bar's action button is hidden; this screen only shows the title.
        View view = findViewById(R.id.actionButton);
        view.setVisibility(View.GONE);
        // Must run after auditType is assigned, since the fragments copy it when created.
        initViewPager();
    }

    private void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArticleFragmentFactory factory = new ArticleFragmentFactory();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments are added in the same order (codes 27 then 28), so titles.get(i)
        // labels fragments.get(i).
        titles.add(factory.getTitle(27));
        titles.add(factory.getTitle(28));
        fragments.add(factory.createFragment(27, auditType));
        fragments.add(factory.createFragment(28, auditType));
        // The adapter serves the prebuilt fragment instances from the list rather than creating
        // new ones per position.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so neither page is torn down and reloaded when the
        // user switches tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        BBT_CommonNavigator navigator = new BBT_CommonNavigator(this);
        navigator.setScrollable(false);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed 27dp width instead of the title's
                // width; a 1dp radius on a 2dp line rounds both ends fully.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(SkinColors.getColor(R.color.colorBlue));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dp2px(AuditActivity.this, 27));
                indicator.setLineHeight(DensityUtil.dp2px(AuditActivity.this, 2));
                indicator.setRoundRadius(DensityUtil.dp2px(AuditActivity.this, 1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(context, 14));
                // Unselected titles are dark grey and normal weight, and the selected title
                // switches to the regular text colour in bold.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(SkinColors.getColor(R.color.colorDarkGray));
                simplePagerTitleView.setSelectedColor(SkinColors.getColor(R.color.colorRegularText));
                simplePagerTitleView.setSelectedStyle(Typeface.BOLD);
                simplePagerTitleView.setNormalStyle(Typeface.NORMAL);
                // Tapping a title moves the pager to that title's index; swipes are reflected back
                // to the strip by the binding below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        };
        navigator.setAdapter(adapter);
        binding.indicator.setNavigator(navigator);
        // Binds the indicator to the pager so page scrolls and selections drive the line and the
        // selected title.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key onCreate reads, so the restored type matches the one the fragments
        // were built with.
        outState.putInt(AuditConstant.AUDIT_TYPE, auditType);
    }
}
