/*
 * Shows one comment as a list header above a paged list of its replies, and lets the user reply to
 * that comment or to one of the replies. onCreateView binds the layout. initViews reads the
 * comment, an optional target reply and the paging state, initRecyclerView builds the adapter with
 * its header, and initPresenter asks VideoCommentPresenter for page 0. loadCallback fills
 * commentList. submitCallback reloads the page after a successful reply and flags the next load to
 * post an EventMessage. replyType decides whether the dialog targets the main comment (2) or a
 * reply (3), and where a dismissed dialog's draft is kept.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.DetailCommentReplayAdapter;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentCommentDetailBinding;
import com.norrenix.video.live.databinding.LayoutCommentHeadviewBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.widget.dialog.CommentDialogFragment;
import com.norrenix.video.live.widget.swipback.SwipeBackLayout;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.base.CommentContract;
import app.base.CommentPresenter;
import app.core.PreferenceHelper;
import event.EventMessage;
import event.FontSizeEvent;
import com.norrenix.video.live.common.event.RefreshEvent;
import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;
import presenter.ReplyPresenter;
import m2.VideoCommentPresenter;
import com.norrenix.video.refreshlayout.api.RefreshLayout;
import app.skin2.SkinColors;
import app.toast.CustomToast;
import app.timeutil.OnItemChildClickListener;
import app.timeutil.OnItemClickListener;
import util.ToastUtils2;

/**
 * The adapter's header view sits at position 0, so each adapter position maps to commentList index
 * position - 1. replyType and selectedIndex are inherited from CommentWindowFragment.
 */
public class CommentDetailFragment extends CommentWindowFragment {

    private FragmentCommentDetailBinding binding;
    private LayoutCommentHeadviewBinding headerBinding;

    private ReplyPresenter commentPresenter;      //评论业务类
    private DetailCommentReplayAdapter replyAdapter;                   //回复adapter
    /**
     * Rows shown under the header. The list is handed to replyAdapter at construction, and each
     * change here is followed by notifyDataSetChanged. A load-more appends to it; any other load
     * clears it first.
     */
    private List<CommentsInfo> commentList = new ArrayList<>();  //回复列表

    /**
     * Comes from the arguments or saved state. It is dereferenced as soon as initPresenter runs.
     */
    private CommentsInfo comment;          //评论信息(本地)
    /**
     * May be null. A null value makes initViews choose replyType 2, replying to the main comment.
     */
    private CommentsInfo replyComment;     //回复信息(本地)

    /**
     * Set by onSubmitSuccess and consumed by the next onLoadSuccess, which posts EventMessage(5)
     * once and clears it.
     */
    private boolean pendingRefresh = false;        //发送评论后, 需要通知主评论界面刷新
    private boolean toComment;                    //点击评论列表直接进入评论界面
    private boolean clickedComment;       //是否点击了评论(点击评论和评论回复都是进行评论回复，所以需要区分)
    /**
     * Starts at 0. onLoadMore raises it and a failed load-more lowers it again. It is written to
     * saved state under "page".
     */
    private int currentPage;                         //当前页面
    /**
     * Set to 5 on a fresh start and restored from "pageSize" on recreation. It is sent with every
     * load and submit.
     */
    private int pageSize;                            //回复分页
    /**
     * The draft for replies to the main comment. onCommentDismissed fills it when replyType is 2,
     * and it is kept across recreation.
     */
    private String commentContent;                //评论内容(点击评论时保存评论内容)

    /**
     * Both StateViews are injected on the same RecyclerView. listStateView handles loading and
     * errors, with a retry click; emptyStateView handles the no-replies case.
     */
    private StateView listStateView;
    private StateView emptyStateView;

    /**
     * Rewritten by the header's touch listener on every touch. longClickListener passes it on as
     * the popup's Y offset.
     */
    private int touchY;                             //按下时的Y坐标(长按弹窗位置)

