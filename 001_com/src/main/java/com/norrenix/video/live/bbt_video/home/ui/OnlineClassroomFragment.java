/*
 * Shows a paged list of recorded video groups under a banner of live-room covers, and fills both
 * from one repository callback. initView sets up the binding, the state view, the cached user
 * lookup, the shared page request and both presenters. It builds the banner before the
 * RecyclerView because the banner becomes the adapter's header. Refresh resets the page to 0 and
 * load-more advances it; onHomeLoaded reads the refresh layout's state to decide whether to
 * replace the data or append to it. A banner click enters a live room, straight away as audience
 * or, as host, only after LiveRoomApi answers through roomCallback; a logged-out user is sent to
 * login, and the room is entered when a MainEvent with code 263 arrives.
 */
package com.norrenix.video.live.bbt_video.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.home.adapter.VideoFallAdapter;
import com.norrenix.video.live.bbt_video.home.info.VideoFall;
import com.norrenix.video.live.bbt_video.home.info.VideoPageList;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.bbt_video.live.ui.LiveActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.bbt_video.player.ui.SeeMoreVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentOnlineClassroomBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.widget.banner.Banner;
import com.norrenix.video.live.widget.banner.loader.HomeBannerLoader;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.core.PreferenceHelper;
import app.database.QueryCallback;
import app.database.RealmHelper;
import event.MainEvent;
import event.NetPicShownEvent;
import com.norrenix.video.live.common.event.RefreshEvent;
import live.room.LiveRoomApi;
import live.room.StatusCallback;
import model.PlayModel;
import progress.ProgressDialog;
import com.norrenix.video.refreshlayout.api.RefreshLayout;
import com.norrenix.video.refreshlayout.listener.RefreshLoadMoreListener;
import banner.OnBannerClickListener;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import util.ToastUtils2;
import app.toast.CustomToast;
import video.list.VideoListContract;
import video.list.VideoListRepository;

/**
 * Serves as its own state-view retry listener, list item click listener and refresh/load-more
 * listener.
 */
