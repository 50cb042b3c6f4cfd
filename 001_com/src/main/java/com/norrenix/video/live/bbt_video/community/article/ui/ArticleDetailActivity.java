/*
 * Shows one article with its comment thread. onCreate reads the article or notification parcel,
 * takes tid from it and asks ArticleCommentPresenter for the article, whose answer arrives through
 * the detail callback or through articleCallback. When the article HTML finishes loading in the
 * web view, the code measures the space under the comment title, sizes the comment-area state view
 * from it and requests the first comment page, which showComments merges into commentList, the
 * list the adapter renders. Follow, collect and comment actions go through userPresenter or
 * articlePresenter, and their callbacks update the button, icon and list. EventBus is registered
 * in onCreate; onDestroy unregisters it, saves scroll position and content, then releases the
 * presenter and web view.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleDetailInfo;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.CommentAdapter;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.personal.comm.share.info.ShareItem;
import com.norrenix.video.live.bbt_video.personal.comm.share.ui.ShareWindowActivity;
import com.norrenix.video.live.bbt_video.personal.info.NotificationInfo;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityArticleDetailBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.widget.dialog.CommentDialogFragment;
import com.norrenix.video.live.widget.web.BBT_WebView;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemChildClickListener;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import app.base.CommentPresenter;
import app.core.PreferenceHelper;
import app.follow.FollowView;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import event.EventMessage;
import event.FontSizeEvent;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import article.ArticleCallback;
import article.ArticleCommentPresenter;
import article.ArticleDetailCallback;

import follow.FollowCallback;

/**
 * Implements load-more paging, reply clicks from CommentAdapter and child-item clicks.
 * userPresenter, pageStateView, shareWindow, imagePreviewer, commentType and clickPosition are not
 * declared here and come from the superclass chain.
 */
public class ArticleDetailActivity extends ShareWindowActivity implements OnLoadMoreListener, CommentAdapter.ReplyActionListener, OnItemChildClickListener {

    /**
     * Comments per request: 20 on a fresh screen, otherwise the value saved in
     * onSaveInstanceState.
     */
    private int pageSize;
    /**
     * Zero-based index of the last requested comment page. onLoadMore pre-increments it, and a
     * share-menu refresh or a successful comment resets it to 0.
     */
    private int page;
    /**
     * Top of commentAnchor inside the scroll content. It is re-read after the web view loads and
     * on every window focus change, and scrollToComment and onCommentSuccess scroll to it.
     */
    private int commentTop;
    /**
     * Offset remembered by scrollToComment so that a second tap returns the reader to where they
     * were.
     */
    private int savedScrollY;
    /**
     * 16dp in pixels. It is the state-view top margin, a term in the comment-area height sum and
     * the base of the follow-button radius, so it must be set before initStateView and
     * applyTextSizes run.
     */
    private int edgeMargin;
    /**
     * Minimum height for the comment-area loading, empty and error views. It stays 0 until a web
     * view load finishes and the free space is measured.
     */
    private int contentMinHeight;

    /**
     * Article id used for the article, comment, collect and report requests. It stays null if
     * neither parcel was supplied.
     */
    private String tid;
    /**
     * Receives the user returned when a follow change succeeds.
     */
    private FollowCallback userInfoHelper;
    private CommentAdapter commentAdapter;
    private ActivityArticleDetailBinding binding;
    private ArticleCommentPresenter articlePresenter;
    private ArticleDetailInfo articleDetail;

    /**
     * Set when the screen was opened from a notification. Its presence routes comment loading
     * through loadNotification and makes the first load scroll down to the comments.
     */
    private NotificationInfo notificationInfo;
    private ArticleInfo articleInfo;
    /**
     * The adapter holds this same list object, so comments are changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CommentsInfo> commentList = new ArrayList<>();
    /**
     * Unsent draft of a top-level comment, handed back to the dialog the next time it opens.
     */
    private String commentText;
    /**
     * Article HTML after URL-decoding, or the raw text if decoding failed. saveBrowseState copies
     * it into the detail.
     */
    private String content;
    /**
     * Follow flag as last loaded. onDestroy compares it with the current flag to decide whether to
     * post EventMessage(4).
     */
    private String originalFlag;
    private StateView stateView;
    /**
     * Set by onCommentSuccess. The next successful load posts EventMessage(5) and clears it, so
     * the event goes out once per successful comment.
     */
    private boolean needRefresh = false;

