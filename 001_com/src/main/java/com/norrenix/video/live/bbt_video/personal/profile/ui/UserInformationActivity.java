/*
 * Shows one user's profile page: the header details, a follow button mirrored in a collapsing
 * toolbar, and a paged list of that user's articles. onCreate resolves the user id, wires the
 * presenter to three listener objects and sends two requests, one for the user info and one for
 * the first page of articles. The results come back through those listeners, which fill the
 * binding, the shared article list and the state view. follow() styles the buttons before the
 * reply arrives, and onFollowResult or the EventBus refresh handler then settle the text and style
 * against the stored userInfo. The app bar offset listener fades the toolbar and the button icons
 * as the header collapses, and onDestroy undoes the registrations made in onCreate.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.UserArticleAdapter;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.comm.share.info.ShareItem;
import com.norrenix.video.live.bbt_video.personal.comm.share.ui.ShareWindowActivity;
import com.norrenix.video.live.bbt_video.personal.fans.MyFansActivity;
import com.norrenix.video.live.bbt_video.personal.follow.MyFollowActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityUserInformationBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import app.timeutil.DensityUtil;
import app.timeutil.StatusBarUtils;
import util.ToastUtils2;

import app.follow.FollowView;

import app.base.PersonalPresenter;

import app.core.PreferenceHelper;

import app.skin2.SkinColors;

import follow.FollowCallback;

import event.EventMessage;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import article.ArticleView.ArticleListCallback;

/**
 * 用户详情界面
 */
public class UserInformationActivity extends ShareWindowActivity {

