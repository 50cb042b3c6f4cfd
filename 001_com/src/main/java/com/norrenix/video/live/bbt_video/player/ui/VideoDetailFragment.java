/*
 * Detail pane under a playing video: it shows the video's info, a horizontal row of recommended
 * videos, a paged comment list and a follow button for the uploader. It fetches nothing itself.
 * The host PlayVideoActivity, to which getActivity is cast throughout, pushes data in through
 * populateData and showCommentError and is called back for the next page, retries, new comments
 * and follow requests through its follow presenter. Follow state is vInfo's concern status string,
 * updated from the presenter's FollowView callback and from EventBus messages with code 3. One
 * StateView covers the whole content and a second covers only the comment list.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.CommentAdapter;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.adapter.RecommendVideoAdapter;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentVideoDetailBinding;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;
import app.timeutil.OnItemChildClickListener;
import util.ToastUtils2;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import app.core.PreferenceHelper;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import event.EventMessage;
import event.FontSizeEvent;

import videoswitch.VideoSwitchCallback;

import app.skin2.SkinColors;

import app.follow.FollowView;

import follow.FollowCallback;

public class VideoDetailFragment extends CommentWindowFragment implements
        OnLoadMoreListener,
        StateView.OnErrorClickListener,
        CommentAdapter.ReplyActionListener,
        View.OnClickListener,
        OnItemClickListener,
        OnItemChildClickListener {
    public FragmentVideoDetailBinding binding;
    private List<VInfo> recommendList = new ArrayList<>();
    /**
     * The same list instance is held by commentAdapter, so every clear or addAll here must be
     * followed by notifyDataSetChanged to show up.
     */
    List<CommentsInfo> commentList = new ArrayList<>();
    private RecommendVideoAdapter recommendAdapter;
    private CommentAdapter commentAdapter;
    private VInfo vInfo;
    private int emptyPadding;//评论没评论时候，空布局的撑起来的外边距
    /**
     * Scroll offset that brings the comment header to the top; measured once after layout in
     * populateData, and 0 means not yet measured.
     */
    int expandedScrollY;
    /**
     * Offset saved just before toggleCommentScroll jumps to expandedScrollY, so the next toggle
     * can return to it.
     */
    private int collapsedScrollY;
    public StateView stateView;//总的
    /**
     * Host activity cast in onAttach and cleared in onDetach; used to switch to a recommended
     * video.
     */
    private VideoSwitchCallback callback;
    private StateView commentStateView;//评论的
    private FollowCallback concernHelper;

    /**
     * 关注结果的查询回调
     */
    private FollowView concernListener = new FollowView() {
        @Override
        public void onFollowResult(int requestType, int resultCode, String message, Object result) {
            // A resultCode of 0 means the follow request succeeded; the button leaves its loading
            // state and the returned UserInfo goes to concernHelper.
            if (resultCode == 0) {//关注/取消关注操作成功
                UserInfo follow = (UserInfo) result;
                binding.tvFollow.setLoadingVisibility(View.GONE);
                binding.tvFollow.setEnabled(true);
                concernHelper.handleResult(follow);
            } else {
                binding.tvFollow.setLoadingVisibility(View.GONE);
                binding.tvFollow.setEnabled(true);
                // On failure, vInfo's status has not changed, so its text and style are restored;
                // this undoes the loading state and target style that onClick set. An empty status
                // gets the same text as "-1" and "0".
                if (TextUtils.isEmpty(vInfo.getConcernStatus()) || vInfo.getConcernStatus().equals("-1") || vInfo.getConcernStatus().equals("0")) {
                    binding.tvFollow.setText(2131820721);
                } else if (vInfo.getConcernStatus().equals("1")) {
                    binding.tvFollow.setText(2131820724);
                } else if (vInfo.getConcernStatus().equals("2")) {
                    binding.tvFollow.setText(2131820825);
                }
                updateFollowButtonStyle(vInfo.getConcernStatus());
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            }
        }

        // The fan and follow list callbacks have no use in this pane and are left empty.
        @Override
        public void onConcernsLoaded(int requestType, List<UserInfo> fansList, int page, int maxPage) {

        }

        @Override
        public void onConcernsFailed(int requestType, String errorMsg) {

        }

        @Override
        public void onFansLoaded(int requestType, List<UserInfo> followList, int page, int maxPage) {

        }

        @Override
        public void onFansFailed(int requestType, String errorMsg) {

        }
    };

    private void initAdapters() {
        // Recommendations scroll horizontally; both adapters wrap this fragment's own lists, which
        // populateData later fills in place.
        binding.rvRecommend.setLayoutManager(new LinearLayoutManager(BBT_Video_ApplicationWrapper.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new RecommendVideoAdapter(getActivity(), recommendList);
        recommendAdapter.setOnItemClickListener(this);
        binding.rvRecommend.setAdapter(recommendAdapter);

        commentAdapter = new CommentAdapter(BBT_Video_ApplicationWrapper.getApplicationContext(), commentList);
        commentAdapter.setOnItemClickListener(this);
        // This fragment receives comment clicks, child long-presses and reply actions.
        commentAdapter.setOnItemLongClickListener(this);
        commentAdapter.setReplyListener(this);
        binding.rvComment.setAdapter(commentAdapter);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(BBT_Video_ApplicationWrapper.getApplicationContext()));
    }

    /**
     * 绑定视频数据到视图上
     */
    private void bindVideoInfo(VInfo vInfo) {
        // The binding may receive a null vInfo; the follow style is only applied when one exists.
        // The whole pane then shows loading until populateData calls showContent or
        // showCommentError shows an error.
        binding.setInfo(vInfo);
        if (vInfo != null) {
            updateFollowButtonStyle(vInfo.getConcernStatus());
        }
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    /**
     * 构建对象，传入参数
     */
    public static VideoDetailFragment newInstance(Object argument) {
        Bundle args = new Bundle();
        // The argument must be a Parcelable; onCreateView reads it back under the same "vInfo"
        // key.
        args.putParcelable("vInfo", (Parcelable) argument);
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据关注的状态来设置关注的button的样式
     */
    private void updateFollowButtonStyle(String followFlag) {
        // TextUtils.isEmpty also covers null, so the equals calls never run on null. Logged out,
        // empty, "-1" or "0" get the blue style and "1" or "2" get the grey one; any other value
        // leaves the current style untouched.
        if (TextUtils.isEmpty(followFlag) || !PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext()) ||
                followFlag.equals("-1") || followFlag.equals("0")) {
            binding.tvFollow.setBgColor(SkinColors.getColor(R.color.colorBlue));
            binding.tvFollow.setPreBgColor(SkinColors.getColor(R.color.colorBlue));
            binding.tvFollow.setUnableColor(SkinColors.getColor(R.color.colorEditTextBg));
            binding.tvFollow.setNormalTextColor(SkinColors.getColor(R.color.color_blue_bg_white));//正常状态文本颜色--白色
            binding.tvFollow.setPreTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
            binding.tvFollow.refreshLayout();
        } else {
            if (followFlag.equals("1") || followFlag.equals("2")) {
                binding.tvFollow.setBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.tvFollow.setPreBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.tvFollow.setUnableColor(SkinColors.getColor(R.color.colorBlue));
                binding.tvFollow.setNormalTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.tvFollow.setPreTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.tvFollow.refreshLayout();
            }
        }
    }

    /**
     * 更新关注状态
     */
    private void updateConcernStatus(UserInfo user) {
        // getFlag must be non-null. "-1" and "0" set one text and toast; "1" and "2" set their own
        // texts and a second toast; any other flag only updates the stored status.
        if (user.getFlag().equals("-1") || user.getFlag().equals("0")) {
            binding.tvFollow.setText(2131820721);
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), getResources().getString(2131821332));
        } else if (user.getFlag().equals("1") || user.getFlag().equals("2")) {
            if (user.getFlag().equals("1")) {
                binding.tvFollow.setText(2131820724);
            } else if (user.getFlag().equals("2")) {
                binding.tvFollow.setText(2131820825);
            }
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), getResources().getString(2131820723));
        }
        // Storing the flag lets a later failed request restore the button from the new status.
        vInfo.setConcernStatus(user.getFlag());
    }

    /**
     * 对回复进行长按弹出其他操作按钮 删除, 回复或复制
     */
    @Override
    public void onReplyLongClick(View anchorView, CommentsInfo replyInfo, int commentPosition, int index) {
        // Replies open the long-press window with type "1002", and top-level comments use "1001"
        // in onItemChildClick.
        showLongClickWindow(anchorView, index, "1002", replyInfo);
    }

    @Override
    public void onErrorClick() {//点击重新加载
        PlayVideoActivity playVideoActivity = (PlayVideoActivity) getActivity();
        // A retry asks the host to reload the comment page, which arrives back through
        // populateData or showCommentError.
        playVideoActivity.loadCommentPageData();
    }

    /**
     * 当前页面的字体大小改变的话，会收到广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(FontSizeEvent eventMessage) {
        // A font size change only redraws the comment rows, which reread their text size on bind.
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 当切换视频需要重新请求数据的时候，清除评论集合。因为为同一对象
     */
    public void clearComments() {
        // Clears without notifying the adapter; the next populateData refills the list and
        // notifies.
        commentList.clear();
    }

    /**
     * 回复item中点回复item或查看复item，转向评论详情列表
     *
     * @param v        itemView或其中某个view
     * @param replyNum 被点击的回复
     * @param position 根据定位进入到评论详情中的位置，专为详情页中删除的标记
     */
    @Override
    public void onReplyClick(View v, CommentsInfo replyNum, int position) {
        PlayVideoActivity activity = (PlayVideoActivity) getActivity();
        // The position is recorded on the host so the detail page can report changes for this
        // comment back to the same row.
        activity.commentPosition = position;
        if (listener != null) {
            //如果是 点的查看回复而不是 回复item, 那么评论详情中自动弹出键盘的条件为false
            boolean autoShowKeyboard = v.getId() != R.id.tv_comment_there_reply;

            // If no fragment-change listener is set, the tap does nothing.
            listener.onFragmentChanged(this, CommentDetailFragment.newInstance(commentList.get(position), replyNum, autoShowKeyboard));
        }
    }

    //因为此Fragment需要设置皮肤，所以需要重新设置最顶层视图的皮肤值
    public void refreshStateViews() {
        // vInfo must be non-null here. After a skin change, skin colours are reapplied to the
        // follow button and to whichever StateView child views have already been created.
        updateFollowButtonStyle(vInfo.getConcernStatus());
        if (stateView.getLoadingView() != null)
            stateView.getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        if (stateView.getEmptyView() != null)
            stateView.getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        if (stateView.getErrorView() != null)
            stateView.getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    /**
     * 当键盘弹出时，收起rv, 当键盘收回时展开rv到原来的位置。键盘的遮挡问题
     */
    public void toggleCommentScroll() {
        // Toggles between two offsets. For example, with expandedScrollY 900 and scrollY 300
        // (below 820), 300 is saved and the view scrolls to 900; the next call sees 900 and
        // scrolls back to 300. Positions within 80 px above expanded count as already expanded.
        if (binding.scrollView.getScrollY() < expandedScrollY - 80) {
            collapsedScrollY = binding.scrollView.getScrollY();
            binding.scrollView.smoothScrollTo(0, expandedScrollY);
        } else {
            binding.scrollView.smoothScrollTo(0, collapsedScrollY);
        }
    }

    /**
     * 对item中的某个内部view进行长按，弹出删除，回复,复制窗口
     *
     * @param view     被长按的view
     * @param position 被点击的item在整个list中的位置
     * @param i        被点击的view在当前item内部的位置
     */
    @Override
    public void onItemChildClick(View view, int position, int i) {
        showLongClickWindow(view, i, "1001", commentList.get(position));
    }

    /**
     * 当评论接口请求失败的时候，提示加载失败视图
     */
    public void showCommentError(String errorMsg) {
        // A failed load-more ends the footer animation as failed without appending anything.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.footerView.setFinishDuration(300);
            binding.refreshLayout.finishLoadMore(0, false, false);
        }
        // The error covers the whole pane only when no comments are loaded; otherwise the comments
        // stay and a toast shows the message.
        if (commentList.size() == 0) {
            stateView.showError(errorMsg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        } else {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), errorMsg);
        }
    }

    /**
     * 刷新整个页面，主要是第一个精品推荐元素 ,显示正常状态总视图。当网络请求数据成功的时候，回调的方法
     */
    void populateData(VInfo info, List<VInfo> recommendVideos, List<CommentsInfo> comments, int page, int maxPage) {
        // Called after each successful load, whether the first load, a video switch or a
        // load-more.
        stateView.showContent();
        // Kept so the follow callbacks and refreshStateViews see the current video after a switch.
        vInfo = info;//当切换视频以后，以便判定关注状态
        binding.setInfo(info);
        updateFollowButtonStyle(info.getConcernStatus());
        // Logged out always gets the same text as "-1" and "0". When logged in, the status must be
        // non-null, and a value other than "-1", "0", "1" or "2" leaves the text as it was.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {//没有登录则设置关注
            binding.tvFollow.setText(2131820721);
        } else {
            if (info.getConcernStatus().equals("-1") || info.getConcernStatus().equals("0")) {
                binding.tvFollow.setText(2131820721);
            } else if (info.getConcernStatus().equals("1")) {
                binding.tvFollow.setText(2131820724);
            } else if (info.getConcernStatus().equals("2")) {
                binding.tvFollow.setText(2131820825);
            }
        }
        recommendList.clear();
        recommendList.addAll(recommendVideos);
        recommendAdapter.notifyDataSetChanged();
        // The recommendation title and divider are hidden when the list is empty and shown for any
        // positive count.
        int num = recommendList.size();
        if (num <= 0) {
            binding.tvRecommend.setVisibility(View.GONE);
            binding.recommendDivider.setVisibility(View.GONE);
        } else {
            if (num <= 4) {
                binding.tvRecommend.setVisibility(View.VISIBLE);
                binding.recommendDivider.setVisibility(View.VISIBLE);
            } else {
                binding.tvRecommend.setVisibility(View.VISIBLE);
                binding.recommendDivider.setVisibility(View.VISIBLE);
            }
        }
        binding.footerView.setFinishDuration(100);
        // Any load except a load-more replaces the comments, so switching video does not mix in
        // the old video's list.
        if (binding.refreshLayout.getState() != RefreshState.Loading) {
            commentList.clear();
        }
        //当上拉加载更多失败时或是切换视频，此时，本地应有数据
        commentList.addAll(comments);

        // A comment list shorter than dp2px(200) + 200 px gets an empty-view margin of that same
        // size. For example, if dp2px(200) returns 400, both the threshold and the margin are 600
        // px.
        if (binding.rvComment.getHeight() < DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 200) + 200) {
            //当评论数据不足以支撑其父布局rv满屏显示时，当没评论这个空布局撑起来，把空布局的margin
            //设置为刚好能撑起来，底部此时应为键盘，现在scroll视图的y方向长度是 今日推荐+rv的高度+键盘的高度
            //emptyPadding = 键盘高度+空布局高度
            emptyPadding = (DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 200) + 200);
        } else {
            emptyPadding = 0;
        }
        if (commentList.size() > 0) {
            commentStateView.showContent();//现在评论列表中有评论，恢复正常状态
            // page equals maxPage on the last page, so the footer shows no-more-data and load-more
            // is turned off; otherwise load-more stays on.
            if (page == maxPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();//此时没办法再上拉了
                binding.refreshLayout.setEnableLoadMore(false);
            } else {
                binding.refreshLayout.finishLoadMore();//此时可以再上拉
                binding.refreshLayout.setEnableLoadMore(true);
            }
        } else {
            //显示出评论的空布局有可能其父布局没撑满，设置具体值
            if (emptyPadding == 0) {
                commentStateView.showEmpty(2131623986, getString(2131820684)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                commentStateView.showEmpty(2131623986, getString(2131820684)).setEmptyMargin(emptyPadding).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            // With no comments at all there is nothing further to page through, so load-more is
            // turned off.
            binding.refreshLayout.setEnableLoadMore(false);//总体没数据，也不用刷新
        }
        commentAdapter.notifyDataSetChanged();
        //若未曾测量过切换键盘需要的scrollTo的长度，那么，在等待rv的高度被测量完成以后，获取scroll到的值。
        if (expandedScrollY == 0) {
            binding.rvRecommend.post(new Runnable() {
                @Override
                public void run() {
                    expandedScrollY = binding.commentSection.getTop() + binding.commentHeader.getMeasuredHeight() + DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 1);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement VideoSwitchCallback, or this cast throws.
        callback = (VideoSwitchCallback) getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.iv_user_portrait:
                Intent intentUserInfo = new Intent(getActivity(), UserInformationActivity.class);
                // The uploader's uid comes from the video currently in the binding.
                intentUserInfo.putExtra("uid", binding.getVInfo().getUid());
                startActivity(intentUserInfo);
                break;
            case R.id.tv_follow://关注和取消关注
                if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    // A logged-out user gets a toast and LoginActivity, which receives the extra
                    // to_login_type.
                    ToastUtils2.showRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
                    Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                    intentLogin.putExtra("to_login_type", 259);
                    startActivity(intentLogin);
                } else {//已登录，进行关注或取消关注数据的请求
                    // Disabling the button blocks repeat taps while the request is in flight; text
                    // and enabled state come back through concernListener.
                    binding.tvFollow.setLoadingVisibility(View.VISIBLE);
                    binding.tvFollow.setEnabled(false);
                    binding.tvFollow.setText("");
                    String op = binding.getVInfo().getConcernStatus();
                    if (!TextUtils.isEmpty(op)) {
                        // Flips the status into the requested operation: "-1" or "0" becomes "1",
                        // any other non-empty value becomes "0", and an empty value is sent
                        // unchanged. The target style is shown before the answer arrives.
                        op = (op.equals("-1") || op.equals("0")) ? "1" : "0";
                    }
                    updateFollowButtonStyle(op);
                    // Without a host activity, the button's loading state is undone and no request
                    // is sent.
                    if (getActivity() == null) {//当切换视频时，此时view已经置空，直接返回了就
                        binding.tvFollow.setLoadingVisibility(View.GONE);
                        binding.tvFollow.setEnabled(true);
                        binding.tvFollow.setText("关注");
                        return;
                    }
                    PlayVideoActivity activity = (PlayVideoActivity) getActivity();
                    // The answer arrives in concernListener, which was registered with this same
                    // presenter in onCreateView.
                    activity.getFollowPresenter().changeConcern(0, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), binding.getVInfo().getUid(), op);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上拉加载更多评论
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        PlayVideoActivity activity = (PlayVideoActivity) getActivity();
        // Loading the next comment page is left to the host, which answers through populateData or
        // showCommentError.
        activity.loadNextPage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                2131492998, container, false);
        // The view is bound to data binding, and the fragment registers itself for clicks and
        // EventBus events; onDestroy undoes each registration.
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.ivUserPortrait.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        EventBus.getDefault().register(this);
        stateView = StateView.inject(binding.contentLayout);
        stateView.setOnErrorClickListener(this);
        PlayVideoActivity activity = (PlayVideoActivity) getActivity();
        // The host's follow presenter will report follow results to concernListener.
        activity.getFollowPresenter().addFollowListener(concernListener);

        commentStateView = StateView.inject(binding.rvComment);
        // Only pull-up loading is used; pull-down refresh stays off.
        binding.refreshLayout.setEnableRefresh(false);//只启用上拉加载，不启用下拉刷新
        binding.refreshLayout.setOnLoadMoreListener(this);//设置刷新监听
        concernHelper = new FollowCallback();
        // Saved state takes precedence; otherwise vInfo comes from the arguments written by
        // newInstance.
        if (savedInstanceState != null) {
            vInfo = savedInstanceState.getParcelable("vInfo");
        } else if (getArguments() != null) {
            vInfo = getArguments().getParcelable("vInfo");
        }
        bindVideoInfo(vInfo);

        initAdapters();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every listener and adapter hook set up in onCreateView and initAdapters is cleared here;
        // getActivity must still return the host when this runs.
        binding.setFragment(null);
        EventBus.getDefault().unregister(this);
        stateView.setOnErrorClickListener(null);
        binding.ivUserPortrait.setOnClickListener(null);
        binding.ivLeft.setOnClickListener(null);
        binding.tvFollow.setOnClickListener(null);
        binding.refreshLayout.setOnLoadMoreListener(null);
        recommendAdapter.releaseHolder();
        recommendAdapter.setOnItemClickListener(null);
        commentAdapter.setOnItemClickListener(null);
        commentAdapter.setReplyListener(null);
        commentAdapter.setOnItemLongClickListener(null);
        commentAdapter.releaseViewHolder();

        PlayVideoActivity activity = (PlayVideoActivity) getActivity();
        activity.getFollowPresenter().addFollowListener(null);
        concernListener = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onItemClick(View convertView, int position) {
        // Clicks from both adapters arrive here: profile taps in comments, reply-count taps, and
        // taps on recommended videos.
        switch (convertView.getId()) {
            case R.id.iv_user_portrait:
            case R.id.tv_user_name:
                Intent intentUserInfo = new Intent(getActivity(), UserInformationActivity.class);
                intentUserInfo.putExtra("uid", commentList.get(position).getUid());
                startActivity(intentUserInfo);
                break;
            case R.id.rl_reply_num:
            case R.id.tv_comment_there_num:
                PlayVideoActivity activity = (PlayVideoActivity) getActivity();
                activity.commentPosition = position;//记录当次评论列表中的位置，以便传递到评论详情页，进行重新计算回复个数
                // With existing replies, the comment detail opens with no reply target and the
                // keyboard shown; with none, the host starts a new comment instead. If the
                // listener is null and replies exist, nothing happens.
                if (commentList.get(position).getReplyComment().size() > 0) {
                    if (listener != null) {
                        listener.onFragmentChanged(this, CommentDetailFragment.newInstance(commentList.get(position), null, true));
                        break;
                    }
                } else {
                    activity.comment(convertView);
                }
                break;
            case R.id.pv_video_portrait:
                // Asks the host to play the tapped recommendation; the new data arrives later
                // through populateData.
                callback.switchVideo(recommendList.get(position));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // Only code 3 is handled; its data must be a UserInfo, whose flag updates the follow text,
        // the stored status and the style.
        if (eventMessage.getCode() == 3) {
            UserInfo user = (UserInfo) eventMessage.getData();
            updateConcernStatus(user);
            updateFollowButtonStyle(user.getFlag());
        }
    }

}