    /**
     * Must run after binding is set and before initPresenter, which reads comment. On recreation,
     * each field is read back under the keys onSaveInstanceState writes. On a first start,
     * pageSize is 5, and the comment, reply and to_comment flag come from the arguments built by
     * newInstance.
     */
    private void initViews(Bundle savedInstanceState) {
        listStateView = StateView.inject(binding.commentDetailLayout.recyclerView);
        emptyStateView = StateView.inject(binding.commentDetailLayout.recyclerView);
        listStateView.setOnErrorClickListener(retryListener);
        // The loading view stays up until the first load reports success or an error.
        listStateView.showLoading().getLoadingView()
                .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        // Pull-down refresh is off. Only load-more via refreshListener fetches further pages.
        binding.commentDetailLayout.refreshLayout.setEnableRefresh(false);
        binding.commentDetailLayout.refreshLayout.setOnLoadMoreListener(refreshListener);
        binding.commentDetailLayout.footer.setFinishDuration(100);

        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            commentContent = savedInstanceState.getString("mCommentContent");
            clickedComment = savedInstanceState.getBoolean("isClickComment");
            comment = savedInstanceState.getParcelable("comment");
            replyComment = savedInstanceState.getParcelable("replyComment");
            toComment = savedInstanceState.getBoolean("to_comment");
        } else {
            currentPage = 0;
            pageSize = 5;
            clickedComment = false;
            comment = getArguments().getParcelable("comment");
            replyComment = getArguments().getParcelable("replyComment");
            toComment = getArguments().getBoolean("to_comment");
        }
        // A target reply in the arguments makes the first dialog reply to that reply (3). Without
        // one, it replies to the main comment (2).
        if (replyComment != null) {
            replyType = 3;
        } else {
            replyType = 2;
        }
    }

    /**
     * The header is added before the adapter is attached. It therefore occupies position 0, and
     * every reply shifts down by one.
     */
    private void initRecyclerView() {
        binding.commentDetailLayout.recyclerView.setLayoutManager(
                new LinearLayoutManager(BBT_Video_ApplicationWrapper.getApplicationContext()));
        replyAdapter = new DetailCommentReplayAdapter(commentList);
        replyAdapter.setOnItemClickListener(itemClickListener);
        replyAdapter.setOnItemLongClickListener(itemLongClickListener);

        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_comment_headview, null, false);
        headerBinding = DataBindingUtil.bind(headerView);
        headerBinding.avatarImage.setOnClickListener(clickListener);
        headerBinding.nickNameText.setOnClickListener(clickListener);
        // The size is the stored font scale times 16, so a scale of 1.25 gives 20.
        headerBinding.commentContent.setTextSize(
                PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()) * 16);
        headerBinding.commentContent.setOnClickListener(clickListener);
        headerBinding.commentContent.setOnLongClickListener(longClickListener);
        // Returns false so the touch is not consumed and the click and long-click listeners still
        // fire. It only records the Y position.
        headerBinding.commentContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchY = (int) event.getY();
                return false;
            }
        });
        replyAdapter.addHeaderView(headerView);
        binding.commentDetailLayout.recyclerView.setAdapter(replyAdapter);
    }

    /**
     * Needs comment from initViews, and the adapter and header from initRecyclerView, because the
     * load callbacks write to them.
     */
    private void initPresenter() {
        commentPresenter = new VideoCommentPresenter();
        commentPresenter.setLoadCallback(loadCallback);
        commentPresenter.setSubmitCallback(submitCallback);
        // currentPage is set to 0 here even when initViews restored it, so the first request
        // always asks for page 0.
        currentPage = 0;
        commentPresenter.loadReplies(currentPage, pageSize, comment.getId());
        // With toComment the dialog opens at once. Passing null keeps the replyType chosen in
        // initViews.
        if (toComment) {
            comment(null);
        }
    }

    /**
     *
     * @param comment       评论
     * @param replyComment  回复
     * @param toComment     是否前往评论
     */
    public static CommentDetailFragment newInstance(Parcelable comment, Parcelable replyComment, boolean toComment) {
        Bundle args = new Bundle();
        args.putParcelable("comment", comment);
        args.putParcelable("replyComment", replyComment);
        args.putBoolean("to_comment", toComment);

        CommentDetailFragment fragment = new CommentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 获取回复列表回调
     */
    private CommentContract.LoadCallback loadCallback = new CommentContract.LoadCallback() {
        @Override
        public void onLoadError(String message) {
            // Only a failed load-more finds the layout in the Loading state. The page is stepped
            // back, and the footer closes with a 300 ms finish duration.
            if (binding.commentDetailLayout.refreshLayout.getState() == RefreshState.Loading) {
                currentPage--;
                binding.commentDetailLayout.footer.setFinishDuration(300);
                binding.commentDetailLayout.refreshLayout.finishLoadMore(0, false, false);
            }
            // With no replies shown yet, the full error view appears, and tapping it calls
            // retryListener. Otherwise the loaded replies stay and a toast shows the message.
            if (commentList.size() == 0) {
                listStateView.showError(message).getErrorView()
                        .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            }
        }

        /**
         * 获取回复列表
         * @param page         当前页
         * @param pageCount    总页数
         */
        @Override
        public void onLoadSuccess(CommentsInfo commentInfo, List<CommentsInfo> commentInfoList, int page, int pageCount) {
            if (pendingRefresh) {
                //发送评论成功后，需要通知主评论页面进行刷新
                EventBus.getDefault().post(
                        new EventMessage(5));
                pendingRefresh = false;
            }

            listStateView.showContent();
            // Each successful load rebinds the header, so the header's comment is whatever the
            // server returned with this page.
            headerBinding.setCommentsInfo(commentInfo);
            binding.executePendingBindings();

            binding.commentDetailLayout.footer.setFinishDuration(100);
            // Any load that is not a load-more replaces the list. This covers the first load, a
            // retry and the reload after a reply. In a load-more with A,B shown and C,D returned,
            // the list becomes A,B,C,D.
            if (binding.commentDetailLayout.refreshLayout.getState() != RefreshState.Loading) {
                commentList.clear();
            }
            commentList.addAll(commentInfoList);
            if (commentList.size() > 0) {
                emptyStateView.showContent();
                // On the last page, for example page 3 of 3, load-more is ended and switched off.
                // Otherwise it is finished and re-enabled for the next page.
                if (page == pageCount) {
                    binding.commentDetailLayout.refreshLayout.finishLoadMoreWithNoMoreData();
                    binding.commentDetailLayout.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.commentDetailLayout.refreshLayout.finishLoadMore();
                    binding.commentDetailLayout.refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // An empty result shows the empty view and turns load-more off.
                emptyStateView.showEmpty(R.mipmap.ic_comment_empty, getString(R.string.comment_empty))
                        .getEmptyView()
                        .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                binding.commentDetailLayout.refreshLayout.setEnableLoadMore(false);
            }
            // One full rebind covers both the clear and the append.
            replyAdapter.notifyDataSetChanged();
        }
    };
    /**
     * 评论回复的回调
     */
    private CommentContract.SubmitCallback submitCallback = new CommentContract.SubmitCallback() {
        @Override
        public void onSubmitSuccess() {
            // Reloads the current page so the new reply shows. Since the layout is not in the
            // Loading state, onLoadSuccess replaces the list rather than appending.
            commentPresenter.loadReplies(currentPage, pageSize, comment.getId());
            // Makes the next successful load tell the main comment screen to refresh.
            pendingRefresh = true;
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_success,
                    R.string.comment_success);
        }

        @Override
        public void onSubmitError(String message) {
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_warn, message);
            // Posted on every failure, before the login check.
            EventBus.getDefault().post(
                    new EventMessage(6));
            // Only the exact need_login message opens LoginActivity. Any other failure just shows
            // the toast.
            if (TextUtils.equals(message, getString(R.string.need_login))) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("to_login_type", 257);
                startActivity(intent);
            }
        }
    };
    /**
     * 上拉加载更多回调
     */
    private OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // The page number goes up before the request is made. A failed load-more steps it back,
            // so a retry asks for the same page again.
            currentPage++;
            commentPresenter.loadReplies(currentPage, pageSize, comment.getId());
        }
    };
    /**
     * 重试点击事件
     */
    private StateView.OnErrorClickListener retryListener = new StateView.OnErrorClickListener() {
        @Override
        public void onErrorClick() {
            // Re-requests currentPage, which onLoadError has already stepped back if a load-more
            // failed.
            commentPresenter.loadReplies(currentPage, pageSize, comment.getId());
        }
    };

    /**
     * item点击监听器
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.reply_avatar_image:   //回复头像
                case R.id.reply_nick_name_text: //回复名字
                    Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                    // Subtracting one skips the header: tapping the first reply gives position 1
                    // and index 0.
                    intent.putExtra("uid", commentList.get(position - 1).getUid());
                    startActivity(intent);
                    break;
                case R.id.reply_content_text:
                    //记录当前点击
                    clickedComment = true;
                    selectedIndex = position - 1;
                    //点击切换到回复
                    comment(view);
                    break;
            }
        }
    };
    /**
     * item长按监听器
     */
    private OnItemChildClickListener itemLongClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position, int touchY) {
            // Replies pass type "1002" and the header passes "1001". The type reaches the report
            // screen together with the comment's id.
            showLongClickWindow(view, touchY, "1002", commentList.get(position - 1));
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_button:
                    //返回
                    getActivity().onBackPressed();
                    break;
                case R.id.comment_text:
                    //评论
                    comment(v);
                    break;
                case R.id.avatar_image:
                case R.id.nick_name_text:
                    //评论者头像
                    Intent intent = new Intent(getActivity(), UserInformationActivity.class);
                    // Uses the main comment's uid, while the reply rows use the uid of the tapped
                    // reply.
                    intent.putExtra("uid", comment.getUid());
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 长按监听器
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Uses the touchY stored by the header and the info bound to the header. Returning
            // true keeps the long press from also firing a click.
            showLongClickWindow(v, touchY, "1001", headerBinding.getCommentsInfo());
            return true;
        }
    };

    /**
     * 点击评论事件
     */
    public void comment(View view) {
        // A null view, as from initPresenter, keeps the replyType set earlier. Otherwise
        // comment_text means replying to the main comment, and any other view means replying to a
        // reply.
        if (view != null) {
            //通过点击事件来区分是评论还是回复
            if (view.getId() == R.id.comment_text) {
                replyType = 2;
            } else {
                replyType = 3;
            }
        }
        if (replyType == 2) {
            // Prefilled with the commentContent draft. setCallback(this) routes the dialog's
            // dismiss and submit back to onCommentDismissed and onCommentSubmit.
            CommentDialogFragment fragment = new CommentDialogFragment("回复 " + comment.getNickName() + ":", commentContent);
            fragment.setCallback(this);
            fragment.show(getChildFragmentManager(), "commentDetail");
        } else if (replyType == 3) {
            // A tapped reply (clickedComment set and the list not empty) replaces replyComment, so
            // the following submit targets it. Each reply keeps its own draft through
            // getMySaveComment.
            if (commentList.size() > 0 && clickedComment) {
                replyComment = commentList.get(selectedIndex);
            }
            CommentDialogFragment fragment = new CommentDialogFragment("回复 " + replyComment.getNickName() + ":",
                    replyComment.getMySaveComment());
            fragment.setCallback(this);
            fragment.show(getChildFragmentManager(), "commentDetail");
        }
    }

    @Override
    public void onCommentDismissed(String data) {
        super.onCommentDismissed(data);
        //点击评论布局输入，记录评论内容
        if (replyType == 2) {
            commentContent = data;
        } else if (replyType == 3 && commentList.size() > 0) {
            commentList.get(selectedIndex).setMySaveComment(data);
        }
    }

    @Override
    public void onCommentSubmit(int id, String content) {
        super.onCommentSubmit(id, content);
        // Only the submit button sends anything. Any other id returns here.
        if (id != R.id.submit_button)
            return;
        // Replying to the main comment takes vid, id and rid from comment. Replying to a reply
        // takes vid, cid and id from replyComment. Both pass the current paging, and the result
        // arrives in submitCallback.
        if (replyType == 2) {
            //发送回复
            commentPresenter.submitReply(CommentPresenter.TYPE_VID,
                    comment.getVid(),
                    comment.getId(),
                    comment.getRid(),
                    PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()),
                    content, currentPage, pageSize);
        } else if (replyType == 3) {
            //发送二次回复
            commentPresenter.submitReply(CommentPresenter.TYPE_VID,
                    replyComment.getVid(),
                    replyComment.getCid(),
                    replyComment.getId(),
                    PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()),
                    content, currentPage, pageSize);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        binding = DataBindingUtil.bind(view);

        binding.imageView.setOnClickListener(clickListener);
        // Paired with the unregister in onDestroy. The @Subscribe methods below receive
        // FontSizeEvent and RefreshEvent on the main thread.
        EventBus.getDefault().register(this);

        setEdgeLevel(SwipeBackLayout.EdgeLevel.MAX);
        // The order matters. initViews supplies comment and replyType, and initRecyclerView builds
        // the adapter and header that the load callbacks write to. Only after both does
        // initPresenter start a request.
        initViews(savedInstanceState);
        initRecyclerView();
        initPresenter();
        // Returns the view wrapped by attachToSwipeBack; releaseSwipeBack in onDestroy pairs with
        // it.
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseSwipeBack();

        // Releases the presenter, then detaches each listener set in onCreateView, initViews and
        // initRecyclerView, and leaves EventBus.
        commentPresenter.release();
        binding.imageView.setOnClickListener(null);
        headerBinding.avatarImage.setOnClickListener(null);
        headerBinding.nickNameText.setOnClickListener(null);
        headerBinding.commentContent.setOnClickListener(null);
        headerBinding.commentContent.setOnLongClickListener(null);
        headerBinding.commentContent.setOnTouchListener(null);
        binding.commentDetailLayout.refreshLayout.setOnLoadMoreListener(null);
        listStateView.setOnErrorClickListener(null);
        EventBus.getDefault().unregister(this);
        replyAdapter.setOnItemClickListener((OnItemClickListener) null);
        replyAdapter.setOnItemLongClickListener((OnItemChildClickListener) null);
    }

    /**
     * 字体发生改变时，通知更新
     * @param obj 字体改变通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(FontSizeEvent obj) {
        // Recomputes the header size from the stored font scale, here times 14, and rebinds all
        // reply rows.
        headerBinding.commentContent.setTextSize(
                PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()) * 14);
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新回复列表显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshEvent event) {
        replyAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keys must match those read back in initViews. The reply list itself is not saved and is
        // loaded again after recreation.
        savedInstanceState.putInt("page", currentPage);
        savedInstanceState.putInt("pageSize", pageSize);
        savedInstanceState.putString("mCommentContent", commentContent);
        savedInstanceState.putBoolean("isClickComment", clickedComment);
        savedInstanceState.putParcelable("comment", comment);
        savedInstanceState.putParcelable("replyComment", replyComment);
        savedInstanceState.putBoolean("to_comment", toComment);
    }
}