public class OnlineClassroomFragment extends BaseFragment implements StateView.OnErrorClickListener, VideoFallAdapter.OnItemClickListener,
        RefreshLoadMoreListener {

    private VideoFallAdapter adapter;
    private StateView stateView3;
    private FragmentOnlineClassroomBinding binding;
    private Banner banner;

    /**
     * Zero-based page counter copied into pageList before each fetch: refresh sets it to 0,
     * load-more pre-increments it, and a failed load-more steps it back.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Live rooms from the latest non-load-more response; banner image i is the cover of room i, so
     * a banner position indexes this list directly.
     */
    private List<LiveRoomInfo> roomList = new ArrayList<>();

    private List<String> bannerImages = new ArrayList<>();

    private List<VideoFall> videoList = new ArrayList<>();

    private HomeBannerLoader bannerLoader = new HomeBannerLoader();

    /**
     * One request object reused by every fetch and changed in place before each call.
     */
    private VideoPageList pageList;

    private LiveRoomApi roomPresenter;
    private int liveRole;
    /**
     * Banner index of the room to enter; it is stored even when login is needed, so loginSuccess
     * can enter the same room later.
     */
    private int selectedPosition;

    /**
     * First UserInfo row from Realm, or null; supplies the display name and avatar for the live
     * screen.
     */
    private UserInfo currentUser;
    private VideoListContract videoPresenter;
    /**
     * Set by enterRoom and read by startLiveRoom, including the later call from roomCallback.
     */
    private LiveRoomInfo selectedRoom;


    @Override
    protected int getLayoutId() {
        return 2131492985;
    }

    private void initRecyclerView() {
        // The adapter holds the videoList reference, so clearing or adding to that list and then
        // calling notifyDataSetChanged updates the screen.
        adapter = new VideoFallAdapter(videoList);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Needs banner to exist already, which is why initView calls initBanner first.
        adapter.addHeaderView(banner);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initBanner() {
        banner = new Banner(getContext());
        banner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 160.0F)));
        // The banner gets bannerImages, which is still empty here; onHomeLoaded refills that same
        // list and pushes it with updateImages.
        banner.setDelayTime(3000)
                .setIndicatorWidth(18)
                .setIndicatorHeight(18)
                .setImages(bannerImages)
                .setImageLoader(bannerLoader)
                .setOnBannerListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {

                        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                                    R.mipmap.ic_big_white_warn, 2131821012);
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra("to_login_type", 263);
                            startActivity(intent);
                            // The position is saved before leaving, so enterRoom after login uses
                            // the clicked room.
                            selectedPosition = position;
                            return;
                        }

                        selectedPosition = position;
                        enterRoom();
                    }
                }).start();
    }

    /**
     * Builds the LiveActivity extras from selectedRoom and liveRole, so enterRoom must set both
     * first. Without a cached user the name falls back to the uid and the avatar is empty.
     */
    private void startLiveRoom() {
        String channelId = selectedRoom.getRoomId();
        String uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        String userName = uid, avatar = "";
        String publishId = selectedRoom.getUid();
        String publishNaMe = selectedRoom.getNickName();
        String roomName = selectedRoom.getRoomName();
        if (currentUser != null) {
            userName = currentUser.getNickName();
            avatar = currentUser.getAvatar();
        }
        Intent intent = new Intent(getContext(), LiveActivity.class);
        intent.putExtra("role", liveRole);
        intent.putExtra("channelId", channelId);
        intent.putExtra("userId", uid);
        intent.putExtra("userName", userName);
        intent.putExtra("publishId", publishId);
        intent.putExtra("publishName", publishNaMe);
        intent.putExtra("userAvatar", avatar);
        intent.putExtra("roomName", roomName);
        startActivity(intent);
        getActivity().overridePendingTransition(2130772010, 2130772010);
    }

    /**
     * Chooses the role by comparing the room's uid with the stored uid: the owner goes through the
     * room-status check, anyone else opens the room as audience at once.
     */
    private void enterRoom() {

        selectedRoom = roomList.get(selectedPosition);
        String hostId = selectedRoom.getUid();
        String myId = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        // The owner of the room has to have the room state checked before entering it
        if (hostId.equals(myId)) {
            liveRole = PlayModel.HOST;
            // No activity starts here: roomCallback.onStatus later cancels this progress dialog
            // and decides whether startLiveRoom runs.
            roomPresenter.destroyGroup(selectedRoom.getRoomId());
            ProgressDialog.showProgressRes(false, getContext(), 2131820954);
        } else {
            liveRole = PlayModel.AUDIENCE;
            startLiveRoom();
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading view in the skin background colour, then requests whatever page
        // pageList currently holds.
        stateView3.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        videoPresenter.fetchRecordedVideos(pageList);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        EventBus.getDefault().register(this);

        // The StateView wraps the recycler view, so loading, error and content states swap with
        // the list.
        stateView3 = StateView.wrap(binding.recyclerView);
        stateView3.setOnErrorClickListener(this);

        // The result sets currentUser to the first row, or to null when there are none; onError
        // leaves it unchanged.
        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {

            @Override
            public void onResult(List<UserInfo> userInfos) {
                if (userInfos.size() != 0) {
                    currentUser = userInfos.get(0);
                } else {
                    currentUser = null;
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

        // The first request asks for page 0 with 10 items.
        pageList = new VideoPageList();
        pageList.setPage(pageIndex);
        pageList.setPageSize(pageSize);

        videoPresenter = new VideoListRepository();
        videoPresenter.setHomeListener(videoCallback);

        roomPresenter = new LiveRoomApi();
        roomPresenter.setStatusListener(roomCallback);


        initBanner();
        initRecyclerView();

        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onErrorClick() {
        // Retry fetches the same page the failed request asked for.
        videoPresenter.fetchRecordedVideos(pageList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePicLoadPattern(NetPicShownEvent event) {
        // Pushes the current images to the banner again and rebinds the list so both redraw.
        banner.updateImages(bannerImages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        pageList.setPage(pageIndex);
        videoPresenter.fetchRecordedVideos(pageList);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: after the first load on page 0, the first load-more asks for page 1.
        pageList.setPage(++pageIndex);
        videoPresenter.fetchRecordedVideos(pageList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(MainEvent event) {
        int code = event.getCode();
        // 263 is the login type started from a banner click
        if (code != 263) return;
        // Uses the selectedPosition saved by the banner click before login.
        enterRoom();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if(videoPresenter!=null) videoPresenter.release();
        if(roomPresenter!=null) roomPresenter.clearListeners();
        if(banner!=null) banner.release();

        videoPresenter = null;
        roomCallback = null;
        videoCallback = null;
        roomList = null;
        bannerImages = null;
        videoList = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshEvent event) {
        // The loading and error views may not exist yet, so each is recoloured only when present.
        if (stateView3.getLoadingView() != null) stateView3.getLoadingView()
                .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        if (stateView3.getErrorView() != null) stateView3.getErrorView()
                .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    @Override
    public void onItemClick(View view, int groupPosition, int innerPosition) {

        Bundle bundle = new Bundle();
        // groupPosition indexes videoList and innerPosition indexes that group's data list.
        switch (view.getId()) {
            case R.id.tv_comment_there_reply:
                bundle.putString("deptName", videoList.get(groupPosition).getDeptName());
                bundle.putString("deptCode", videoList.get(groupPosition).getDeptCode());
                startActivityWithBundle(SeeMoreVideoActivity.class, bundle);
                break;

            case R.id.item_cus_video_container:
                if(!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                            R.mipmap.ic_big_white_warn,2131821012);
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("to_login_type", 262);
                    // The clicked video goes to the login screen along with the login type.
                    intent.putExtra("vInfo", (Parcelable) videoList.get(groupPosition).getData().get(innerPosition));
                    startActivity(intent);
                    break;
                }
                // Logged in: opens the player with the clicked video.
                startActivityWithParcelable(PlayVideoActivity.class, "vInfo",
                        videoList.get(groupPosition).getData().get(innerPosition));
                break;
        }
    }

    private StatusCallback roomCallback = new StatusCallback() {
        @Override
        public void onStatus(int statusCode, String message) {

            // The host's progress dialog is cancelled whatever the status.
            ProgressDialog.cancelProgress();
            // A room that no longer exists still lets the owner start the live
            if (statusCode != 0) {
                // Status 0 goes straight to startLiveRoom. A nonzero status goes on only when the
                // message contains this text; any other message is toasted and the room is not
                // entered.
                if (!message.contains("不存在")) {
                    ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
                    return;
                }
            }
            startLiveRoom();
        }
    };

    private VideoListContract.HomeListener videoCallback = new VideoListContract.HomeListener() {

        @Override
        public void onHomeLoaded(List<LiveRoomInfo> roomList, List<VideoFall> tFallList, List<VInfo> vInfos, int currPage, int totalPage) {
            // Any state other than Loading (first load, refresh, retry) replaces the rooms and
            // banner images and clears videoList. Loading means load-more, which keeps them and
            // only appends groups.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                OnlineClassroomFragment.this.roomList.clear();
                OnlineClassroomFragment.this.roomList.addAll(roomList);
                bannerImages.clear();
                for (int i = 0; i < OnlineClassroomFragment.this.roomList.size(); i++)
                    bannerImages.add(OnlineClassroomFragment.this.roomList.get(i).getRoomCover());
                banner.updateImages(bannerImages);
                videoList.clear();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing)
                    binding.refreshLayout.finishRefresh();
                // For example, currPage 3 with totalPage 3 disables further load-more.
                if (currPage == totalPage)
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.footer.setFinishDuration(100);
                if (currPage == totalPage)
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                else
                    binding.refreshLayout.finishLoadMore();
            }

            // Runs on both paths: after the clear above this replaces the list, otherwise it
            // appends the new page.
            videoList.addAll(tFallList);
            adapter.notifyDataSetChanged();
            stateView3.showContent();
        }

        @Override
        public void onHomeError(String message) {
            // A failed refresh is finished as unsuccessful; the page counter was already 0.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing)
                binding.refreshLayout.finishRefresh(false);
            else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                // Steps the counter back so the next load-more retries the same page: page 1
                // shown, page 2 fails, pageIndex returns to 1.
                pageList.setPage(--pageIndex);
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(100, false, false);
            }
            // With nothing shown, the error view offers retry through onErrorClick; otherwise a
            // toast keeps the existing content visible.
            if (videoList.size() == 0)
                stateView3.showError(message).getErrorView().
                        setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            else ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
        }
    };

}
