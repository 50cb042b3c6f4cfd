/*
 * Runs the video playback screen: it plays the selected video at the top, hosts a detail fragment
 * below it, and loads comments page by page through a comment presenter. onCreate reads the VInfo
 * from saved state or the intent, starts playback when a URL is present, and requests the first
 * comment page. The commentCallback listener then updates the player area, the comment bar and the
 * collect icon, and hands the data to VideoDetailFragment. The inherited share-window, collect and
 * comment hooks are overridden so that refresh, report, collect and comment actions work on the
 * current vInfo and on commentType and commentPosition.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseSwipeBackFragment;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.personal.comm.share.info.ShareItem;
import com.norrenix.video.live.bbt_video.personal.comm.share.ui.ShareWindowActivity;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityPlayVideoBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.dialog.CommentDialogFragment;
import com.norrenix.video.videoplayer.info.PlayerConfig;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

import model.VideoInfo;

import player.PlayerManager;

import app.toast.CustomToast;

import java.util.ArrayList;
import java.util.List;

import m2.VideoCommentPresenter;
import m2.VideoDetailModel;
import m2.VideoDetailView;

import app.timeutil.StatusBarUtils;
import util.ToastUtils2;

import event.EventMessage;

import app.base.CommentPresenter;
import app.base.PersonalPresenter;

import app.core.PreferenceHelper;

import app.skin2.SkinColors;

/**
 * 功能：视频播放页面
 */
public class PlayVideoActivity extends ShareWindowActivity implements View.OnClickListener, BaseSwipeBackFragment.OnFragmentChangeListener, VideoDetailView {
    /**
     * DataBinding
     */
    private ActivityPlayVideoBinding binding;

    /**
     * 视频详情
     */
    private VInfo vInfo;


    /**
     * 当前加载的页数
     */
    public int page;

    /**
     * 每页显示的数量
     */
    public int pageSize;

    /**
     * 状态视图
     */
    private StateView stateView;


    /**
     * 需要刷新列表界面
     */
    private boolean needRefresh = false;

    /**
     * 管理视频详情界面的FragmentManager
     */
    private FragmentManager fragmentManager;

    /**
     * 管理详情界面的Fragment
     */
    private VideoDetailFragment detailFragment;


    /**
     * 视频评论Presenter
     */
    private VideoCommentPresenter commentPresenter;

    /**
     * 临时评论
     */
    private String pendingComment;

    /**
     * 错误点击监听
     */
    StateView.OnErrorClickListener errorClickListener = new StateView.OnErrorClickListener() {
        // Retry handler for the full-page error state, which is shown when loading fails for a
        // video without a URL or when the list comes back empty.
        @Override
        public void onErrorClick() {
            // Builds a new presenter and requests the current page again with the same page and
            // pageSize.
            loadCommentPage();
        }
    };

