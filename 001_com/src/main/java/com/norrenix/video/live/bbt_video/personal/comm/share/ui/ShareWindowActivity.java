/*
 * Base of detail screens that share a bottom action window. showShareWindow builds the window once
 * from getShareItems() and shows it, and a tap is matched back to its ShareItem to run refresh,
 * report, the text size dialog or the night theme switch. onCreate also sets up a page-wide state
 * view, an image previewer, and a PersonalPresenter whose collect results reach onCollectSuccess
 * and onCollectStateChanged. Most hooks are empty or pass along a chain (refresh, retry and report
 * each go by several names), so a subclass can override whichever name it uses. onDestroy tears
 * down the window and releases the presenter.
 */
package com.norrenix.video.live.bbt_video.personal.comm.share.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentWindowActivity;
import com.norrenix.video.live.bbt_video.personal.comm.CommonWindow;
import com.norrenix.video.live.bbt_video.personal.comm.ImagePreviewer;
import com.norrenix.video.live.bbt_video.personal.comm.PopupInListLayoutAdapter;
import com.norrenix.video.live.bbt_video.personal.comm.share.info.ShareItem;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.WindowShareBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.base.PersonalPresenter;
import app.collect.CollectView;
import app.core.PreferenceHelper;
import app.timeutil.OnItemClickListener;
import app.timeutil.StatusBarUtils;
import dialog.FontSettingHandler;
import event.FontSizeEvent;
import com.norrenix.video.live.common.event.RefreshEvent;
import skinloader.SkinCallback;
import ui.font.SkinManager;
import util.ToastUtils2;

/**
 * Base of the detail screens (article, video, user page, article audit) with a share window: a
 * bottom popup of the actions getShareItems() lists (refresh, report, text size, night theme).
 * It also holds what those screens share: a state view over the whole page, an image previewer,
 * the presenter for follow and collect, and the position and kind of the comment being written.
 */
public class ShareWindowActivity extends CommentWindowActivity implements OnItemClickListener {
    /**
     * Null until the share window is first shown.
     */
    protected ShareWindow shareWindow;
    protected ImagePreviewer imagePreviewer;
    /**
     * Covers the whole page (title bar included) while it loads.
     */
    protected StateView pageStateView;
    protected PersonalPresenter personalPresenter;
    /**
     * The same presenter as personalPresenter, under the name the article screen uses.
     */
    protected PersonalPresenter userPresenter;
    /**
     * The comment list row the reply being written answers.
     */
    protected int clickPosition;
    public int commentPosition;
    /**
     * What the comment being written answers (the screen's own codes: the page, a comment, a
     * reply).
     */
    protected int commentType;