    /**
     * Requests one comment page from one of two sources. With a notification, the page and size
     * are written into that parcel and it is passed to loadNotification; otherwise the page is
     * loaded by tid. The presenter null checks make a late call a no-op after onDestroy has
     * released it.
     */
    private void loadComments(NotificationInfo notificationInfo, String tid, int page, int pageSize) {
        if (notificationInfo != null) {
            notificationInfo.setPage(page);
            notificationInfo.setPageSize(pageSize);
            if (articlePresenter != null) {
                articlePresenter.loadNotification(notificationInfo);
            }
        } else {
            if (articlePresenter != null) {
                articlePresenter.loadCommentPage(tid, page, pageSize);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, 2131492895);
        binding.articleContent.setActivity(this);
        binding.bottomBar.setActivity(this);
        // Registered here and unregistered in onDestroy. changeFontSize and refresh are the
        // subscriber methods.
        EventBus.getDefault().register(this);
        // 关闭下拉刷新
        binding.refreshLayout.setEnableRefresh(false);
        // 关闭上拉加载
        binding.refreshLayout.setEnableLoadMore(false);
        // 上拉加载监听
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshHeader.setFinishDuration(100);

        // A restored screen keeps its pageSize but starts again at page 0, because the comment
        // list is not kept. A fresh one starts at page 0 with 20 comments per page.
        if (savedInstanceState != null) {
            page = 0;
            pageSize = savedInstanceState.getInt("pageSize");
            articleInfo = savedInstanceState.getParcelable("articleInfo");
            notificationInfo = savedInstanceState.getParcelable("notificationInfo");
        } else {
            articleInfo = (ArticleInfo) this.getIntent().getParcelableExtra("articleInfo");
            notificationInfo = (NotificationInfo) this.getIntent().getParcelableExtra("notificationInfo");
            page = 0;
            pageSize = 20;
        }
        // articleInfo wins when both parcels are present. With neither, tid stays null and every
        // request gets a null id.
        if (articleInfo != null) {
            tid = articleInfo.getTid();
        } else if (notificationInfo != null) {
            tid = notificationInfo.getTid();
        }

        // Starts in top-level mode 0. comment(View) changes the mode according to the tapped view.
        commentType = 0;

        this.setTitleRes(2131820639);
        this.rightIcon.setImageResource(com.norrenix.video.agentweb.R.drawable.ic_toolbar_more_black);
        // The toolbar's right icon opens the share window, whose entries come from getShareItems.
        this.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.this.showShareWindow();
            }
        });
        // Must run before initStateView and initContentView, because both read edgeMargin.
        edgeMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 16);
        initStateView();
        binding.bottomBar.commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment(v);
            }
        });
        //获取帖子内容
        initPresenter();
        initContentView();
        initCommentList();
    }

    /**
     * Binds the shared commentList to the adapter and makes this activity its item, long-click and
     * reply listener, so row taps come back to the listener methods below.
     */
    private void initCommentList() {
        commentAdapter = new CommentAdapter(ArticleDetailActivity.this, commentList);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemLongClickListener(this);
        commentAdapter.setReplyListener(this);
        binding.articleContent.rvComments.setAdapter(commentAdapter);
        binding.articleContent.rvComments.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initContentView() {
        applyTextSizes();
        binding.articleContent.webView.setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorWhite));
    }

    /**
     * Sets both callbacks and the follow listener before calling loadArticle(tid), so the reply
     * has a handler when it arrives.
     */
    private void initPresenter() {
        articlePresenter = new ArticleCommentPresenter();
        articlePresenter.setArticleCallback(articleCallback);
        userPresenter.addFollowListener(userCallback);
        articlePresenter.attachView(this);
        // Handles a detail delivered through the detail callback. It renders the header, loads the
        // HTML, positions the scroll and then starts the comment request. A null detail skips all
        // rendering but still requests comments.
        articlePresenter.setDetailCallback(new ArticleDetailCallback() {
            @Override
            public void onDetailLoaded(ArticleDetailInfo detailInfo) {
                if (detailInfo != null) {
                    articleDetail = detailInfo;
                    originalFlag = articleDetail.getFlag();
                    binding.articleContent.setArticle(detailInfo);
                    String commentNumber = detailInfo.getCommentNumber();

                    // The count badge is hidden when the value is empty or "0". For example, "12"
                    // shows the badge with 12.
                    binding.bottomBar.tvCommentCount.setVisibility(TextUtils.isEmpty(commentNumber) || commentNumber.equals("0") ? View.GONE : View.VISIBLE);
                    binding.bottomBar.tvCommentCount.setText(commentNumber);
                    // A logged-out user always gets the first label. When logged in, flag -1 or 0,
                    // flag 1 and flag 2 each pick a label, and any other flag leaves the text as
                    // it was.
                    if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                        binding.articleContent.btnFollow.setText(2131820721);
                    } else {
                        if (articleDetail.getFlag().equals("-1") || articleDetail.getFlag().equals("0")) {
                            binding.articleContent.btnFollow.setText(2131820721);
                        } else if (articleDetail.getFlag().equals("1")) {
                            binding.articleContent.btnFollow.setText(2131820724);
                        } else if (articleDetail.getFlag().equals("2")) {
                            binding.articleContent.btnFollow.setText(2131820825);
                        }
                    }
                    // The second collect background is used only when logged in with flagCollect
                    // "1". Logged out or "0" uses the first, and other values leave the icon
                    // unchanged.
                    if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                        binding.bottomBar.ivCollect.setBackgroundResource(2131623981);
                    } else {
                        if (articleDetail.getFlagCollect().equals("0")) {
                            binding.bottomBar.ivCollect.setBackgroundResource(2131623981);
                        } else if (articleDetail.getFlagCollect().equals("1")) {
                            binding.bottomBar.ivCollect.setBackgroundResource(2131623982);
                        }
                    }
                    updateFollowButton(articleDetail.getFlag());
                    binding.articleContent.webView.loadContent(detailInfo.getContent());
                    binding.articleContent.webView.setLoadWebListener(new BBT_WebView.LoadWebListener() {
                        @Override
                        public void onLoadStarted() {

                        }

                        @Override
                        public void onImageClick(List<Uri> uriList, int imagePosition) {
                            if (imagePreviewer != null) {
                                imagePreviewer.preview(uriList, imagePosition);
                            }
                        }

                        @Override
                        public void onLoadFinished() {
                            // Posted 30 ms later so that the comment anchor and title have been
                            // laid out before their positions are read.
                            binding.scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    commentTop = binding.articleContent.commentAnchor.getTop();
                                    // Opened from a notification, the view jumps to the comments
                                    // after a further 600 ms. Otherwise it restores the offset
                                    // stored in the detail, the same field saveBrowseState writes.
                                    if (notificationInfo != null) {
                                        ThreadUtils.runDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.scrollView.scrollTo(0, commentTop);
                                            }
                                        }, 600);
                                    } else {
                                        binding.scrollView.scrollTo(0, detailInfo.getBrowserPos());
                                    }

                                    pageStateView.showContent();
                                    int[] commentLocation = new int[2];
                                    binding.articleContent.commentTitle.getLocationOnScreen(commentLocation);
                                    // Space left between the comment title and the bottom bar. For
                                    // example, a 2000 px screen with edgeMargin 48, the title at y
                                    // 1500 and a 150 px bar gives 2000-48-1500-150 = 302.
                                    int mHeight = DensityUtil.getScreenHeight() - edgeMargin - commentLocation[1] - binding.bottomBar.barLayout.getHeight();
                                    // A floor of 200dp plus 200 px. If 200dp is 600 px the floor
                                    // is 800, so the 302 above becomes 800.
                                    if (mHeight < DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 200f) + 200) {
                                        contentMinHeight = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 200f) + 200;
                                    } else {
                                        contentMinHeight = mHeight;
                                    }
                                    // The comment area shows a loading view of that height while
                                    // the first page is requested.
                                    stateView.showLoading().setLoadingHeight(contentMinHeight).getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
                                    loadComments(notificationInfo, tid, page, pageSize);
                                }
                            }, 30);

                        }
                    });
                } else {
                    loadComments(notificationInfo, tid, page, pageSize);
                }
            }
        });
        articlePresenter.loadArticle(tid);
        userInfoHelper = new FollowCallback();
    }

    /**
     * Scales the header widgets by the stored font scale. At scale 1.2 the nickname is 19.2, the
     * title 24 and the avatar 1.2 times 36dp. The avatar and its cover share one LayoutParams
     * object, so they stay the same size. Runs at start-up and again from changeFontSize.
     */
    private void applyTextSizes() {
        float fontScale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
        FrameLayout.LayoutParams avatarLayoutParams = (FrameLayout.LayoutParams) binding.articleContent.avatar.getLayoutParams();
        avatarLayoutParams.width = (int) (fontScale * DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 36));
        avatarLayoutParams.height = (int) (fontScale * DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 36));
        binding.articleContent.avatar.setLayoutParams(avatarLayoutParams);
        binding.articleContent.avatarCover.setLayoutParams(avatarLayoutParams);
        binding.articleContent.tvNickname.setTextSize(16 * fontScale);
        binding.articleContent.tvTitle.setTextSize(20 * fontScale);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.articleContent.btnFollow.getLayoutParams();
        layoutParams.width = (int) (fontScale * DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 64));
        binding.articleContent.btnFollow.setPadding(0, (int) (fontScale * DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6)), 0, (int) (fontScale * DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6)));
        binding.articleContent.btnFollow.setLayoutParams(layoutParams);
        // The radius is derived from edgeMargin, so this method needs edgeMargin already set.
        binding.articleContent.btnFollow.setRadius((float)edgeMargin * fontScale);
        binding.articleContent.btnFollow.setTextSize(12 * PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()));
        binding.articleContent.tvTime.setTextSize(11 * PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()));
        binding.articleContent.tvReadCount.setTextSize(11 * PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()));
    }

    /**
     * 初始化状态布局
     */
    private void initStateView() {
        // The page-wide state view shows loading until the article arrives. The comment-area
        // stateView is separate: it wraps rvComments, sits edgeMargin below it and has this
        // activity as its error-click listener.
        pageStateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        stateView = StateView.inject(binding.articleContent.rvComments);
        stateView.setOnErrorClickListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stateView.getLayoutParams();
        layoutParams.topMargin = edgeMargin;
        stateView.setLayoutParams(layoutParams);
    }

    /**
     * 作者关注、取消关注的回调
     */
    private FollowView userCallback = new FollowView() {
        // On success the button is re-enabled and the user goes to userInfoHelper, while the label
        // and colours are left alone. On failure the label and colours are rebuilt from
        // articleDetail's unchanged flag, which undoes the styling follow() applied in advance,
        // and the server message is toasted.
        @Override
        public void onFollowResult(int requestCode, int resultCode, String message, Object data) {
            if (resultCode == 0) {
                UserInfo userInfo = (UserInfo) data;
                binding.articleContent.btnFollow.setLoadingVisibility(View.GONE);
                binding.articleContent.btnFollow.setEnabled(true);
                userInfoHelper.notifyFollowChanged(userInfo);
            } else {
                binding.articleContent.btnFollow.setLoadingVisibility(View.GONE);
                binding.articleContent.btnFollow.setEnabled(true);

                // An empty flag falls back to the first label.
                if (!TextUtils.isEmpty(articleDetail.getFlag())) {
                    if (articleDetail.getFlag().equals("-1") || articleDetail.getFlag().equals("0")) {
                        binding.articleContent.btnFollow.setText(2131820721);
                    } else if (articleDetail.getFlag().equals("1")) {
                        binding.articleContent.btnFollow.setText(2131820724);
                    } else if (articleDetail.getFlag().equals("2")) {
                        binding.articleContent.btnFollow.setText(2131820825);
                    }
                } else {
                    binding.articleContent.btnFollow.setText(2131820721);
                }
                updateFollowButton(articleDetail.getFlag());
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            }
        }

        //未实现的状态
        @Override
        public void onFansLoaded(int requestCode, List<UserInfo> data, int currentPage, int totalPage) {

        }

        @Override
        public void onFansFailed(int requestCode, String message) {

        }

        @Override
        public void onConcernsLoaded(int requestCode, List<UserInfo> data, int currentPage, int totalPage) {

        }

        @Override
        public void onConcernsFailed(int requestCode, String reason) {

        }
    };

    /**
     * 帖子内容的回调
     */
    ArticleCallback articleCallback = new ArticleCallback() {
        // Before any detail has loaded, the error covers the whole page. Afterwards only the
        // comment area shows it, at contentMinHeight.
        @Override
        public void onLoadFailed(String message) {
            if (articleDetail == null) {
                pageStateView.showError(message).getErrorView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
            } else {
                stateView.showError(message).setErrorHeight(contentMinHeight).getErrorView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
            }
        }

        // Receives the article list, its HTML and one comment page. An empty article list clears
        // the stored comments for tid, resets articleDetail to null and shows an empty page.
        @Override
        public void onLoadSuccess(List<ArticleDetailInfo> articleDetailInfo, String content, List<CommentsInfo> commentsInfo, int currentPage, int totalPage) {
            if (articleDetailInfo.size() > 0) {
                if (needRefresh) {
                    EventBus.getDefault().post(new EventMessage(5));
                    needRefresh = false;
                }
                // A detail already present, from an earlier call or from the detail callback,
                // makes this a refresh. The header is rebound, the web view is not reloaded, and
                // the comments go straight to showComments.
                boolean isRefresh = articleDetail != null;
                Log.i("ArticleDetailActivity", isRefresh + "");
                articleDetail = articleDetailInfo.get(0);
                originalFlag = articleDetail.getFlag();
                // URLDecoder turns "a%20b" or "a+b" into "a b". A malformed escape such as a lone
                // "%" throws IllegalArgumentException, and the raw text is kept.
                try {
                    ArticleDetailActivity.this.content = URLDecoder.decode(content, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    ArticleDetailActivity.this.content = content;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    ArticleDetailActivity.this.content = content;
                }
                binding.articleContent.setArticle(articleDetailInfo.get(0));
                String commentNumber = articleDetailInfo.get(0).getCommentNumber();

                binding.bottomBar.tvCommentCount.setVisibility(TextUtils.isEmpty(commentNumber) || commentNumber.equals("0") ? View.GONE : View.VISIBLE);
                binding.bottomBar.tvCommentCount.setText(commentNumber);
                if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    binding.articleContent.btnFollow.setText(2131820721);
                } else {
                    if (articleDetail.getFlag().equals("-1") || articleDetail.getFlag().equals("0")) {
                        binding.articleContent.btnFollow.setText(2131820721);
                    } else if (articleDetail.getFlag().equals("1")) {
                        binding.articleContent.btnFollow.setText(2131820724);
                    } else if (articleDetail.getFlag().equals("2")) {
                        binding.articleContent.btnFollow.setText(2131820825);
                    }
                }
                if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                    binding.bottomBar.ivCollect.setBackgroundResource(2131623981);
                } else {
                    if (articleDetail.getFlagCollect().equals("0")) {
                        binding.bottomBar.ivCollect.setBackgroundResource(2131623981);
                    } else if (articleDetail.getFlagCollect().equals("1")) {
                        binding.bottomBar.ivCollect.setBackgroundResource(2131623982);
                    }
                }
                updateFollowButton(articleDetail.getFlag());
                // First load: reveal the page, load the HTML and, once it finishes, measure the
                // comment area and show the comments that came with this same response.
                if (!isRefresh) {
                    pageStateView.showContent();
                    binding.articleContent.webView.loadContent(ArticleDetailActivity.this.content);
                    binding.articleContent.webView.setLoadWebListener(new BBT_WebView.LoadWebListener() {
                        @Override
                        public void onLoadStarted() {
                            Log.e("onLoadStart", "onLoadStart");
                        }

                        @Override
                        public void onImageClick(List<Uri> uriList, int imagePosition) {
                            if (imagePreviewer != null) {
                                imagePreviewer.preview(uriList, imagePosition);
                            }
                        }

                        @Override
                        public void onLoadFinished() {
                            commentTop = binding.articleContent.commentAnchor.getTop();
                            if (notificationInfo != null) {
                                // Here the notification jump happens at once, unlike the delayed
                                // scroll in the detail-callback path.
                                binding.scrollView.scrollTo(0, commentTop);
                            }
                            int[] commentLocation = new int[2];
                            binding.articleContent.commentTitle.getLocationOnScreen(commentLocation);
                            int mHeight = DensityUtil.getScreenHeight() - edgeMargin - commentLocation[1] - binding.bottomBar.barLayout.getHeight();
                            if (mHeight < DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 200f) + 200) {
                                contentMinHeight = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 200f) + 200;
                            } else {
                                contentMinHeight = mHeight;
                            }
                            showComments(commentsInfo, currentPage, totalPage);
                        }
                    });
                    // A fallback after one second. If no comments, error or empty view are showing
                    // yet, it shows a loading view, using the 200dp plus 200 px floor while
                    // contentMinHeight is still 0.
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (commentList.size() == 0 && stateView.getErrorView() == null && stateView.getEmptyView() == null) {
                                if (contentMinHeight == 0) {
                                    stateView.showLoading().setLoadingHeight(DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 200f) + 200).getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
                                } else {
                                    stateView.showLoading().setLoadingHeight(contentMinHeight).getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
                                }
                            }
                        }
                    }, 1000);
                } else {
                    showComments(commentsInfo, currentPage, totalPage);
                }
            } else {
                articlePresenter.clearComments(tid);
                articleDetail = null;
                pageStateView.showEmpty(2131623956, getString(2131820658)).getEmptyView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
            }
        }
    };

    /**
     * Merges one comment page into commentList. A load-more request (refresh layout in Loading
     * state) appends, and any other load replaces the list. Page 2 of 3 finishes the load and
     * keeps load-more on, while page 3 of 3 marks no more data. An empty result shows the empty
     * view at contentMinHeight and disables load-more.
     */
    private void showComments(List<CommentsInfo> commentsInfo, int currentPage, int totalPage) {
        if (binding.refreshLayout.getState() != RefreshState.Loading) {
            commentList.clear();
        }
        commentList.addAll(commentsInfo);
        if (commentList.size() > 0) {
            stateView.showContent();
            //当前页等于最大页时，取消上拉加载
            if (currentPage == totalPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                binding.refreshLayout.setEnableLoadMore(false);
            } else {
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setEnableLoadMore(true);
            }
        } else {
            stateView.showEmpty(2131623986, getString(2131820684)).setEmptyHeight(contentMinHeight).getEmptyView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
            binding.refreshLayout.setEnableLoadMore(false);
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Colours the follow button. Logged out or flag -1/0 gives the blue scheme, and flag 1/2 the
     * grey scheme. Null or any other flag leaves the colours unchanged. Labels are set by the
     * callers.
     */
    private void updateFollowButton(String responseFlag) {
        if (responseFlag != null) {
            if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext()) || responseFlag.equals("-1") || responseFlag.equals("0")) {
                binding.articleContent.btnFollow.setBgColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorBlue));
                binding.articleContent.btnFollow.setPreBgColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorBlue));
                binding.articleContent.btnFollow.setUnableColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorEditTextBg));
                binding.articleContent.btnFollow.setNormalTextColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.color_blue_bg_white));
                binding.articleContent.btnFollow.setPreTextColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.color_blue_bg_white));
                binding.articleContent.btnFollow.refreshLayout();
            } else if (responseFlag.equals("1") || responseFlag.equals("2")) {
                binding.articleContent.btnFollow.setBgColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorEditTextBg));
                binding.articleContent.btnFollow.setPreBgColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorEditTextBg));
                binding.articleContent.btnFollow.setUnableColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorBlue));
                binding.articleContent.btnFollow.setNormalTextColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorB5Gray));
                binding.articleContent.btnFollow.setPreTextColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorB5Gray));
                binding.articleContent.btnFollow.refreshLayout();
            }
        }
    }

    /**
     * Toggles between the comments and the earlier position. From scrollY 300 with commentTop 1200
     * it saves 300 and scrolls to 1200; a tap at 1200 or further down scrolls back to 300.
     */
    public void scrollToComment(View view) {
        if (binding.scrollView.getScrollY() < commentTop) {
            savedScrollY = binding.scrollView.getScrollY();
            binding.scrollView.smoothScrollTo(0, commentTop);
        } else {
            binding.scrollView.smoothScrollTo(0, savedScrollY);
        }
    }

    /**
     * Flag -1/0 and flag 1/2 each set a label and a toast, and other flags change neither. The
     * flag is always copied into articleDetail, so later toggles and onDestroy's change check see
     * it. Needs articleDetail to be non-null.
     */
    private void applyFollowResult(UserInfo userInfo) {
        if (userInfo.getFlag().equals("-1") || userInfo.getFlag().equals("0")) {
            binding.articleContent.btnFollow.setText(2131820721);
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), getResources().getString(2131821332));
        } else if (userInfo.getFlag().equals("1") || userInfo.getFlag().equals("2")) {
            if (userInfo.getFlag().equals("1")) {
                binding.articleContent.btnFollow.setText(2131820724);
            } else if (userInfo.getFlag().equals("2")) {
                binding.articleContent.btnFollow.setText(2131820825);
            }
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), getResources().getString(2131820723));
        }
        articleDetail.setFlag(userInfo.getFlag());
    }

    /**
     * The first id pair opens CommentDetailActivity when the comment has replies. Otherwise it
     * records clickPosition and opens the reply dialog, because comment() maps these same ids to
     * reply mode. The second pair opens the commenter's profile.
     */
    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        switch (view.getId()) {
            case 2131296551:
            case 2131297193:
                if (commentList.get(position).getReplyComment().size() > 0) {
                    Intent intent = new Intent(ArticleDetailActivity.this, CommentDetailActivity.class);
                    intent.putExtra("comment", commentList.get(position));
                    intent.putExtra("to_comment", true);
                    intent.putExtra("can_to_original", false);
                    startActivity(intent);
                } else {
                    clickPosition = position;
                    comment(view);
                }
                break;
            case 2131296420:
            case 2131297042:
                startActivityWithString(UserInformationActivity.class, "uid", commentList.get(position).getUid());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the comment detail with the tapped reply. Only the view with id 2131297310 sets
     * to_comment to false.
     */
    @Override
    public void onReplyClick(View view, CommentsInfo commentsReplyInfo, int position) {
        Intent intent = new Intent(ArticleDetailActivity.this, CommentDetailActivity.class);
        intent.putExtra("comment", commentList.get(position));
        intent.putExtra("replyComment", commentsReplyInfo);
        intent.putExtra("can_to_original", false);
        if (view.getId() == 2131297310) {
            intent.putExtra("to_comment", false);
        } else {
            intent.putExtra("to_comment", true);
        }
        startActivity(intent);
    }

    /**
     * Reply long-presses pass "0002" with the reply object, while top-level long-presses below
     * pass "0001" with the comment.
     */
    @Override
    public void onReplyLongClick(View view, CommentsInfo commentsReplyInfo, int position, int adapterPosition) {
        showLongClickMenu(view, adapterPosition, "0002", commentsReplyInfo);
    }

    @Override
    public void onItemChildClick(View view, int position, int adapterPosition) {
        showLongClickMenu(view, adapterPosition, "0001", commentList.get(position));
    }

    /**
     * Logged-out users get a toast and the login screen, started with type 259. Otherwise the
     * button is locked, blanked and set to loading until onFollowResult re-enables it.
     */
    public void follow(View view) {
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
            startActivityWithInt(LoginActivity.class, "to_login_type", 259);
        } else {
            binding.articleContent.btnFollow.setLoadingVisibility(View.VISIBLE);
            binding.articleContent.btnFollow.setEnabled(false);
            binding.articleContent.btnFollow.setText("");
            String myFlag = articleDetail.getFlag();
            // Styles the button in advance as if the change had already succeeded: flag -1/0 takes
            // the "1" colours, and anything else takes the "0" colours. The request sends "1" for
            // flag -1/0 and "0" otherwise.
            updateFollowButton(myFlag.equals("-1") || myFlag.equals("0") ? "1" : "0");
            userPresenter.changeConcern(0, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), articleDetail.getUid(), articleDetail.getFlag().equals("-1") || articleDetail.getFlag().equals("0") ?
                    "1" : "0");
        }
    }

    /**
     * Needs articleDetail loaded; opens the author's profile.
     */
    public void toUserInfo(View view) {
        startActivityWithString(UserInformationActivity.class, "uid", articleDetail.getUid());
    }

    /**
     * Requests the opposite of the current collect state: an empty value or "0" sends "1",
     * anything else sends "0". The icon changes only in onCollectStateChanged.
     */
    public void collect(View view) {
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
            startActivityWithInt(LoginActivity.class, "to_login_type", 259);
        } else {
            String flagCollectText = articleDetail.getFlagCollect();
            String operationFlag = TextUtils.isEmpty(flagCollectText) || flagCollectText.equals("0") ? "1" : "0";
            userPresenter.collect(CollectType.COLLECT_ARTICLE, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), tid, operationFlag);
        }
    }

    //收藏状态切换回调
    @Override
    public void onCollectStateChanged() {
        super.onCollectStateChanged();
        // Flips the local flag without reading any reply data: "0" or "" becomes "1", and "1"
        // becomes "0", each with its icon and toast.
        if (articleDetail.getFlagCollect().equals("0") || articleDetail.getFlagCollect().equals("")) {
            articleDetail.setFlagCollect("1");
            binding.bottomBar.ivCollect.setBackgroundResource(2131623982);
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), com.norrenix.video.agentweb.R.mipmap.ic_big_white_success, 2131820921);
        } else if (articleDetail.getFlagCollect().equals("1")) {
            articleDetail.setFlagCollect("0");
            binding.bottomBar.ivCollect.setBackgroundResource(2131623981);
            CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), com.norrenix.video.agentweb.R.mipmap.ic_big_white_success, 2131821121);
        }
    }

    /**
     * Picks the dialog mode from the tapped view. One id gives top-level mode 0, two ids give
     * reply mode 2, and any other view keeps the previous mode. Reply mode reads clickPosition,
     * which onItemClick sets first. Each mode restores its own draft: commentText for mode 0, the
     * comment's saved text for mode 2.
     */
    public void comment(View view) {
        if (view.getId() == 2131296375) {
            commentType = 0;
        } else if (view.getId() == 2131296551) {
            commentType = 2;
        } else if (view.getId() == 2131297193) {
            commentType = 2;
        }
        if (commentType == 0) {
            CommentDialogFragment dialogFragment = new CommentDialogFragment(getString(2131820732), commentText);
            dialogFragment.setCallback(this);
            dialogFragment.show(getSupportFragmentManager(), "articleDetail");
        } else if (commentType == 2) {
            CommentDialogFragment dialogFragment = new CommentDialogFragment("回复 " + commentList.get(clickPosition).getNickName() + ":", commentList.get(clickPosition).getMySaveComment());
            dialogFragment.setCallback(this);
            dialogFragment.show(getSupportFragmentManager(), "articleDetail");
        }
    }

    /**
     * Mode 0 posts to the article with parent ids "0" and "0". Mode 2 posts under the clicked
     * comment, using its tid, id and rid.
     */
    @Override
    public void onCommentSubmit(int typeId, String commentContent) {
        super.onCommentSubmit(typeId, commentContent);
        if (commentType == 0) {
            articlePresenter.submitComment(CommentPresenter.TYPE_TID, articleDetail.getTid(), "0", "0", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), commentContent, page, pageSize);
        } else if (commentType == 2) {
            articlePresenter.submitComment(CommentPresenter.TYPE_TID, commentList.get(clickPosition).getTid(), commentList.get(clickPosition).getId(), commentList.get(clickPosition).getRid(), PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), commentContent, page, pageSize);
        }
    }

    /**
     * Stores the unsent text where comment() reads it back, so reopening the same dialog shows the
     * draft.
     */
    @Override
    public void onCommentDismissed(String commentFromDisk) {
        super.onCommentDismissed(commentFromDisk);
        if (commentType == 0) {
            commentText = commentFromDisk;
        } else if (commentType == 2) {
            commentList.get(clickPosition).setMySaveComment(commentFromDisk);
        }
    }

    /**
     * Reloads page 0 by tid, even on notification screens, because null is passed for the
     * notification, and sets needRefresh. Only a top-level comment scrolls to the comment anchor.
     */
    @Override
    public void onCommentSuccess() {
        super.onCommentSuccess();
        page = 0;
        needRefresh = true;
        loadComments(null, tid, page, pageSize);
        if (commentType == 0) {
            binding.scrollView.scrollTo(0, commentTop);
        }
    }

    //字体大小修改的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(FontSizeEvent event) {
        // Reapplies the header sizes and the web font, then redraws the comment rows so they pick
        // up the new scale.
        applyTextSizes();
        binding.articleContent.webView.applyFontSize();
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Four menu entries in this order. onShareRefresh and onShareTipOff handle two of them.
     */
    @Override
    public List<ShareItem> getShareItems() {
        List<ShareItem> shareItemList = new ArrayList<>();
        shareItemList.add(ShareItem.REFRESH);
        shareItemList.add(ShareItem.TIP_OFF);
        shareItemList.add(ShareItem.CHANGE_FONT);
        shareItemList.add(ShareItem.CHANGE_THEME);
        return shareItemList;
    }

    /**
     * Clears the comments and saves the scroll state, then reloads. Because articleDetail is still
     * set, onLoadSuccess treats the reply as a refresh and sends the comments to showComments
     * without reloading the web view.
     */
    @Override
    protected void onShareRefresh() {
        pageStateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        page = 0;
        commentList.clear();
        saveBrowseState();
        articlePresenter.loadArticle(tid);
        shareWindow.hide();
    }

    /**
     * Reports the article with report type "0000" and tid as the id.
     */
    @Override
    protected void onShareTipOff() {
        Bundle bundle = new Bundle();
        bundle.putString("reportType", "0000");
        bundle.putString("reportId", tid);
        startActivityWithBundle(ReportActivity.class, bundle);
        shareWindow.hide();
    }

    /**
     * Saves both parcels and the paging values. onCreate restores all of them except page, which
     * restarts at 0.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("articleInfo", articleInfo);
        outState.putParcelable("notificationInfo", notificationInfo);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
    }

    /**
     * Re-reads commentTop on every focus change, so scrollToComment follows layout changes after
     * content loads.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        commentTop = binding.articleContent.commentAnchor.getTop();
    }

    /**
     * Stores the scroll offset and decoded HTML into the detail and saves it through the
     * presenter. It does nothing before a detail exists. onDetailLoaded reads the offset back
     * through getBrowserPos.
     */
    public void saveBrowseState() {
        if (articleDetail != null) {
            articleDetail.setBrowserPos(binding.scrollView.getScrollY());
            if (content != null) {
                articleDetail.setContent(content);
            }
            articlePresenter.saveArticle(articleDetail);
        }
    }

    /**
     * Requests the next page: page 0 asks for 1. The counter stays advanced if that load fails, so
     * onRetryClick asks for the same page again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadComments(notificationInfo, tid, ++page, pageSize);
    }

    // 评论区加载出错后点击重试
    @Override
    public void onRetryClick() {
        loadComments(notificationInfo, tid, page, pageSize);
    }

    /**
     * Code 3 carries a UserInfo whose flag sets the label, toast and colours. Other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage message) {
        if (message.getCode() == 3) {
            UserInfo userInfo = (UserInfo) message.getData();
            applyFollowResult(userInfo);
            updateFollowButton(userInfo.getFlag());
        }
    }

    /**
     * Unregisters first, then saves the browse state and announces a changed follow flag. The save
     * has to happen before articlePresenter is released and nulled, because saveBrowseState calls
     * it. The web view is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        saveBrowseState();
        // originalFlag is reset on every detail load, so this compares against the most recently
        // loaded flag.
        if (articleDetail != null && !TextUtils.equals(originalFlag, articleDetail.getFlag())) {
            EventBus.getDefault().post(new EventMessage(4));
        }
        articleCallback = null;
        userCallback = null;
        articlePresenter.release();
        articlePresenter = null;
        binding.articleContent.webView.removeAllViews();
        binding.articleContent.webView.destroy();
    }

    @Override
    protected void onSkinChanged() {
        super.onSkinChanged();
        // Passes null before any detail exists, which updateFollowButton ignores. Every state view
        // already created then gets the current background colour.
        updateFollowButton(articleDetail != null ? articleDetail.getFlag() : null);
        binding.articleContent.webView.applyNightMode();
        if (pageStateView.getLoadingView() != null) {
            pageStateView.getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        }
        if (pageStateView.getEmptyView() != null) {
            pageStateView.getEmptyView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        }
        if (pageStateView.getErrorView() != null) {
            pageStateView.getErrorView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        }
        if (stateView.getLoadingView() != null) {
            stateView.getLoadingView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        }
        if (stateView.getEmptyView() != null) {
            stateView.getEmptyView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        }
        if (stateView.getErrorView() != null) {
            stateView.getErrorView().setBackgroundColor(SkinColors.getColor(com.norrenix.video.agentweb.R.color.colorCommonBackground));
        }
    }
}
