/*
 * Shows community channels as pages in a ViewPager with a scrollable title strip above it.
 * initView restores the selected index, pads the root below the status bar and loads the channel
 * list from Realm. When the store is empty it falls back to two built-in channels. loadData then
 * builds the title navigator and the pager from that shared list. The currentIndex field is kept
 * in step by title clicks, page changes, the channel editor's result and the saved instance state.
 * A RefreshEvent on the main thread redraws the titles and reapplies the status bar style.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.norrenix.video.live.widget.indicator.CommonNavigatorAdapter;
import com.norrenix.video.live.widget.indicator.IPagerIndicator;
import com.norrenix.video.live.widget.indicator.IPagerTitleView;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.adapter.CommunityPagerAdapter;
import com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity;
import com.norrenix.video.live.bbt_video.community.channel.info.Channel;
import com.norrenix.video.live.bbt_video.community.channel.ui.ChannelActivity;
import com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentCommunityBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.widget.indicator.BBT_CommonNavigator;
import com.norrenix.video.live.widget.indicator.indicators.LinePagerIndicator;
import com.norrenix.video.live.widget.indicator.titles.SimplePagerTitleView;

import app.core.PreferenceHelper;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.StatusBarUtils;
import util.ThreadUtils;
import util.ToastUtils2;

import com.norrenix.video.live.common.event.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    /**
     * Request code 0x0011 (17), passed to startActivityForResult when ChannelActivity is opened
     * for editing channels.
     */
    public static int REQUEST_CHANNEL = 0x0011;
    private CommonNavigatorAdapter navigatorAdapter;
    private BBT_CommonNavigator navigator;
    private CommunityPagerAdapter pagerAdapter;
    /**
     * Shared by the pager adapter and the title adapter's getCount and getTitleView. It is
     * replaced by the editor's result in onActivityResult and set to null in onDestroy.
     */
    private ArrayList<Channel> channels = new ArrayList<>();
    private FragmentCommunityBinding binding;
    private Channel currentChannel;
    /**
     * Selected page index. It is 1 on a fresh start, so the second channel shows first; otherwise
     * it is restored from the saved state.
     */
    private int currentIndex;

    /**
     * Builds the pager over the channels list and jumps to currentIndex without animation. The
     * offscreen limit equals the channel count, so the pager keeps the pages around the current
     * one alive instead of recreating them.
     */
    private void setupViewPager() {
        this.pagerAdapter = new CommunityPagerAdapter(getChildFragmentManager(), channels);
        this.binding.viewPager.setAdapter(pagerAdapter);
        this.binding.viewPager.setOffscreenPageLimit(channels.size());
        this.binding.viewPager.setCurrentItem(currentIndex,false);
        if(navigator != null){
            // The null check covers calls without a navigator. In loadData the navigator is built
            // first, so here the title strip is marked at the restored index directly.
            navigator.getHelper().onPageSelected(currentIndex);
            navigator.notifyDataSetChanged();
        }

    }

    /**
     * Creates the title navigator over channels and wires the pager's page events back into the
     * indicator view and currentIndex.
     */
    private void setupNavigator() {
        this.navigator = new BBT_CommonNavigator(BBT_Video_ApplicationWrapper.getApplicationContext());
        navigator.setScrollable(true);
        this.navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field on each call, so a list swapped in by onActivityResult is picked
                // up on the next notifyDataSetChanged. A null list yields zero titles.
                return channels == null ? 0 : channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(SkinColors.getColor(R.color.colorBlue));
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dpToPx(getContext(), 24.0F));
                indicator.setLineHeight(DensityUtil.dpToPx(getContext(), 2.0F));
                indicator.setRoundRadius(DensityUtil.dpToPx(getContext(), 1.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                final SimplePagerTitleView view = new SimplePagerTitleView(context);
                // index comes from the navigator and stays below getCount, so it is always a valid
                // position in channels.
                view.setText(channels.get(index).getItemName());
                Log.i("Community", "getTitleView");
                // Colors are read from SkinColors each time a title is built, so rebuilding titles
                // after a RefreshEvent picks up a changed skin.
                view.setNormalColor(SkinColors.getColor(R.color.colorDarkGray));
                view.setSelectedColor(SkinColors.getColor(R.color.colorRegularText));
                Log.i("Community", "resId:" + R.color.colorRegularText + ",SelectedColor" + SkinColors.getColor(R.color.colorRegularText));
                view.setSelectedStyle(Typeface.BOLD);
                view.setTextSize(15.0F);
                view.setPadding(6);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without animation and records the index at once; onPageSelected
                        // below also records it whenever the page actually changes.
                        binding.viewPager.setCurrentItem(index, false);
                        currentIndex = index;
                    }
                });
                return view;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        binding.indicator.setNavigator(navigator);
        // Forwards scroll state, offsets and selection to the indicator view so the underline
        // tracks swipes. onPageSelected also keeps currentIndex equal to the shown page.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                binding.indicator.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
                currentIndex = position;
            }
        });
    }

    public static CommunityFragment newInstance(Object argument) {
        Bundle args = new Bundle();
        // argument must be a String or null; any other type fails this cast.
        args.putString("argument", (String) argument);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateNetworkState() {
        // Chooses the night or day status bar style from the stored night-mode preference; runs on
        // each RefreshEvent.
        if(PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            StatusBarUtils.applyNightStyle(getActivity());
        }else {
            StatusBarUtils.applyDayStyle(getActivity());
        }
    }

    @Override
    protected void loadData() {

        // Navigator first, so setupViewPager finds it non-null and can mark the selected title.
        setupNavigator();
        setupViewPager();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(root);
        // Exposes this fragment to the layout's binding expressions, which can then reach its
        // public click handlers.
        binding.setCommunityFragment(this);
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
            Log.e("Community-onCreateView", "savedInstanceState-" + currentIndex);
        } else {
            currentIndex = 1;
            Log.e("Community-onCreateView", "currentIndex-" + currentIndex);
        }
        // Adds the status bar height plus 6dp to the existing top padding. For example, 24px
        // padding with a 72px status bar and 18px for 6dp gives 114px.
        binding.rootLayout.setPadding(binding.rootLayout.getPaddingLeft(), binding.rootLayout.getPaddingTop() + StatusBarUtils.getStatusBarHeight(BBT_Video_ApplicationWrapper.getApplicationContext()) + DensityUtil.dpToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 6.0F), binding.rootLayout.getPaddingRight(), binding.rootLayout.getPaddingBottom());
        // Paired with the unregister in onDestroy; refreshUI is the subscriber method.
        EventBus.getDefault().register(this);
        // Results are appended to the shared list that setupNavigator and setupViewPager read, so
        // the pages built in loadData reflect what the callback has added by then.
        RealmHelper.queryAll(Channel.class, new QueryCallback<Channel>() {
            @Override
            public void onError(String errorMgs) {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), errorMgs);
            }

            @Override
            public void onResult(List<Channel> list) {
                // An empty store yields two default channels, so the default index 1 still points
                // at an existing page.
                if (list.size() == 0) {
                    channels.add(new Channel("关注", "A000", 0));
                    channels.add(new Channel("推荐", "A001", 1));

                } else {
                    channels.addAll(list);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        });

    }

    public void onChannelManagerClick(View view) {
        // Takes the pager's current item rather than the stored index. It then sends the current
        // channel and the whole list to the editor; with an empty list the current channel is
        // null.
        currentIndex = binding.viewPager.getCurrentItem();
        currentChannel = channels.size() > 0 ? channels.get(currentIndex) : null;
        Bundle bundle = new Bundle();
        bundle.putParcelable("current_channel", currentChannel);
        bundle.putParcelableArrayList("my_channels", channels);
        Intent intent = new Intent(getContext(), ChannelActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CHANNEL);
        // Slide-up entry animation for the editor; 0 gives no exit animation for this screen.
        getActivity().overridePendingTransition(R.anim.slide_up, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result carrying data changes anything. The edited list arrives under
        // "channel" and the selected channel under "currentChannel".
        if (data != null && resultCode == Activity.RESULT_OK) {
            currentChannel = data.getParcelableExtra("currentChannel");
           // Position of the selected channel in the old list, matched with Channel's equals, kept
           // as a fallback if the editor removed it.
           int oldIndex = channels.indexOf(currentChannel);

            channels = data.getParcelableArrayListExtra("channel");
            currentIndex = channels.indexOf(currentChannel);
            // If the selected channel was dropped, the same slot is kept when it still exists,
            // else the last one. Old index 3 with 5 new channels stays 3; with 3 new channels it
            // becomes 2.
            if(currentIndex == -1){
              if(oldIndex < channels.size()){
                  currentIndex = oldIndex;
              }
              else{
                  currentIndex = channels.size() - 1;
              }
            }

            // The adapter gets the new list before setCurrentItem, so the index is checked against
            // the new page count. The pager's own page change during the update must not replace
            // the index.
            int newIndex = currentIndex;
            // Both adapters now see the new list: the pager adapter through updateChannels, the
            // title adapter through the channels field.
            pagerAdapter.updateChannels(channels);
            currentIndex = newIndex;
            binding.viewPager.setCurrentItem(currentIndex, false);
            if(navigator != null){
                // Titles are rebuilt for the new list before the selected title is marked, then
                // the navigator refreshes its layout.
                navigatorAdapter.notifyDataSetChanged();
                navigator.getHelper().onPageSelected(currentIndex);
                navigator.notifyDataSetChanged();
            }


        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Same restore as in initView, done here so currentIndex is set before super.onCreateView
        // runs.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
            Log.e("Community-onCreateView", "savedInstanceState-" + currentIndex);
        } else {
            currentIndex = 1;
            Log.e("Community-onCreateView", "currentIndex-" + currentIndex);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears and drops the shared list; the title adapter's getCount then returns 0.
        channels.clear();
        channels = null;
        // pagerAdapter is created only in loadData, so its release is gated on the base class's
        // isDataLoaded flag.
        if (isDataLoaded) {
            pagerAdapter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreateView and initView when the fragment is recreated.
        outState.putInt("currentIndex", currentIndex);
    }

    public void onSearchClick(View view) {
        startActivityClass(SearchActivity.class);
    }

    public void onPublishClick(View view) {
         startActivityClass(PublishArticleActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshEvent event) {
        // navigatorAdapter exists only once setupNavigator has run. Rebuilding the titles re-reads
        // their skin colors.
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
        updateNetworkState();
    }
}