    /**
     * Collect results of personalPresenter.
     */
    private CollectView collectView = new CollectView() {
        @Override
        public void onResult(int errorCode, String message, Object o) {
            // On success both hooks run, onCollectSuccess first; any other code only shows a
            // toast.
            if (errorCode == 0) {
                onCollectSuccess();
                onCollectStateChanged();
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
        }

        @Override
        public void onListLoaded(int errorCode, String type, List<ArticleInfo> articles, List<VInfo> videos,
                                 List<GInfo> goods, int page, int totalPages) {
        }
    };

    private OnItemClickListener shareItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The list is looked up again here, while the window keeps the list from its first
            // showing. getShareItems() must therefore return the same actions in the same order on
            // every call; for example, position 1 of [REFRESH, TIP_OFF] is the report action.
            List<ShareItem> items = getShareItems();
            // A position outside the list does nothing.
            if (position < 0 || position >= items.size()) {
                return;
            }
            ShareItem item = items.get(position);
            // Identity comparison works because the four constants are the only ShareItem
            // instances. Refresh and report do not close the window here, while text size and
            // theme close it before opening their own dialog or change.
            if (item == ShareItem.REFRESH) {
                onRefreshClick();
            } else if (item == ShareItem.TIP_OFF) {
                onReportClick();
            } else if (item == ShareItem.CHANGE_FONT) {
                shareWindow.dismiss();
                showFontSetting();
            } else if (item == ShareItem.CHANGE_THEME) {
                shareWindow.dismiss();
                switchTheme();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageStateView = StateView.inject(contentLayout);
        // Screens that keep no state view of their own use the page's under BaseActivity's name.
        stateView = pageStateView;
        imagePreviewer = new ImagePreviewer(imageWatcherHelper);
        personalPresenter = new PersonalPresenter();
        personalPresenter.addCollectListener(collectView);
        // An alias, not a second presenter, so releasing personalPresenter in onDestroy covers
        // both names.
        userPresenter = personalPresenter;
    }

    /**
     * The actions of the share window, in the order shown.
     */
    public List<ShareItem> getShareItems() {
        // The base shows an empty window; each screen returns its own actions.
        return new ArrayList<>();
    }

    public void showShareWindow() {
        // Built only once, with the first list; later calls reuse it.
        if (shareWindow == null) {
            shareWindow = new ShareWindow(this, getShareItems(), shareItemListener);
        }
        shareWindow.showPopupWindow();
    }

    /**
     * The more button of the player.
     */
    public void showMoreMenu() {
        showShareWindow();
    }

    public PersonalPresenter getFollowPresenter() {
        return personalPresenter;
    }

    /**
     * Share window "refresh". The screens answer it under three names; each default passes it on.
     */
    protected void onRefreshClick() {
        // A screen may override onRefreshClick, onShareRefresh or onRefresh. Overriding a higher
        // one without calling super cuts off the ones below it.
        onShareRefresh();
    }

    protected void onShareRefresh() {
        onRefresh();
    }

    /**
     * The screen loads its content again (the end of the refresh and retry names).
     */
    public void onRefresh() {
    }

    /**
     * A state view's retry: the screen loads what failed again.
     */
    @Override
    public void onErrorClick() {
        // Retry ends in onRefresh unless onRetryClick is overridden, so a screen that reloads in
        // onRefresh handles retry as well.
        onRetryClick();
    }

    public void onRetryClick() {
        onRefresh();
    }

    /**
     * Share window "report", under three names as "refresh" is.
     */
    protected void onReportClick() {
        // Report ends in onShareTipOff, which does nothing by default.
        onTipOffClick();
    }

    protected void onTipOffClick() {
        onShareTipOff();
    }

    protected void onShareTipOff() {
    }

    /**
     * A collect or uncollect of personalPresenter went through.
     */
    public void onCollectSuccess() {
    }

    public void onCollectStateChanged() {
    }

    /**
     * The comment was posted.
     */
    public void onCommentSuccess() {
    }

    @Override
    public void onSubmitSuccess() {
        // super runs first, so the parent's handling of the posted comment comes before
        // onCommentSuccess.
        super.onSubmitSuccess();
        onCommentSuccess();
    }

    /**
     * The night theme was switched on or off.
     */
    protected void onSkinChanged() {
    }

    /**
     * The list and content rows of the screens report clicks here.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * White status bar with dark icons.
     */
    protected void setWhiteStatusBar() {
        StatusBarUtils.setLightMode(this);
    }

    /**
     * While the player's controls are hidden, a horizontal swipe is the content's, not a swipe
     * back.
     */
    protected void setControlsVisible(boolean visible) {
        // Visible controls re-enable swipe back; hidden controls turn it off.
        setSwipeBackEnable(visible);
    }

    private void showFontSetting() {
        // A new handler is made for each opening, and its selection is refreshed before it
        // appears.
        FontSettingHandler fontSetting = new FontSettingHandler(this);
        fontSetting.setListener(new FontSettingHandler.FontSettingListener() {
            @Override
            public void onLanguageSelected() {
                // Posted on the default EventBus so every subscribed screen can apply the new text
                // size.
                EventBus.getDefault().post(new FontSizeEvent());
            }
        });
        fontSetting.refreshSelection();
        fontSetting.show();
    }

    /**
     * Turns the blue-night skin on or off, as the settings switch does.
     */
    private void switchTheme() {
        // The application context is kept final for use inside the skin callback; only the status
        // bar calls use the activity.
        final Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        if (PreferenceHelper.isNightMode(context)) {
            // Turning night mode off happens at once: default skin, preference set to false, day
            // status bar, then a RefreshEvent and the onSkinChanged hook.
            SkinManager.getInstance().restoreDefaultSkin();
            PreferenceHelper.setNightMode(context, false);
            StatusBarUtils.applyDayStatusBar(this);
            EventBus.getDefault().post(new RefreshEvent());
            onSkinChanged();
        } else {
            // Turning night mode on waits for the skin to load. Only onSuccess stores the
            // preference, so a failure leaves day mode in place and only toasts the message.
            SkinManager.getInstance().loadSkin("theme_blueNight.skin", new SkinCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    PreferenceHelper.setNightMode(context, true);
                    StatusBarUtils.applyNightStatusBar(ShareWindowActivity.this);
                    EventBus.getDefault().post(new RefreshEvent());
                    onSkinChanged();
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtils2.show(context, msg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The window exists only if it was ever shown.
        if (shareWindow != null) {
            shareWindow.destroy();
        }
        personalPresenter.release();
    }

    /**
     * Bottom popup with a row of the screen's actions and a cancel button.
     */
    public static class ShareWindow extends CommonWindow {
        private WindowShareBinding binding;
        private PopupInListLayoutAdapter adapter;

        public ShareWindow(Context context, List<ShareItem> items, OnItemClickListener listener) {
            // CommonWindow's constructor must build the content view and call onViewCreated, since
            // binding is used on the next line and is set nowhere else. Because binding has no
            // field initializer, the value set there is not cleared after super returns.
            super(context);
            // The actions sit in a single horizontal row.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new PopupInListLayoutAdapter(context, items);
            adapter.setOnItemClickListener(listener);
            binding.recyclerView.setAdapter(adapter);
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.window_share);
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);
            binding = DataBindingUtil.bind(contentView);
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void hide() {
            dismiss();
        }

        public void destroy() {
            // The listener is cleared before dismissing, so no late tap reaches the activity being
            // destroyed.
            adapter.clearItemClickListener();
            dismiss();
        }
    }
}