    /**
     * 接口回调
     */
    VideoDetailModel.OnLoadListener commentCallback = new VideoDetailModel.OnLoadListener() {
        // Called by the presenter when a comment or detail request fails.
        @Override
        public void onFailure(String error) {
            // A video with a URL is already playing, so the error goes into the detail fragment
            // and the comment bar stays usable; otherwise the whole page shows the error instead
            // of the loading view.
            if (vInfo.getVideoUrl() != null && !TextUtils.isEmpty(vInfo.getVideoUrl())) {
                //显示评论布局
                binding.commentBar.commentLayout.setVisibility(View.VISIBLE);
                //在详情页面显示错误
                detailFragment.showCommentError(error);
            } else {
                stateView.showError(error).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
        }

        // Called with the video details as the first element of dataList, plus related videos,
        // comments, a total count and the page size, which are all passed on to the detail
        // fragment.
        @Override
        public void onSuccess(List<VInfo> dataList, List<VInfo> refreshList, List<CommentsInfo> commentList, int count, int mPageSize) {
            String videoUrl = vInfo.getVideoUrl();
            // When the current URL is one of two fixed stream addresses, only the player area is
            // made visible and the rest of the result is ignored, so the comment bar and detail
            // fragment are not updated.
            if (!TextUtils.isEmpty(videoUrl) && (videoUrl.equals("http://ivi.bupt.edu.cn/hls/cctv1.m3u8") || videoUrl.equals("rtmp://58.200.131.2:1935/livetv/hunantv"))) {
                binding.playerContainer.setVisibility(View.VISIBLE);
                binding.noVideoLayout.setVisibility(View.GONE);
                binding.stateContainer.setVisibility(View.GONE);
                return;
            }
            // A non-empty dataList means the video still exists; an empty one is treated as
            // deleted in the else branch.
            if (dataList.size() > 0) {
                binding.playerContainer.setVisibility(View.VISIBLE);
                binding.noVideoLayout.setVisibility(View.GONE);
                binding.stateContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(videoUrl) && (videoUrl.equals("http://ivi.bupt.edu.cn/hls/cctv1.m3u8") || videoUrl.equals("rtmp://58.200.131.2:1935/livetv/hunantv"))) {
                    return;
                }

                // Playback starts here only when the screen was opened without a URL, because
                // onCreate already started it otherwise; the URL then comes from the loaded
                // details.
                if (TextUtils.isEmpty(videoUrl)) {
                    binding.playerContainer.setVisibility(View.VISIBLE);
                    binding.noVideoLayout.setVisibility(View.GONE);
                    binding.stateContainer.setVisibility(View.GONE);

                    addStatusBarPlaceholder();

                    playVideo(dataList.get(0));
                }
                // From here on vInfo holds the loaded copy, so collect, report and comment actions
                // use its flagCollect and vid.
                vInfo = dataList.get(0);

                //显示评论布局
                binding.commentBar.commentLayout.setVisibility(View.VISIBLE);

                //设置收藏图标
                if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    //未登录情况下
                    binding.commentBar.collectButton.setBackgroundResource(2131623981);
                } else {
                    //已登录情况下
                    if (vInfo.getFlagCollect().equals("0")) {
                        binding.commentBar.collectButton.setBackgroundResource(2131623981);
                    } else if (vInfo.getFlagCollect().equals("1")) {
                        // Logged-out users and flag "0" get the same icon; a flag other than "0"
                        // or "1" leaves the icon as it was.
                        binding.commentBar.collectButton.setBackgroundResource(2131623982);
                    }
                }

                // needRefresh is set only by onCommentSuccess, so the event is posted once after a
                // new comment and then cleared.
                if (needRefresh) {
                    EventBus.getDefault().post(new EventMessage(5));
                    needRefresh = false;
                }

                String textCount = dataList.get(0).getCommentNumber();

                // The count badge shows only for a non-empty value other than "0": "12" is shown,
                // while "0" or an empty string hides it.
                binding.commentBar.commentCount.setVisibility(!TextUtils.isEmpty(textCount) && !textCount.equals("0") ? View.VISIBLE : View.GONE);

                binding.commentBar.commentCount.setText(textCount);

                //populateData
                detailFragment.populateData(dataList.get(0), refreshList, commentList, count, mPageSize);
            } else {
                // The player is released and hidden, and the state view shows a fixed error
                // message over the page; tapping it retries through errorClickListener.
                PlayerManager.getInstance().release();

                binding.playerContainer.setVisibility(View.GONE);
                binding.noVideoLayout.setVisibility(View.VISIBLE);
                binding.stateContainer.setVisibility(View.VISIBLE);
                stateView.showError("该视频已删除").getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
        }
    };

