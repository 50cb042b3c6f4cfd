/*
 * Shows one comment with its paged replies and lets the user reply either to that main comment or
 * to a single reply. The presenter is a video or an article one, picked by isVideoComment.
 * onCreate must run initData, initViews and initPresenter in that order: initData reads state from
 * the saved bundle or the launching intent, initViews builds the list with the main comment as its
 * header, and initPresenter starts the first load. First loads, load-more and reloads after a
 * submit all arrive in presenterCallback, which rebinds the header, fills the list and decides
 * whether more pages remain. replyType, replyPosition and replyComment, partly declared in the
 * base class, decide which comment a sent reply targets.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.DetailCommentReplayAdapter;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityCommentDetailBinding;
import com.norrenix.video.live.databinding.LayoutCommentHeadviewBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.dialog.CommentDialogFragment;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.base.CommentContract;
import app.base.CommentPresenter;

import event.EventMessage;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import app.core.PreferenceHelper;

import app.skin2.SkinColors;

import article.ArticleCommentPresenter;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import app.timeutil.DensityUtil;
import app.timeutil.OnItemChildClickListener;
import app.timeutil.OnItemClickListener;
import app.timeutil.StatusBarUtils;
import util.ToastUtils2;

import m2.VideoCommentPresenter;

/**
 * 评论详情页面
 */