    /**
     * 绑定
     */
    private ActivityUserInformationBinding binding;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 状态布局
     */
    private StateView stateView;
    /**
     * 已验证的图片Drawable
     */
    private Drawable verifiedIcon;
    /**
     * 未验证的图片Drawable
     */
    private Drawable unverifiedIcon;
    /**
     * 用户详情信息
     */
    private UserInfo userInfo;
    /**
     * 当前页码
     */
    private int pageIndex;
    /**
     * 每页条目数
     */
    private int pageSize;
    /**
     * 文章分页查询参数
     */
    private FindByKeyWordsPageList keyWordsPageList;
    /**
     * 用户的表现层
     */
    private PersonalPresenter presenter;
    /**
     * 关注结果的用户信息处理
     */
    private FollowCallback userInfoBinder;
    /**
     * 文章列表数据适配器
     */
    private UserArticleAdapter articleAdapter;
    /**
     * 已加载的文章列表
     */
    private List<ArticleInfo> articles = new ArrayList<>();
    /**
     * 列表上拉加载更多监听器
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Moves to the next page before querying. If that request fails, onArticlesLoadFailed
            // decrements pageIndex so the next pull asks for the same page again. Because
            // pageIndex starts at 0, the first pull requests page 1.
            pageIndex++;
            keyWordsPageList.setPage(pageIndex);
            presenter.loadKeywords(keyWordsPageList);
        }
    };
    /**
     * 点击关注、取消关注、互相关注的回调监听器
     */
    private FollowView followCallback = new FollowView() {
        @Override
        public void onConcernsLoaded(int requestType, List<UserInfo> list, int pageNum, int pages) {
            //关注列表加载回调
        }

        @Override
        public void onConcernsFailed(int requestType, String msg) {
            //关注列表加载失败回调
        }

        @Override
        public void onFansLoaded(int requestType, List<UserInfo> list, int pageNum, int pages) {
            //粉丝列表加载回调
        }

        @Override
        public void onFansFailed(int requestType, String msg) {
            //粉丝列表加载失败回调
        }

        @Override
        public void onFollowResult(int requestType, int result, String message, Object object) {
            // A result of 0 is treated as success: both buttons leave the loading state set in
            // follow(), and the returned object is handed to userInfoBinder. The button text is
            // not set in this branch.
            if (result == 0) {
                UserInfo userInfo = (UserInfo) object;
                binding.followButton.setLoadingVisibility(View.GONE);
                binding.followButton.setEnabled(true);
                binding.toolbarFollowButton.setLoadingVisibility(View.GONE);
                binding.toolbarFollowButton.setEnabled(true);
                userInfoBinder.bindUserInfo(userInfo);
            } else {
                // On failure the buttons are enabled again. Their text, which follow() cleared, is
                // rebuilt from the activity's stored userInfo, whose concern status follow()
                // leaves unchanged, so both buttons show their state from before the click.
                binding.followButton.setLoadingVisibility(View.GONE);
                binding.followButton.setEnabled(true);
                binding.toolbarFollowButton.setLoadingVisibility(View.GONE);
                binding.toolbarFollowButton.setEnabled(true);
                // A status that is empty, "-1" or "0" takes the else branch. "1" and "2" each get
                // their own text, and any other non-empty value leaves the text cleared.
                if (!TextUtils.isEmpty(UserInformationActivity.this.userInfo.getConcernStatus()) &&
                        !UserInformationActivity.this.userInfo.getConcernStatus().equals("-1") &&
                        !UserInformationActivity.this.userInfo.getConcernStatus().equals("0")) {
                    if (UserInformationActivity.this.userInfo.getConcernStatus().equals("1")) {
                        //已关注
                        binding.followButton.setText(2131820724);
                        binding.toolbarFollowButton.setText(2131820724);
                    } else if (UserInformationActivity.this.userInfo.getConcernStatus().equals("2")) {
                        //互相关注
                        binding.followButton.setText(2131820825);
                        binding.toolbarFollowButton.setText(2131820825);
                    }
                } else {
                    binding.followButton.setText(2131820721);
                    binding.toolbarFollowButton.setText(2131820721);
                }
                // Here userInfo is the activity field, because the local cast above exists only
                // inside the success branch. Restyling to the field's status undoes the style that
                // follow() applied ahead of the request.
                updateFollowButtonStyle(userInfo.getConcernStatus());
                ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            }
        }
    };
    /**
     * 用户信息监听器
     */
    PersonalPresenter.PersonalView userInfoListener = new PersonalPresenter.PersonalView() {
        @Override
        public void onUserInfoLoaded(UserInfo info) {
            // The loaded info replaces the stored userInfo, which follow(), applyConcernFlag and
            // the avatar click all read.
            userInfo = info;
            binding.setUserInfo(info);
            // Bound now, so the binding's own visibility of the buttons does not undo the lines below.
            binding.executePendingBindings();
            // Both follow buttons are hidden when the shown profile's uid equals the logged-in uid
            // from preferences, so a user's own page offers no follow button.
            binding.followButton.setVisibility(info.getUid().equals(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext())) ? View.GONE : View.VISIBLE);
            binding.toolbarFollowButton.setVisibility(info.getUid().equals(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext())) ? View.GONE : View.VISIBLE);
            // Only a real-name status of "1" picks the verified icon. Its bounds were set in
            // setupViews, which setCompoundDrawables needs because it draws the drawable at its
            // existing bounds.
            binding.realNameView.setCompoundDrawables(info.getRealNameStatus().equals("1") ? verifiedIcon : unverifiedIcon, null, null, null);
            updateFollowButtonStyle(userInfo.getConcernStatus());
            // Statuses "-1" and "0" share one text, while "1" and "2" each get their own. Any
            // other value keeps whatever text the layout binding set.
            if (userInfo.getConcernStatus().equals("-1") ||
                    userInfo.getConcernStatus().equals("0")) {
                binding.followButton.setText(2131820721);
                binding.toolbarFollowButton.setText(2131820721);
            } else if (userInfo.getConcernStatus().equals("1")) {
                binding.followButton.setText(2131820724);
                binding.toolbarFollowButton.setText(2131820724);
            } else if (userInfo.getConcernStatus().equals("2")) {
                binding.followButton.setText(2131820825);
                binding.toolbarFollowButton.setText(2131820825);
            }
        }

        @Override
        public void onError(int requestType, String message) {
            // Shows the error page sized to the screen height minus the app bar, so it fills the
            // space below the header. For example, a 2340 px screen with a 900 px app bar gives a
            // 1440 px error view.
            stateView.showError(message).setErrorHeight(DensityUtil.getScreenHeight() - binding.appBarLayout.getHeight())
                    .getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
        }
    };
    /**
     * 文章列表回调
     */
    ArticleListCallback articleListCallback = new ArticleListCallback() {
        @Override
        public void onArticlesLoadFailed(String errorMessage) {
            // The refresh layout's state tells which operation failed, so only that operation is
            // finished as unsuccessful.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                //刷新操作
                binding.refreshLayout.finishRefresh(false);
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                //加载更多操作
                binding.refreshFooter.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
                // Undoes the increment made in onLoadMore. A failed page 3 leaves pageIndex at 2,
                // so the next pull retries page 3.
                pageIndex--;
            }
            // The error page replaces the list only when nothing has been loaded yet. After an
            // earlier page has succeeded, a failure keeps the existing articles on screen.
            if (articles.size() == 0) {
                stateView.showError(errorMessage).setErrorHeight(DensityUtil.getScreenHeight() - binding.appBarLayout.getHeight())
                        .getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
            }
        }

        @Override
        public void onArticlesLoaded(List<ArticleInfo> list, int pageNum, int pages) {
            // Any response not caused by load-more replaces the list. Since refresh is disabled in
            // onCreate, this covers the first page requested there, when the state is neither
            // Loading nor Refreshing.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                articles.clear();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                    //刷新操作
                    if (list.size() > 0) {
                        binding.refreshHeader.setFinishText(getString(2131821104));
                    } else {
                        binding.refreshHeader.setFinishText(getString(2131821023));
                    }
                    binding.refreshLayout.finishRefresh();
                }
            } else {
                //加载更多操作
                binding.refreshFooter.setFinishDuration(100);
                // When the returned page number equals the page count, the footer is closed for
                // good. For example, page 4 of 4 stops any further load-more pulls.
                if (pageNum == pages) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            // New items are appended to the same list the adapter received in setupRecyclerView,
            // so notifying the adapter at the end is enough to show them.
            articles.addAll(list);
            // A non-empty list switches back to the content. An empty first page shows the empty
            // view, sized like the error view.
            if (articles.size() > 0) stateView.showContent();
            else
                stateView.showEmpty(2131624060, getString(2131820703), null)
                        .setEmptyHeight(DensityUtil.getScreenHeight() - binding.appBarLayout.getHeight())
                        .getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
            articleAdapter.notifyDataSetChanged();
        }
    };
    /**
     * 折叠时的偏移量
     */
    private int collapseOffset;
    /**
     * 状态栏高度
     */
    private int scrollRange;
    /**
     * 可折叠的顶部视图监听器
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset is zero when the header is expanded and grows negative as it
            // collapses, so its absolute value measures how far the page has scrolled.
            int absOffset = Math.abs(verticalOffset);
            // Past collapseOffset the toolbar gets an opaque background and fades in over the next
            // scrollRange pixels. Before that point it stays transparent, and its title and follow
            // button are hidden.
            if (absOffset >= collapseOffset) {
                // Dark status bar icons are set only outside night mode; in night mode this branch
                // leaves the icons unchanged.
                if (!PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()))
                    StatusBarUtils.setDarkIcons(UserInformationActivity.this);
                // For example, with collapseOffset 390 px and scrollRange 72 px, an offset of 426
                // gives 36 / 72 + 0.05 = 0.55. The added 0.05 makes the toolbar faintly visible as
                // soon as the threshold is crossed.
                float backViewAlpha = (float) (absOffset - collapseOffset) / scrollRange + 0.05f;
                binding.toolbarLayout.setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
                binding.toolbarLayout.setAlpha(backViewAlpha);
                binding.toolbarTitle.setAlpha(backViewAlpha);
                binding.toolbarFollowButton.setAlpha(backViewAlpha);
            } else {
                StatusBarUtils.setLightIcons(UserInformationActivity.this);
                binding.toolbarLayout.setBackgroundColor(ContextCompat.getColor(BBT_Video_ApplicationWrapper.getApplicationContext(),
                        R.color.transparent));
                binding.toolbarLayout.setAlpha(1f);
                binding.toolbarTitle.setAlpha(0f);
                binding.toolbarFollowButton.setAlpha(0f);
            }
            // Across the range from fully expanded to collapseOffset plus scrollRange, the light
            // and dark back and more buttons cross-fade. With a 462 px range, an offset of 231
            // sets both alphas to 0.5. Beyond that range the alphas keep their last values.
            if (absOffset <= collapseOffset + scrollRange) {
                float backViewAlpha = (float) absOffset / (collapseOffset + scrollRange);
                Log.e("UserInformationActivity", "backViewAlpha: " + backViewAlpha);
                binding.backButton.setAlpha(1 - backViewAlpha);
                binding.backButtonDark.setAlpha(backViewAlpha);
                binding.moreButton.setAlpha(1 - backViewAlpha);
                binding.moreButtonDark.setAlpha(backViewAlpha);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492941);
        // Exposes this activity to the layout's binding variable.
        binding.setActivity(this);
        // Registers the refresh() subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // A uid saved by onSaveInstanceState takes precedence over the intent extra, so a
        // recreated activity shows the same user.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("uid");
        } else {
            userId = getIntent().getStringExtra("uid");
        }
        // A missing or empty uid falls back to "-1" rather than staying empty or null, so the
        // requests and the saved state always carry a non-empty string.
        if (TextUtils.isEmpty(userId)) userId = "-1";
        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        // Both values are computed before setupViews, which uses scrollRange for margins and
        // heights, and before the offset listener registered there can read them.
        collapseOffset = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 130f);
        scrollRange = StatusBarUtils.getStatusBarHeight(BBT_Video_ApplicationWrapper.getApplicationContext());
        setupViews();
        // The presenter's listeners are registered before the requests below are sent, so the
        // results have somewhere to go.
        presenter = new PersonalPresenter();
        presenter.setView(userInfoListener);
        presenter.addFollowListener(followCallback);
        presenter.addThemeListener(articleListCallback);
        presenter.requestUserInfo(userId);
        // The adapter and its shared list are set up before the first article page is requested
        // below.
        setupRecyclerView();
        keyWordsPageList = new FindByKeyWordsPageList();
        // Pull-to-refresh is off and only load-more is enabled, so the article list grows page by
        // page starting from the page requested below.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Paging starts at page 0 with 10 items per page and an empty keyword, filtered by this
        // profile's uid.
        pageIndex = 0;
        pageSize = 10;
        keyWordsPageList.setPage(0);
        keyWordsPageList.setPageSize(pageSize);
        keyWordsPageList.setUid(userId);
        keyWordsPageList.setKeyWords("");
        presenter.loadKeywords(keyWordsPageList);
        userInfoBinder = new FollowCallback();
        // Posted so it runs after layout, when the buttons have measured widths. For example, a
        // 1080 px screen minus a 120 px back button, 108 px for 36 dp, a 210 px follow button and
        // a 120 px more button leaves 522 px for the title.
        binding.rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int availableWidth = DensityUtil.getScreenWidth() - binding.backButton.getWidth() -
                        DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 36f) - binding.toolbarFollowButton.getWidth() - binding.moreButton.getWidth();
                binding.toolbarTitle.setMaxWidth(availableWidth);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        if (shareWindow != null) shareWindow.destroy();
        followCallback = null;
        loadMoreListener = null;
        articleListCallback = null;
        userInfoListener = null;
        // The offset listener is removed from the app bar before its field is cleared.
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener);
        offsetListener = null;
        // Releases the presenter last, after its listener fields have been cleared.
        presenter.release();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Only a click on the view with this id opens an article, and it passes the article at the
        // clicked position from the shared list.
        if (view.getId() == 2131296381) {
            startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articles.get(position));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the same user after the activity is recreated.
        outState.putString("uid", userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // Only event code 3 is handled. Its data is read as a UserInfo carrying the new concern
        // flag, which updates the text and the stored status before the style is redrawn from that
        // status.
        if (eventMessage.getCode() == 3) {
            applyConcernFlag((UserInfo) eventMessage.getData());
            updateFollowButtonStyle(userInfo.getConcernStatus());
        }
    }

    @Override
    public List<ShareItem> getShareItems() {
        List<ShareItem> items = new ArrayList<>();
        // The share window offers a single entry, the tip-off item, which is handled by
        // onTipOffClick.
        items.add(ShareItem.TIP_OFF);
        return items;
    }

    @Override
    protected void onTipOffClick() {
        Bundle arguments = new Bundle();
        // Reports this user under report type "2000" with the profile's uid as the reported id,
        // then hides the share window.
        arguments.putString("reportType", "2000");
        arguments.putString("reportId", userId);
        startActivityWithBundle(ReportActivity.class, arguments);
        shareWindow.hide();
    }

    /**
     * 根据当前的关注状态重新绘制关注按钮
     */
    public void updateFollowButtonStyle(String flag) {
        // A null flag leaves both buttons unchanged, and so does any value other than "-1", "0",
        // "1" or "2".
        if (flag != null) {
            // Not-followed states get one color set, and followed and mutual states get the
            // swapped set. Each button's colors are set first, and then refreshLayout is called on
            // it.
            if (flag.equals("-1") || flag.equals("0")) {
                binding.followButton.setBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.followButton.setPreBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.followButton.setUnableColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.followButton.setNormalTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.followButton.setPreTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.followButton.refreshLayout();
                binding.toolbarFollowButton.setBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.toolbarFollowButton.setPreBgColor(SkinColors.getColor(R.color.colorBlue));
                binding.toolbarFollowButton.setUnableColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.toolbarFollowButton.setNormalTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.toolbarFollowButton.setPreTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
                binding.toolbarFollowButton.refreshLayout();
            } else if (flag.equals("1") || flag.equals("2")) {
                binding.followButton.setBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.followButton.setPreBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.followButton.setUnableColor(SkinColors.getColor(R.color.colorBlue));
                binding.followButton.setNormalTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.followButton.setPreTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.followButton.refreshLayout();
                binding.toolbarFollowButton.setBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.toolbarFollowButton.setPreBgColor(SkinColors.getColor(R.color.colorEditTextBg));
                binding.toolbarFollowButton.setUnableColor(SkinColors.getColor(R.color.colorBlue));
                binding.toolbarFollowButton.setNormalTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.toolbarFollowButton.setPreTextColor(SkinColors.getColor(R.color.colorB5Gray));
                binding.toolbarFollowButton.refreshLayout();
            }
        }
    }

    /**
     * 点击关注按钮触发关注事件
     */
    public void follow(View view) {
        // Only a logged-in user can follow. Otherwise a toast is shown and the login screen opens
        // with login type 259.
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            // Both buttons show a loading state, are disabled and lose their text until
            // onFollowResult restores them, which blocks repeated clicks while the request runs.
            binding.followButton.setLoadingVisibility(View.VISIBLE);
            binding.followButton.setEnabled(false);
            binding.followButton.setText("");
            binding.toolbarFollowButton.setLoadingVisibility(View.VISIBLE);
            binding.toolbarFollowButton.setEnabled(false);
            binding.toolbarFollowButton.setText("");
            //先按点击后的关注状态更新按钮样式
            updateFollowButtonStyle(userInfo.getConcernStatus().equals("-1") || userInfo.getConcernStatus().equals("0") ? "1" : "0");
            presenter.changeConcern(0, PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()), userInfo.getUid(),
                    userInfo.getConcernStatus().equals("-1") || userInfo.getConcernStatus().equals("0") ? "1" : "0");
        } else {
            ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821012);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("to_login_type", 259);
            startActivity(intent);
        }
    }

    public void onClick(View view) {
        // Each id maps to one action, and paired ids share an action; both ids in the first pair
        // close the page.
        switch (view.getId()) {
            case 2131297104:
            case 2131297105:
                finish();
                break;
            case 2131297103:
                // The avatar preview needs the previewer from the base class, loaded user info and
                // a non-empty avatar address.
                if (imagePreviewer != null && userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                    imagePreviewer.showImage(Uri.parse(userInfo.getAvatar()));
                }
                break;
            case 2131297112:
            case 2131297113:
                showShareWindow();
                break;
            case 2131297114:
                // The fans and follow lists are opened for this profile's uid, not for the
                // logged-in user.
                startActivityWithString(MyFansActivity.class, "uid", userId);
                break;
            case 2131297116:
                startActivityWithString(MyFollowActivity.class, "uid", userId);
                break;
        }
    }

    /**
     * 根据关注结果的标记更新关注按钮文字和关注状态
     *
     * @param info 用户详细信息
     */
    private void applyConcernFlag(UserInfo info) {
        // Flags "-1" and "0" mean not followed, and "1" and "2" mean followed, matching
        // updateFollowButtonStyle. Each of these four flags also shows a toast.
        if (info.getFlag().equals("-1") || info.getFlag().equals("0")) {
            //未关注
            binding.followButton.setText(2131820721);
            binding.toolbarFollowButton.setText(2131820721);
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), getResources().getString(2131821332));
        } else if (info.getFlag().equals("1") || info.getFlag().equals("2")) {
            //关注成功
            if (info.getFlag().equals("1")) {
                //已关注
                binding.followButton.setText(2131820724);
                binding.toolbarFollowButton.setText(2131820724);
            } else if (info.getFlag().equals("2")) {
                //互相关注
                binding.followButton.setText(2131820825);
                binding.toolbarFollowButton.setText(2131820825);
            }
            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), getResources().getString(2131820723));
        }
        // The flag is stored as the new concern status whatever its value, so the next follow()
        // click computes its target from it.
        userInfo.setConcernStatus(info.getFlag());
    }

    private void setupViews() {
        // Makes the status bar transparent. The margins and height below then offset the content
        // by scrollRange, the status bar height.
        StatusBarUtils.setTransparent(this);
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener);
        setRoundedBackground(binding.infoCard, R.color.colorWhite, 15);
        AppBarLayout.LayoutParams mcParams = (AppBarLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        // Pulls the header's bottom edge up by one status bar height.
        mcParams.bottomMargin = -scrollRange;
        binding.headerLayout.setLayoutParams(mcParams);
        ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) binding.toolbarLayout.getLayoutParams();
        // The toolbar is 48 dp tall plus the status bar height, for example 144 + 72 = 216 px at
        // density 3. The back button is pushed down by the status bar height below.
        cParams.height = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 48f) + scrollRange;
        binding.toolbarLayout.setLayoutParams(cParams);
        ConstraintLayout.LayoutParams avatarParams = (ConstraintLayout.LayoutParams) binding.backButton.getLayoutParams();
        avatarParams.topMargin = scrollRange;
        binding.backButton.setLayoutParams(avatarParams);
        // setBounds gives each icon its intrinsic size, which setCompoundDrawables in
        // onUserInfoLoaded needs in order to draw it.
        unverifiedIcon = SkinColors.getDrawable(2131624053);
        unverifiedIcon.setBounds(0, 0, unverifiedIcon.getIntrinsicWidth(), unverifiedIcon.getIntrinsicHeight());
        verifiedIcon = SkinColors.getDrawable(2131624094);
        verifiedIcon.setBounds(0, 0, verifiedIcon.getIntrinsicWidth(), verifiedIcon.getIntrinsicHeight());
    }

    /**
     * 设置圆角背景
     *
     * @param bgView  背景
     * @param color   背景颜色
     * @param radious 圆角半径（单位：dp）
     */
    private void setRoundedBackground(View bgView, int color, int radious) {
        // The radius is converted from dp to pixels, so 15 dp at density 3 gives 45 px. The value
        // is repeated eight times as the x and y radii of the four corners.
        int radiousPx = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), radious);
        float[] radiousArray = {radiousPx, radiousPx, radiousPx, radiousPx, radiousPx, radiousPx, radiousPx, radiousPx};
        RectF rect = new RectF(0, 0, 0, 0);
        RoundRectShape roundedRect = new RoundRectShape(radiousArray, rect, new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        ShapeDrawable rootBackground = new ShapeDrawable(roundedRect);
        // The color argument is a resource id resolved through SkinColors, not a color value.
        rootBackground.getPaint().setColor(SkinColors.getColor(color));
        rootBackground.getPaint().setAntiAlias(true);
        rootBackground.getPaint().setStyle(Paint.Style.FILL);
        ViewCompat.setBackground(bgView, rootBackground);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the articles list with this activity, so changes made in the article
        // callbacks need only a notify call.
        articleAdapter = new UserArticleAdapter(this, articles, 2);
        // This activity is the item click listener, so clicks arrive in onItemClick.
        articleAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(articleAdapter);
    }
}
