/*
 * Shows a banner and a list of video groups, both filled from one fetchIndexVideos request with
 * page 0, size 10 and title "1". initView builds that request and the repository, then sets up the
 * banner from the layout binding and the RecyclerView; loadData sends the request. videoCallback
 * replaces all rooms, banner images and groups on each success, and shows fallback banner images
 * on error. Banner clicks open the player with the clicked room, and list clicks open either the
 * more-videos screen or the player. onDestroy releases the repository and the banner.
 */
package com.norrenix.video.live.bbt_video.home.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.home.adapter.VideoFallAdapter;
import com.norrenix.video.live.bbt_video.home.info.VideoFall;
import com.norrenix.video.live.bbt_video.home.info.VideoPageList;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.bbt_video.player.ui.SeeMoreVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentOperationLiveBinding;
import com.norrenix.video.live.widget.banner.loader.HomeBannerLoader;

import java.util.ArrayList;
import java.util.List;

import banner.OnBannerClickListener;
import util.ToastUtils2;
import video.list.VideoListContract;
import video.list.VideoListRepository;

public class OperationLiveFragment extends BaseFragment implements VideoFallAdapter.OnItemClickListener {

    private FragmentOperationLiveBinding binding;

    /**
     * Rooms from the last successful response; banner position i maps to room i because the images
     * are built in the same order.
     */
    private List<LiveRoomInfo> roomList = new ArrayList<>();

    private List<String> bannerImages = new ArrayList<>();

    private List<VideoFall> videoList = new ArrayList<>();

    private HomeBannerLoader bannerLoader = new HomeBannerLoader();

    private VideoFallAdapter adapter;

    private int pageIndex = 0;
    private int pageSize = 10;

    private VideoPageList pageList;

    private VideoListRepository videoPresenter;

    @Override
    protected int getLayoutId() {
        return 2131492986;
    }

    /**
     * No header view here, because the banner lives in the layout itself.
     */
    private void initRecyclerView() {
        adapter = new VideoFallAdapter(videoList);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void initBanner() {
        // Starts with an empty image list that videoCallback fills on success or error.
        binding.banner.setImages(bannerImages);
        binding.banner.setImageLoader(bannerLoader);
        binding.banner.setOnBannerListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int i) {
                // After a failed load the banner shows the two fallback images while roomList may
                // stay empty, so an index outside roomList does nothing; for example, clicking
                // either fallback image with no rooms is ignored.
                if (i >= 0 && i < roomList.size())
                    startActivityWithParcelable(PlayVideoActivity.class, "vInfo", roomList.get(i));
            }
        });
        binding.banner.start();
    }

    @Override
    protected void loadData() {
        videoPresenter.fetchIndexVideos(pageList);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);

        pageList = new VideoPageList();
        pageList.setPage(pageIndex);
        pageList.setPageSize(pageSize);
        // The page fields are set once here; this fragment has no refresh or load-more that
        // changes them.
        pageList.setTitle("1");

        videoPresenter = new VideoListRepository();
        videoPresenter.setHomeListener(videoCallback);

        initBanner();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initView has run, since there are no null checks here.
        videoPresenter.release();
        binding.banner.release();
    }

    @Override
    public void onItemClick(View view, int groupPosition, int innerPosition) {

        switch (view.getId()){

            // Opens the more-videos screen with the group's department name under the "tag" key.
            case R.id.tv_comment_there_reply:
                startActivityWithString(SeeMoreVideoActivity.class, "tag",
                        videoList.get(groupPosition).getDeptName());
                break;

            // groupPosition picks the group in videoList and innerPosition picks the video inside
            // that group's data.
            case R.id.item_cus_video_container:
                startActivityWithParcelable(PlayVideoActivity.class, "vInfo",
                        videoList.get(groupPosition).getData().get(innerPosition));
                break;
        }
    }

    private VideoListContract.HomeListener videoCallback = new VideoListContract.HomeListener() {

        @Override
        public void onHomeLoaded(List<LiveRoomInfo> roomList, List<VideoFall> tFallList, List<VInfo> vInfos, int currPage, int totalPage) {
            // Every success replaces the rooms, banner images and groups; there is no append path.
            OperationLiveFragment.this.roomList.clear();
            OperationLiveFragment.this.roomList.addAll(roomList);
            bannerImages.clear();
            for (int i = 0; i < OperationLiveFragment.this.roomList.size(); i++)
                bannerImages.add(OperationLiveFragment.this.roomList.get(i).getRoomCover());
            binding.banner.updateImages(bannerImages);

            videoList.clear();
            videoList.addAll(tFallList);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onHomeError(String message) {
            // roomList and videoList keep their previous contents; only the banner images change.
            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            // Fallback banner images when loading fails
            bannerImages.clear();
            bannerImages.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/" +
                    "u=1055727654,337004439&fm=27&gp=0.jpg");
            bannerImages.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it" +
                    "/u=1060387669,1498970204&fm=27&gp=0.jpg");
            binding.banner.updateImages(bannerImages);
        }
    };
}