public class CommentDetailActivity extends CommentWindowActivity
        implements OnLoadMoreListener, OnItemClickListener {
    /**
     * 是否点击过列表中某条评论的回复
     */
    private boolean isClickComment = false;
    /**
     * 进入后是否直接弹出评论框
     */
    private boolean toComment;

    /**
     * 主要评论
     */
    private CommentsInfo mainComment;
    /**
     * The reply being answered when replyType is 3. It comes from the intent or the saved bundle,
     * and comment() replaces it with a list item once a reply in the list has been clicked.
     */
    private CommentsInfo replyComment;
    /**
     * 是否当前评论需要刷新
     */
    private boolean pendingRefresh = false;

    /**
     * 当前页码,每页有10条评论
     */
    private int page;
    /**
     * Set to 10 on a fresh start and restored from the bundle after recreation.
     */
    private int pageSize;

    /**
     * 回复弹出框传递过来的内容
     */
    private String commentContent;
    private DetailCommentReplayAdapter adapter;
    /**
     * The list handed to the adapter. Adapter position 0 is the header, so list index = adapter
     * position - 1 throughout this class.
     */
    private List<CommentsInfo> comments = new ArrayList<>();
    private ActivityCommentDetailBinding binding;
    private LayoutCommentHeadviewBinding headerBinding;

    private CommentContract presenter;
    private View emptyView;
    /**
     * 是否是视频的评论
     */
    private boolean isVideoComment = false;
    /**
     * 是否能点击评论及弹出评论框
     */
    private boolean canComment = true;
    /**
     * 是否能查看原文
     */
    private boolean canToOriginal = true;

    /**
     * Needs mainComment to be non-null, and needs the fields set by initData and the views built
     * by initViews, because the callback writes to headerBinding, adapter and binding. It always
     * requests page 0, so a page restored from the bundle is overwritten.
     */
    private void initPresenter() {
        if (isVideoComment) {
            presenter = new VideoCommentPresenter();
        } else {
            presenter = new ArticleCommentPresenter();
        }
        presenter.setCommentListener(presenterCallback);
        // Passes the activity itself, which implements the submit callbacks through its base
        // class.
        presenter.setActionListener(this);

        page = 0;
        presenter.loadComments(0, pageSize, mainComment.getId());
        // A null view keeps the replyType chosen in initData, so the dialog targets the intent's
        // reply if one was given, and the main comment otherwise.
        if (toComment && canComment) comment(null);
    }

    /**
     * The empty view is only prepared here. presenterCallback attaches it when a load returns no
     * replies.
     */
    private void initViews() {
        binding.commentLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailCommentReplayAdapter(comments);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(itemLongClickListener);
        adapter.setHeaderAndEmpty(true);
        //添加主评论
        View parent = LayoutInflater.from(this).inflate(R.layout.layout_comment_headview, null, false);
        headerBinding = DataBindingUtil.bind(parent);

        headerBinding.avatarImage.setOnClickListener(clickListener);
        headerBinding.nickNameText.setOnClickListener(clickListener);
        headerBinding.commentContent.setOnClickListener(clickListener);
        headerBinding.commentContent.setOnLongClickListener(longClickListener);
        // The y of the last touch is stored so the long-press menu can be offset to where the
        // finger is. Returning false lets click and long-click still fire.
        headerBinding.commentContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //记下触摸的y，长按的时候需要使用这个y， 可以点到评论内容
                touchY = (int) event.getY();
                return false;
            }
        });
        headerBinding.setCommentDetailActivity(this);
        // Scales a 16 base size by the user's font scale, e.g. a scale of 1.25 gives 20.
        headerBinding.commentContent.setTextSize(16 * PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()));
        adapter.addHeaderView(parent);
        binding.commentLayout.recyclerView.setAdapter(adapter);

        // Passes the list's parent only so layout params are created. attachToRoot is false, so
        // nothing is added to that parent here.
        emptyView = getLayoutInflater().inflate(com.norrenix.video.agentweb.R.layout.layout_empty, (ViewGroup) binding.commentLayout.recyclerView.getParent(), false);
        emptyView.setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        Drawable image = SkinColors.getDrawable(R.mipmap.ic_big_white_comment);
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // does not size the drawable.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        TextView textView = emptyView.findViewById(com.norrenix.video.agentweb.R.id.empty_tv);
        textView.setCompoundDrawables(null, image, null, null);
        textView.setText(getString(R.string.comment_empty));
    }

    /**
     * Saved state takes precedence over the intent, and its keys match onSaveInstanceState. On a
     * fresh start canComment and canToOriginal default to true and the other flags to false.
     * Pull-to-refresh is disabled, so paging is by load-more only.
     */
    private void initData(Bundle savedInstanceState) {
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        binding.commentLayout.refreshLayout.setEnableRefresh(false);
        binding.commentLayout.refreshLayout.setOnLoadMoreListener(this);
        binding.commentLayout.footer.setFinishDuration(100);

        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            commentContent = savedInstanceState.getString("mCommentContent");
            isClickComment = savedInstanceState.getBoolean("isClickComment");
            mainComment = savedInstanceState.getParcelable("comment");
            replyComment = savedInstanceState.getParcelable("replyComment");
            toComment = savedInstanceState.getBoolean("to_comment");
            isVideoComment = savedInstanceState.getBoolean("is_video_comment");
            canComment = savedInstanceState.getBoolean("can_comment");
            canToOriginal = savedInstanceState.getBoolean("can_to_original");
        } else {
            page = 0;
            pageSize = 10;
            isClickComment = false;
            Intent intent = getIntent();
            mainComment = intent.getParcelableExtra("comment");
            replyComment = intent.getParcelableExtra("replyComment");
            toComment = intent.getBooleanExtra("to_comment", false);
            isVideoComment = intent.getBooleanExtra("is_video_comment", false);
            canComment = intent.getBooleanExtra("can_comment", true);
            canToOriginal = intent.getBooleanExtra("can_to_original", true);
        }
        if (canToOriginal) {
            rightText.setText("查看原文");
            rightText.setOnClickListener(clickListener);
        }
        // Falls back to "回复 :" when no main comment was supplied.
        binding.commentButton.setHint("回复 " + (mainComment != null ? mainComment.getNickName() : "") + ":");

        // Without commenting rights the whole input bar is hidden.
        if (!canComment) binding.containerLayout.setVisibility(View.GONE);
        //2：回复主评论，3：回复某条回复
        if (replyComment != null) replyType = 3;
        else replyType = 2;
    }

    /**
     * Only the send button submits. Type 2 uses the main comment's id with its rid; type 3 uses the
     * reply's cid as parent and the reply's own id.
     */
    @Override
    public void onCommentSubmit(int operaResId, String content) {
        super.onCommentSubmit(operaResId, content);
        if (operaResId == R.id.submit_button) {
            if (replyType == 2) {
                presenter.submitComment(CommentPresenter.TYPE_TID, mainComment.getTid(), mainComment.getId(),
                        mainComment.getRid(), PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), content, page, pageSize);
            } else if (replyType == 3) {
                // Relies on replyComment being set, either from the intent or by comment() after a
                // reply in the list was clicked.
                presenter.submitComment(CommentPresenter.TYPE_TID, replyComment.getTid(), replyComment.getCid(),
                        replyComment.getId(), PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), content, page, pageSize);
            }
        }
    }

    @Override
    public void onErrorClick() {
        // Retries the current page. After a failed load-more, onLoadError has already stepped page
        // back.
        presenter.loadComments(page, pageSize, mainComment.getId());
    }

    /**
     * A view with id comment_text or comment targets the main comment. Any other view, such as
     * reply_content_text from onItemClick, targets a reply. A null view leaves replyType
     * unchanged. Each dialog is prefilled with the matching saved draft.
     */
    public void comment(View view) {
        if (view != null) {
            //评论按钮和评论框内容
            if (view.getId() == R.id.comment_text || view.getId() == R.id.comment) {
                //评论主评论
                replyType = 2;
            } else {
                //评论具体的某条评论
                replyType = 3;
            }
        }
        if (replyType == 2) {//评论主评论
            CommentDialogFragment dialog = new CommentDialogFragment("回复 " + mainComment.getNickName() + ":", commentContent);
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "commentDetail");
        } else if (replyType == 3) {
            // The reply is taken from the list only after a list item was clicked, so an
            // intent-supplied replyComment is used until then.
            if (comments.size() > 0 && isClickComment) {
                replyComment = comments.get(replyPosition);
            }
            CommentDialogFragment dialog = new CommentDialogFragment("回复 " + replyComment.getNickName() + ":",
                    replyComment.getMySaveComment());
            dialog.setCallback(this);
            dialog.show(getSupportFragmentManager(), "commentDetail");
        }
    }


    @Override
    public void onCommentDismissed(String content) {
        super.onCommentDismissed(content);
        if (replyType == 2) {
            commentContent = content;
        } else if (replyType == 3) {
            if (comments.size() > 0) {
                comments.get(replyPosition).setMySaveComment(content);
            }
        }
    }

    /**
     * Marks that the next successful load must post the event, then reloads from the first page.
     */
    @Override
    public void onSubmitSuccess() {
        super.onSubmitSuccess();
        pendingRefresh = true;
        page = 0;
        // A previous last-page load may have marked the footer as having no more data, so that
        // mark is cleared before reloading from page 0.
        binding.commentLayout.refreshLayout.setNoMoreData(false);
        presenter.loadComments(page, pageSize, mainComment.getId());
    }

    public void onClick(View view) {
        // Opens the main-comment dialog only when commenting is allowed.
        if (view.getId() == R.id.comment && canComment) {
            comment(view);
        }
    }


    /**
     * Subtracts one for the header. The child id is passed as the menu's y offset, and "0002" is
     * the report flag used for replies, against "0001" for the main comment.
     */
    private OnItemChildClickListener itemLongClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position, int id) {
            //设置代理长按弹出菜单
            if (canComment) {
                showLongClickMenu(view, id, "0002", comments.get(position - 1));
            }
        }

    };


    private int touchY;
    /**
     * Shared by the header's avatar, nickname and content views and by the title bar's right text.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.avatar_image:
                case R.id.nick_name_text:
                    Intent intent = new Intent(CommentDetailActivity.this, UserInformationActivity.class);
                    intent.putExtra("uid", mainComment.getUid());
                    startActivity(intent);
                    break;
                case R.id.comment_text:
                    //点击评论文字，评论按钮
                    if (canComment) comment(v);
                    break;
                case R.id.tvTitleRight:
                case R.id.check_original:
                    // The article and video checks are independent, so a comment with both a tid
                    // and a vid starts both screens.
                    if (mainComment == null) return;
                    if (!TextUtils.isEmpty(mainComment.getTid())) {
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.setTid(mainComment.getTid());
                        startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articleInfo);
                    }
                    if (!TextUtils.isEmpty(mainComment.getVid())) {
                        VInfo vInfo = new VInfo();
                        vInfo.setVid(mainComment.getVid());
                        startActivityWithParcelable(PlayVideoActivity.class, "vInfo", vInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (canComment) {
                // Uses the comment last bound to the header, which can be null if the last load
                // returned none.
                showLongClickMenu(v, touchY, "0001", headerBinding.getCommentsInfo());
            }
            return true;
        }
    };


    /**
     * Any load can finish here: the first page, a load-more, or the reload after a submit.
     */
    private CommentContract.LoadCallback presenterCallback = new CommentContract.LoadCallback() {
        @Override
        public void onLoadSuccess(final CommentsInfo comment, List<CommentsInfo> list, int page, int total) {
            //提交回复后，刷新页面
            if (pendingRefresh) {
                // Posts the refresh event once per successful submit, then clears the flag.
                EventBus.getDefault().post(new EventMessage(5));
                pendingRefresh = false;
            }

            stateView.showContent();
            // Keeps the previous main comment when the server returns none, while the header is
            // still rebound with the returned value.
            if (comment != null) {
                mainComment = comment;
            }
            headerBinding.setCommentsInfo(comment);
            binding.commentButton.setHint("回复 " + (mainComment != null ? mainComment.getNickName() : "") + ":");
            binding.executePendingBindings();
            binding.commentLayout.footer.setFinishDuration(100);
            // Only a load-more, with the layout still in the Loading state, appends. Any other
            // load replaces the list.
            if (binding.commentLayout.refreshLayout.getState() != RefreshState.Loading) comments.clear();
            comments.addAll(list);
            if (comments.size() > 0) {
                // For example, the presenter reporting page 3 with total 3 ends paging and
                // disables load-more. Page 1 of 3 finishes normally and keeps it enabled.
                if (page == total) {
                    binding.commentLayout.refreshLayout.finishLoadMoreWithNoMoreData();
                    binding.commentLayout.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.commentLayout.refreshLayout.finishLoadMore();
                    binding.commentLayout.refreshLayout.setEnableLoadMore(true);
                }
            } else {//无评论的时候
                // Posted so the heights are measured after layout. The empty view fills the screen
                // height left after the title bar, status bar, input bar and header; e.g. 1920 -
                // 144 - 72 - 150 - 400 = 1154.
                headerBinding.infoLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = DensityUtil.getScreenHeight()
                                - titleBar.getHeight()
                                - StatusBarUtils.getStatusBarHeight(BBT_Video_ApplicationWrapper.getApplicationContext())
                                - binding.containerLayout.getHeight()
                                - headerBinding.infoLayout.getHeight();
                        adapter.setEmptyView(emptyView, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    }
                });
                binding.commentLayout.refreshLayout.setEnableLoadMore(false);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadError(String errorMsg) {
            // Only a failed load while in the Loading state adjusts the footer, refresh layout and
            // page.
            if (binding.commentLayout.refreshLayout.getState() == RefreshState.Loading) {
                // Undoes the ++page from onLoadMore, so the next load-more asks for the same page
                // again.
                --page;
                binding.commentLayout.footer.setFinishDuration(300);
                binding.commentLayout.refreshLayout.finishLoadMore(0, false, false);
            }
            // A full error page appears only when nothing is shown yet. Otherwise a toast keeps
            // the loaded replies visible.
            if (comments.size() == 0) {
                stateView.showError(errorMsg).getErrorView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), errorMsg);
            }
        }
    };

    /**
     * Positions include the header, hence every position - 1.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        switch (view.getId()) {
            case R.id.reply_avatar_image:
            case R.id.reply_nick_name_text:
                intent = new Intent(this, UserInformationActivity.class);
                //减去头部
                intent.putExtra("uid", comments.get(position - 1).getUid());
                startActivity(intent);
                break;
            case R.id.reply_content_text:
                if (canComment) {
                    isClickComment = true;
                    //减去头部
                    replyPosition = position - 1;
                    comment(view);
                }
                break;
            case R.id.reply_to_name:
                intent = new Intent(this, UserInformationActivity.class);
                //减去头部
                intent.putExtra("uid", comments.get(position - 1).getTargetUid());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener fields are nulled after super.onDestroy.
        clickListener = null;
        longClickListener = null;
        itemLongClickListener = null;
        presenterCallback = null;
    }

    /**
     * Must call initData, initViews and initPresenter in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_detail);
        binding.setActivity(this);
        setTitleRes(R.string.comment_detail);
        initData(savedInstanceState);
        initViews();
        initPresenter();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("mCommentContent", commentContent);
        outState.putBoolean("isClickComment", isClickComment);

        outState.putParcelable("comment", mainComment);
        outState.putParcelable("replyComment", replyComment);
        outState.putBoolean("to_comment", toComment);

        outState.putBoolean("is_video_comment", isVideoComment);
        outState.putBoolean("can_comment", canComment);
        outState.putBoolean("can_to_original", canToOriginal);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request and stepped back if it fails, so it holds the last
        // loaded page, which onErrorClick and submissions reuse.
        ++page;
        presenter.loadComments(page, pageSize, mainComment.getId());
    }
}