    /**
     * Order matters: the binding and stateView must exist before the player and fragment are set
     * up, and the fragment must exist before loadCommentPage, because the callback writes into
     * detailFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_video);

        binding.setActivity(this);

        // 初始化状态工具栏
        StatusBarUtils.setTransparentStatusBar(this);

        StatusBarUtils.setStatusBarLightMode(this);

        // 注册EventBus
        EventBus.getDefault().register(this);

        // After recreation the saved vInfo and paging are used; on a first launch vInfo comes from
        // the "vInfo" intent extra, with page 0 and page size 5.
        if (savedInstanceState != null) {
            // Activity重新初始化时，保存的数据恢复

            vInfo = savedInstanceState.getParcelable("vInfo");
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
        } else {
            // 第一次初始化Activity时

            //1.vInfo
            vInfo = getIntent().getParcelableExtra("vInfo");

            //2.页数
            page = 0;

            //3.每页数量
            pageSize = 5;
        }

        //加载评论更多布局隐藏
        binding.commentBar.commentLayout.setVisibility(View.GONE);

        //stateView
        stateView = StateView.inject(binding.stateContainer);

        // 添加重新加载监听
        stateView.setOnErrorClickListener(errorClickListener);

        //不存在视频
        binding.noVideoLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // The back icon inside the no-video layout is handled in onClick, which closes the screen.
        binding.noVideoLayout.findViewById(R.id.iv_back).setOnClickListener(this);

        // 初始化播放器
        initPlayer();

        // 添加评论视频详情页面Fragment
        addVideoDetailFragment();

        // vInfo must be non-null here. Without a URL only a loading view is shown, and playback
        // waits for the details that arrive in commentCallback.onSuccess.
        if (TextUtils.isEmpty(vInfo.getVideoUrl())) {
            binding.playerContainer.setVisibility(View.GONE);
            stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        } else {
            binding.noVideoLayout.setVisibility(View.GONE);
            binding.stateContainer.setVisibility(View.GONE);

            // 添加状态栏的高度
            addStatusBarPlaceholder();

            // 播放视频
            playVideo(vInfo);
        }

        // 加载评论页面
        loadCommentPage();
    }

    /**
     * 保存页面状态
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves vInfo, page and pageSize under the same keys that onCreate reads back.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("vInfo", vInfo);
        savedInstanceState.putInt("page", page);
        savedInstanceState.putInt("pageSize", pageSize);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停播放
        binding.videoView.pauseInternal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished video is not resumed, so coming back to the screen after the end does not
        // restart it.
        if (!binding.videoView.isCompleted()) {
            // 恢复播放
            binding.videoView.resumeInternal();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, unregisters from EventBus, releases the presenter and clears the
        // listeners and the binding's activity reference. commentPresenter must not be null here,
        // which holds because onCreate always creates one.
        super.onDestroy();

        // 释放播放器
        PlayerManager.getInstance().release();

        // 注销EventBus
        EventBus.getDefault().unregister(this);

        // 销毁持有项Fragment
        detailFragment = null;

        // 销毁评论Presenter
        commentPresenter.release();
        commentPresenter = null;

        // 销毁评论回调
        commentCallback = null;

        // 释放回调
        binding.videoView.setPlayCallback(null);

        // 销毁stateView错误点击监听
        stateView.setOnErrorClickListener(null);

        // 销毁errorClickListener
        errorClickListener = null;

        // 销毁DataBinding
        binding.setActivity(null);
    }

    /**
     * 加载评论页面
     */
    private void loadCommentPage() {
        // 初始化Presenter
        commentPresenter = new VideoCommentPresenter();
        // The listener is set before attachView and loadData, so the first response already
        // reaches commentCallback.
        commentPresenter.setOnLoadListener(commentCallback);
        commentPresenter.attachView(this); //连接

        // 加载评论界面页面数据
        loadCommentPageData();
    }

    /**
     * 加载评论界面页面数据
     */
    public void loadCommentPageData() {
        // With an empty vid nothing is requested and no callback arrives, so whatever state view
        // is showing stays on screen.
        if (!TextUtils.isEmpty(vInfo.getVid())) {
            commentPresenter.loadData(page, pageSize, vInfo.getVid());
        }
    }

    /**
     * 加载评论界面下一页数据
     */
    public void loadNextPage() {
        // 当前页数加1
        page += 1;

        // page is increased before the request, so from page 0 with pageSize 5 the first call asks
        // for page 1, the second block of five. Unlike loadCommentPageData, the vid is not checked
        // here.
        commentPresenter.loadData(page, pageSize, vInfo.getVid());
    }

    public void scrollToComment(View view) {
        // Delegates to the detail fragment, which moves the scroll position to or away from the
        // comment section.
        detailFragment.toggleCommentScroll();
    }

    /**
     * 添加评论视频详情页面Fragment
     */
    private void addVideoDetailFragment() {
        // 初始化FragmentManager
        if (fragmentManager == null) {
            // The manager is fetched once and reused for every later transaction in this activity.
            fragmentManager = getSupportFragmentManager();
        }
        // 销毁评论视频详情页面Fragment
        if (detailFragment != null) {
            // 移除Fragment
            fragmentManager.beginTransaction().remove(detailFragment).commit();
            // 移除栈
            fragmentManager.popBackStack();
            // 销毁当前页面持有项,其他的页面并没有销毁
            detailFragment = null;
        }

        // 初始化视频详情页面，并传递参数vInfo
        detailFragment = VideoDetailFragment.newInstance(vInfo);

        // 将视频详情页面添加进去
        fragmentManager.beginTransaction()
                .add(R.id.fl_container, detailFragment, detailFragment.getClass().getSimpleName())
                .addToBackStack(detailFragment.getClass().getSimpleName())
                .commit();
    }

