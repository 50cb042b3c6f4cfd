/*
 * Shows a paged, pull-to-refresh list of videos for one category, identified by the deptName and
 * deptCode extras, which are restored from saved state after recreation. onCreate builds one
 * VideoPageList request and hands it to a VideoListRepository presenter. Results come back through
 * the PageListener, which merges them into videoList and ends the refresh or load-more animation
 * according to the refresh layout's current state. onLoadMore and onRefresh change the shared page
 * counter and reuse the same pageList for every request. Inline playback goes through the
 * PlayerManager singleton, which this activity pauses, resumes and releases across its lifecycle
 * and when a playing row scrolls away.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.home.adapter.ClassicPartAdapter;
import com.norrenix.video.live.bbt_video.home.info.VideoPageList;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivitySeeMoreVideoBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

import player.PlayerManager;

import app.toast.CustomToast;

import java.util.ArrayList;
import java.util.List;

import video.list.VideoListContract;
import video.list.VideoListRepository;

import app.timeutil.OnItemClickListener;
import util.ToastUtils2;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import com.norrenix.video.refreshlayout.listener.RefreshLoadMoreListener;

import app.skin2.SkinColors;

/**
 * 主页，查看某个课程下所有录播视频(专辑查看更多视频页面)
 */

public class SeeMoreVideoActivity extends SwipeBackActivity implements OnItemClickListener, RefreshLoadMoreListener {
    final String TAG = SeeMoreVideoActivity.class.getSimpleName();
    private List<VInfo> videoList = new ArrayList<>();
    private ClassicPartAdapter adapter;
    private ActivitySeeMoreVideoBinding binding;
    /**
     * page starts at 0 and every change to it is copied into pageList with setPage before a
     * request, so the two stay equal.
     */
    private int page = 0, pageSize = 10;
    private String deptName, deptCode;//所属视频分类的code，用于搜索匹配视频列表
    private VideoListContract presenter;
    private VideoPageList pageList;
    /**
     * Receives presenter results; both callbacks branch on the refresh layout's state to tell a
     * pull-to-refresh, a load-more and any other load (the first load or an error retry) apart.
     */
    private VideoListContract.PageListener listener = new VideoListContract.PageListener() {
        @Override
        public void onError(String errorMsg) {
            // A failed refresh leaves the current rows in place; only the header animation is
            // ended as failed.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh(false);
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                // Undoes the increment made in onLoadMore: for example, page 3 fails, page goes
                // back to 2, and the next pull-up asks for page 3 again.
                page--;
                pageList.setPage(page);
                binding.footerView.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
            }
            // With no rows yet, the full error view replaces the list and its retry reaches
            // onErrorClick; otherwise the loaded rows stay and only a toast is shown.
            if (videoList.size() == 0) {
                stateView.showError(errorMsg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), errorMsg);
            }
        }

        @Override
        public void onPageLoaded(List<VInfo> vInfos, int page, int maxPage) {
            // Anything other than a load-more replaces the list instead of appending to it.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                videoList.clear();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                    if (vInfos.size() > 0) {
                        // The header's finish text differs depending on whether the refresh
                        // returned any rows.
                        binding.headerView.setFinishText(getString(2131821104));
                    } else {
                        binding.headerView.setFinishText(getString(2131821023));
                    }
                    binding.refreshLayout.finishRefresh();
                }
            } else {
                //如果是加载更多才显示这个
                binding.footerView.setFinishDuration(100);
                // page here is the callback parameter, not the field; when it equals maxPage, the
                // footer switches to its no-more-data state and further pull-ups stop.
                if (page == maxPage) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();//此时没办法再上拉了
                } else {
                    binding.refreshLayout.finishLoadMore();//此时可以再上拉
                }
            }
            // Appending after the optional clear makes load-more pages accumulate while every
            // other load replaces the list.
            videoList.addAll(vInfos);
            if (videoList.size() > 0) {
                stateView.showContent();
            } else {
                // An empty result with no earlier rows shows the empty view instead of a blank
                // list.
                stateView.showEmpty(0, getString(2131820692)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492935);
        // Saved state takes precedence over the intent; without it the launching intent must carry
        // extras, or getExtras returns null here.
        if (savedInstanceState != null) {
            deptName = savedInstanceState.getString("deptName");
            deptCode = savedInstanceState.getString("deptCode");
        } else {
            deptName = getIntent().getExtras().getString("deptName");
            deptCode = getIntent().getExtras().getString("deptCode");
        }
        pageList = new VideoPageList();
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        pageList.setDeptCode(deptCode);
        setTitleText(deptName);
        // The StateView wraps the recycler view, and its error retry is routed to onErrorClick.
        stateView = StateView.inject(binding.videoList);
        stateView.setOnErrorClickListener(this);
        // The loading view stays until the first onPageLoaded or onError.
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        initRecyclerView();
        binding.refreshLayout.setEnableLoadMore(true);//启用上拉加载更多
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);//设置刷新监听
        // The page listener is attached before the first fetch is issued.
        presenter = new VideoListRepository();
        presenter.setPageListener(listener);
        presenter.fetchMoreRecordedVideos(pageList);
    }

    private void initRecyclerView() {
        binding.videoList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassicPartAdapter(this, videoList);
        adapter.setOnItemClickListener(this);
        adapter.setPlayCallback(new BBT_VideoView.PlayCallback() {
            @Override
            public void playFail(String errorMsg) {
                CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, errorMsg);
            }

            @Override
            public void showViews() {
                // While the player has the surrounding views hidden, swipe-back is turned off as
                // well and comes back with showViews.
                setSwipeBackEnable(true);
                titleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideViews() {
                setSwipeBackEnable(false);
                titleBar.setVisibility(View.GONE);
            }

            @Override
            public void onMore() {

            }

            @Override
            public void onQuit(int type) {
                // Quit types 0 and 1 close the activity; any other type is ignored.
                if (type == 1 || type == 0) {
                    finish();
                }
            }
        });
        binding.videoList.setAdapter(adapter);
        binding.videoList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Compared by identity: the shared player is released only when the row leaving
                // the screen holds the video view that PlayerManager is currently driving.
                BBT_VideoView videoView = view.findViewById(R.id.video_player);
                if (videoView == PlayerManager.getInstance().getCurrentVideoView()) {//说明这个videoView的父布局脱离了屏幕，那么释放掉
                    PlayerManager.getInstance().release();
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Two child view ids open the profile of the row's uploader; clicks on other ids do
        // nothing.
        switch (view.getId()) {
            case 2131296517:
            case 2131296518:
                startActivityWithString(UserInformationActivity.class, "uid", videoList.get(position).getUid());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {//可在onBackPressed中通过判断是否横屏状态，如果是则退出横屏
        // Back is first offered to the active video view; the activity only handles it when there
        // is no active view or the view returns false.
        if (PlayerManager.getInstance().getCurrentVideoView() != null) {
            if (!PlayerManager.getInstance().getCurrentVideoView().handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载更多
        // The page advances before the request. If this request fails, onError steps the page
        // back so the next load-more asks for it again.
        page++;
        pageList.setPage(page);
        presenter.fetchMoreRecordedVideos(pageList);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
        // Going back to page 0 while the layout is Refreshing makes onPageLoaded clear the list.
        page = 0;
        pageList.setPage(page);
        presenter.fetchMoreRecordedVideos(pageList);
    }

    @Override
    public void onErrorClick() {
        // Retries with pageList unchanged, so the same page is requested again.
        presenter.fetchMoreRecordedVideos(pageList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PlayerManager.getInstance().getCurrentVideoView() != null) {
            PlayerManager.getInstance().getCurrentVideoView().pauseInternal();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PlayerManager.getInstance().getCurrentVideoView() != null) {
            // A video the user paused stays paused when the activity returns to the foreground;
            // only a pause caused by onPause is resumed.
            if (!PlayerManager.getInstance().getCurrentVideoView().isUserPaused()) {
                PlayerManager.getInstance().getCurrentVideoView().resume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // Releases the shared player and presenter and drops the page listener reference when the
        // activity ends.
        PlayerManager.getInstance().release();
        listener = null;
        presenter.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads back.
        outState.putString("deptName", deptName);
        outState.putString("deptCode", deptCode);
    }
}