    /***
     * Fragment监听实现
     *第一个参数是要隐藏的Fragment
     第二个参数是要显示的Fragment*/

    @Override
    public void onFragmentChanged(Fragment from, Fragment to) {
        // 屏幕上显示要去的位置
        fragmentManager.beginTransaction()
                .setCustomAnimations(2130772003, 2130772004,
                        2130772005, 2130772006)
                .add(R.id.fl_container, to, to.getClass().getSimpleName())
                .hide(from)
                .addToBackStack(to.getClass().getSimpleName())
                .commit();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The config is built with addToPlayerManager, and PlayerManager.getInstance().release()
        // is called on destroy and when a video turns out to be deleted.
        PlayerConfig config = new PlayerConfig.Builder()
                .addToPlayerManager()
                .build();

        // 初始化播放器配置
        binding.videoView.setPlayerConfig(config);

        // 播放器回调
        binding.videoView.setPlayCallback(new BBT_VideoView.PlayCallback() {
            /**
             * 播放错误
             */
            @Override
            public void playFail(String errorMessage) {
                // Playback errors are shown as a warning toast with the player's message, and the
                // screen stays open.
                CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn,
                        errorMessage);
            }

            /**
             * 点击返回
             */
            @Override
            public void onQuit(int mode) {
                // mode为1时，finish页面
                if (mode == 1) {
                    // Only mode 1 closes the screen; any other mode is left to the player.
                    finish();
                }
            }

            /**
             * 显示播放控件
             */
            @Override
            public void showViews() {
                // showViews and hideViews forward the player's control visibility to
                // setControlsVisible.
                setControlsVisible(true);
            }

            /**
             * 隐藏播放控件
             */
            @Override
            public void hideViews() {
                setControlsVisible(false);
            }

            /**
             * 显示更多菜单
             */
            @Override
            public void onMore() {
                showMoreMenu();
            }
        });
    }

    /**
     * 播放指定视频
     */
    private void playVideo(VInfo videoData) {
        // The previous playback is released first, so switchVideo can reuse the same view for a
        // different video.
        binding.videoView.release();
        /**
         * 设置播放模式
         */
        VideoInfo data = new VideoInfo();
        data.title = videoData.getVideoName();
        data.fontScale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
        data.url = videoData.getVideoUrl();
        data.coverUrl = videoData.getFirstFrame();
        data.showNetPic = PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext());
        // Title, URL, cover frame, font scale and the network-picture preference are packed into a
        // VideoInfo for the player.
        binding.videoView.setPlayMode(data);

        /**
         * 设置流量提醒
         */
        binding.videoView.setFlowRemind(PreferenceHelper.isFlowRemind(BBT_Video_ApplicationWrapper.getApplicationContext()));

        /**
         * 开始播放
         */
        binding.videoView.play();
    }

    /**
     * 添加状态栏高度
     */
    private void addStatusBarPlaceholder() {
        // Adds a dark bar the height of the status bar, so the player content starts below the
        // transparent status bar set in onCreate.
        View placeholder = new View(this);// 创建一个View对象
        placeholder.setBackgroundColor(SkinColors.getColor(R.color.colorDarkGray));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );// 通过布局参数的形式设置宽高
        params.height = StatusBarUtils.getStatusBarHeight(this); // 设置状态栏高度
        // Index 0 places the bar above the player's existing children inside playerContainer.
        binding.playerContainer.addView(placeholder, 0, params);// 在childLayout最上面添加一个空白view
        StatusBarUtils.setLightStatusBar(this);
    }

    /**
     * 判断点击位置是否在指定View范围内
     *
     * @param view 需要判断的View
     * @param x    点击的横坐标
     * @param y    点击的纵坐标
     * @return 是否在指定View范围内
     */
    private boolean isTouchInsideView(View view, int x, int y) {
        // Compares raw screen coordinates against the view's on-screen position and measured size;
        // a null view counts as not touched.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // Bounds are inclusive: a view at left 0, top 200, measuring 1080 by 300, matches y from
        // 200 to 500 and x from 0 to 1080.
        return (y >= top && y <= bottom && x >= left && x <= right);
    }

    /**
     * 当前页面点击事件分发
     * 按下时根据点击位置和横向列表的滚动状态设置setControlsVisible
     *
     * @param event 事件
     * @return 父类的分发结果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, only once the fragment's binding exists, and only when the
        // player's play mode is not 2.
        if (event.getAction() == MotionEvent.ACTION_DOWN && detailFragment.binding != null && binding.videoView.getPlayMode() != 2) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            // 获取到视频相关信息集合的RecyclerView
            View viewGroup = detailFragment.binding.relatedList;

            // 检查坐标是否落在视频相关信息集合的RecyclerView上
            if (!isTouchInsideView(viewGroup, x, y)) {
                setControlsVisible(true);
            } else {
                // 检查viewGroup是否可以向左水平滚动，如果是则传false，否则传true
                if (viewGroup.canScrollHorizontally(-1)) {
                    // A touch on the related-videos list while it can still scroll left reports
                    // false to setControlsVisible; a list at its left edge, or any touch
                    // elsewhere, reports true.
                    setControlsVisible(false);
                } else {
                    setControlsVisible(true);
                }
            }
        }
        // 交给子View进行处理
        return super.dispatchTouchEvent(event);
    }


    /**
     * 返回键处理，播放器未处理时关闭页面或弹出Fragment
     */
    @Override
    public void onBackPressed() {
        // While the player controller is showing, the back press is consumed here and nothing else
        // happens.
        if (!binding.videoView.isControllerShowing()) {
            // 在Activity只有一个Fragment时，结束当前页面
            if (fragmentManager.getBackStackEntryCount() == 1) {
                // The detail fragment is the only back-stack entry added by
                // addVideoDetailFragment, so a count of 1 means no pushed fragment remains and the
                // screen closes; otherwise the top fragment is popped.
                finish();
            } else {// 弹出Fragment
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back icon of the no-video layout is registered with this listener.
        if (v.getId() == R.id.iv_back) {
            //关闭
            finish();
        }
    }

    /**
     * 获取PersonalPresenter
     *
     * @return PersonalPresenter
     */
    public PersonalPresenter getPersonalPresenter() {
        // Gives fragments access to the personalPresenter inherited from ShareWindowActivity.
        return this.personalPresenter;
    }

    @Override
    public void onCollectSuccess() {
        super.onCollectSuccess();
        //获取FlagCollect
        if (vInfo.getFlagCollect().equals("0") || vInfo.getFlagCollect().equals("")) {
            vInfo.setFlagCollect("1");
            binding.commentBar.collectButton.setBackgroundResource(2131623982);

            CustomToast.showResourceText(
                    BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_success,
                    2131820921
            );
        } else if (vInfo.getFlagCollect().equals("1")) {
            vInfo.setFlagCollect("0");
            binding.commentBar.collectButton.setBackgroundResource(2131623981);

            CustomToast.showResourceText(
                    BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_success,
                    2131821121
            );
        }
    }

    /**
     * Logged-out users get a toast and are sent to LoginActivity with to_login_type 259. Logged-in
     * users send isCollect "1" when the flag is empty or "0", and "0" otherwise; the icon changes
     * only in onCollectSuccess.
     */
    public void collect(View view) {
        //获取collectionStatus
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            //未登录跳转登录
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
            startActivityWithInt(LoginActivity.class, "to_login_type", 259);
        } else {
            //已登录
            String collectionStatus = vInfo.getFlagCollect();
            //是否收藏
            String isCollect = TextUtils.isEmpty(collectionStatus) || collectionStatus.equals("0") ? "1" : "0";

            //CollectType
            //数据类型、用户id、被收藏的vid、isCollect
            personalPresenter.collect(CollectType.COLLECT_VIDEO, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), vInfo.getVid(), isCollect);
        }
    }

    @Override
    protected void onRefreshClick() {
        // Refresh shows the loading view, starts again from page 0 with an empty comment list,
        // reloads the same video through switchVideo and closes the menu.
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));

        // 初始化主回复数据
        page = 0;

        // 清除评论列表数据
        detailFragment.clearComments();

        // 加载视频数据
        switchVideo(vInfo);

        //退出当前菜单界面
        shareWindow.dismiss();
    }

    @Override
    public void onCommentSuccess() {
        super.onCommentSuccess();
        // After a comment is posted, page 0 is reloaded and needRefresh makes the next successful
        // load post the EventBus message.
        page = 0;
        needRefresh = true;

        //刷新数据
        commentPresenter.loadData(page, pageSize, vInfo.getVid());

        //如果是点击主评论
        if (commentType == 1) {
            // For a main comment the detail fragment scrolls back to its stored expandedScrollY
            // position.
            detailFragment.binding.scrollView.scrollTo(0, detailFragment.expandedScrollY);
        }
    }

    @Override
    protected void onReportClick() {
        Bundle bundle = new Bundle();
        // Opens ReportActivity with report type "1000" and the video id as the reported item.
        bundle.putString("reportType", "1000");
        bundle.putString("reportId", vInfo.getVid());
        startActivityWithBundle(ReportActivity.class, bundle);

        //退出当前菜单界面
        shareWindow.dismiss();
    }

    @Override
    protected void onSkinChanged() {
        super.onSkinChanged();
        // Each state view is recolored only if it has been created, and the fragment then recolors
        // its own state views.
        if (stateView.getLoadingView() != null) {
            stateView.getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
        if (stateView.getEmptyView() != null) {
            stateView.getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
        if (stateView.getErrorView() != null) {
            stateView.getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
        detailFragment.refreshStateViews();
    }

    @Override
    public List<ShareItem> getShareItems() {
        // The share menu offers refresh, tip-off, font change and theme change, in that order.
        List<ShareItem> shareItemList = new ArrayList<>();
        shareItemList.add(ShareItem.REFRESH);
        shareItemList.add(ShareItem.TIP_OFF);
        shareItemList.add(ShareItem.CHANGE_FONT);
        shareItemList.add(ShareItem.CHANGE_THEME);
        return shareItemList;
    }

    @Override
    public void switchVideo(VInfo info) {
        // Replaces vInfo and restarts playback, the detail fragment and the comment presenter for
        // it. page is left unchanged here; onRefreshClick resets it before calling this.
        vInfo = info;
        playVideo(info);
        addVideoDetailFragment();
        loadCommentPage();
    }

    @Override
    public void onCommentSubmit(int i, String content) {
        super.onCommentSubmit(i, content);
        if (commentType == 1) {
            // A main comment is tied to the video id with "0" for both the parent id and the reply
            // id.
            commentPresenter.submitComment(CommentPresenter.TYPE_VID, vInfo.getVid(), "0", "0", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), content, page, pageSize); //主评论
        } else if (commentType == 2) {
            // A reply takes the vid, id and rid of the comment at commentPosition in the
            // fragment's list, so commentPosition must be a valid index.
            commentPresenter.submitComment(CommentPresenter.TYPE_VID, detailFragment.commentList.get(commentPosition).getVid(), detailFragment.commentList.get(commentPosition).getId(), detailFragment.commentList.get(commentPosition).getRid(), PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), content, page, pageSize); //子评论
        }
    }

    /**
     * 评论
     */
    public void comment(View view) {
        // The tapped view sets commentType: the comment-more button starts a main comment and the
        // two reply views start a reply. Any other id keeps the previous type.
        if (view.getId() == R.id.btn_comment_more) {
            //右下角评论功能
            commentType = 1; //主评论

        } else if (view.getId() == R.id.rl_reply_num) {
            //子评论
            commentType = 2; //子评论

        } else if (view.getId() == R.id.tv_comment_there_num) {
            //子评论
            commentType = 2; //子评论
        }

        // Main comments reopen with pendingComment. Replies reopen with the draft stored on the
        // target comment, which onCommentDismissed writes to.
        if (commentType == 1) {
            //主评论
            CommentDialogFragment fragment = new CommentDialogFragment(getString(2131820732),
                    pendingComment);
            // The dialog reports back to this activity through onCommentSubmit and
            // onCommentDismissed.
            fragment.setCallback(this);
            fragment.show(getSupportFragmentManager(), "playVideo");
        } else if (commentType == 2) {
            //子评论
            CommentDialogFragment fragment = new CommentDialogFragment("回复 " + detailFragment.commentList.get(commentPosition).getNickName() + ":" ,
                    detailFragment.commentList.get(commentPosition).getMySaveComment());
            fragment.setCallback(this);
            fragment.show(getSupportFragmentManager(), "playVideo");
        }
    }

    @Override
    public void onCommentDismissed(String pendingComment) {
        // The unsent text is stored for the current commentType, so reopening the same dialog
        // shows the draft again.
        super.onCommentDismissed(pendingComment);
        //保存当前评论
        if (commentType == 1) {
            this.pendingComment = pendingComment;
        } else if (commentType == 2) {
            detailFragment.commentList.get(commentPosition).setMySaveComment(pendingComment);
        }
    }
}
