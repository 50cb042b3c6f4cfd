/*
 * Base for the app's activities. onCreate puts a vertical LinearLayout in place as the
 * android.R.id.content container, so content views and an optional title bar stack inside it, and
 * it starts listening for network changes. It subscribes on EventBus to LoginEvent: codes a
 * subclass registers finish the activity, and codes 7, 0 and 8 open LaunchActivity when login
 * checks are on. A RefreshEvent reruns initData. It also provides intent and keyboard helpers, and
 * finish plays an exit transition unless animateFinish is false.
 */
package com.norrenix.video.live.bbt_video.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.norrenix.video.apputils.network.APN;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.skinlibrary.base.SkinBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.timeutil.AppUtils;
import app.timeutil.StatusBarUtils;

import app.network.ApnNotifier;

import app.core.PreferenceHelper;

import login.LoginPresenter;

import event.LoginEvent;
import com.norrenix.video.live.common.event.RefreshEvent;

public class BaseActivity extends SkinBaseActivity implements StateView.OnErrorClickListener {
    protected RelativeLayout titleBar;
    protected ImageView backButton;
    protected TextView leftText;
    protected TextView titleText;
    protected ImageView rightIcon;
    protected TextView rightText;

    protected ViewGroup contentRoot;
    protected LinearLayout contentLayout;

    protected StateView stateView;

    /**
     * When false, finish skips the exit transition.
     */
    protected boolean animateFinish = true;

    /**
     * When false, codes 7, 0 and 8 are ignored unless the subclass registered them itself.
     */
    protected boolean loginCheckEnabled = true;

    /**
     * Codes whose LoginEvent finishes this activity. A non-empty list also means the activity
     * registered with EventBus, and onDestroy relies on that to decide whether to unregister.
     */
    private List<Integer> eventCodes = new ArrayList<>();

    /**
     * Added in onCreate and removed in onDestroy. On reconnect, only an activity whose simple
     * class name contains "MainActivity" calls autoLogin, so one open screen retries login rather
     * than every one.
     */
    ApnNotifier.ApnListener networkListener = new ApnNotifier.ApnListener() {
        @Override
        public void onNetworkConnected(APN apn) {
            Log.e("bbt_video_live", "onConnected:" + apn.name());
            if (BaseActivity.this.getClass().getSimpleName().contains("MainActivity")) {
                LoginPresenter.autoLogin();
            }
        }

        @Override
        public void onNetworkDisconnected(APN apn) {
            Log.e("bbt_video_live", "onDisconnected:" + apn.name());
        }

        @Override
        public void onApnChanged(APN lastAPN, APN curAPN) {
            Log.e("bbt_video_live", "lastAPN:" + lastAPN.name() + ",curAPN:" + curAPN.name());
        }
    };

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void initData() {
    }

    /**
     * Lazily builds the title bar. It inserts the bar layout ahead of the content through
     * addContentLayout, looks up its views, and pushes the bar down by the status bar height so it
     * sits below the translucent status bar. The cast below holds only if the bar's parent in that
     * layout is a FrameLayout.
     */
    protected void initTitleBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        StatusBarUtils.setTranslucent(this);
        if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setLightMode(this);
        }
        addContentLayout(2131492892);
        titleBar = findViewById(2131296905);
        backButton = findViewById(2131296907);
        leftText = findViewById(2131296908);
        titleText = findViewById(2131296912);
        rightIcon = findViewById(2131296910);
        rightText = findViewById(2131296911);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        titleBar.setLayoutParams(layoutParams);

    }

    /**
     * Builds the title bar on first use, so callers never need to call initTitleBar first.
     */
    protected void setTitleRes(@StringRes int title) {
        if (titleBar == null) {
            initTitleBar();
        }
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    protected void setTitleText(String title) {
        if (titleBar == null) {
            initTitleBar();
        }
        // An empty or null title leaves the current text unchanged.
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(LoginEvent event) {
        // Acts when the code is registered by this activity, or when it is 7, 0 or 8 and login
        // checks are enabled.
        if (eventCodes.contains(event.getCode())
                || ((event.getCode() == 7
                || event.getCode() == 0
                || event.getCode() == 8
        )
                && loginCheckEnabled)) {

            if ((event.getCode() == 7
                    || event.getCode() == 0
                    || event.getCode() == 8
            )
                    && loginCheckEnabled) {
                String activityName = AppUtils.getTopActivityName(this);
                // Skips launching when a login screen is already on top, so the launch screen is
                // not stacked again.
                if (!activityName.contains("LoginActivity")) {
                    startActivityClass(LaunchActivity.class);
                }
            }

            if (eventCodes.contains(event.getCode())) {
                finish();
            }

            // Example: a code-7 event with checks on opens LaunchActivity, finishes the activity
            // if 7 is registered, and uses the specific transition. Codes 0 and 8 use no
            // animation.
            if (event.getCode() == 7) {
                overridePendingTransition(2130772010, 2130772010);
            } else {
                overridePendingTransition(0, 0);
            }
        }

    }

    /**
     * Returns silently until onCreate has created contentLayout. The new view goes in at index 0,
     * so index 1 holds the earlier content, which gets the StateView. Example: children [page]
     * become [bar, page], and the StateView wraps page.
     */
    protected void addContentLayout(int layoutId) {
        if (contentLayout == null) {
            return;
        }
        View layoutView = LayoutInflater.from(this).inflate(layoutId, contentLayout, false);
        contentLayout.addView(layoutView, 0);
        View contentView = contentLayout.getChildAt(1);
        if (contentView != null) {
            stateView = StateView.inject(contentView);
            stateView.setOnErrorClickListener(this);
        }
    }

    @Override
    public void onErrorClick() {
    }

    protected void registerEventCode(int code) {
        eventCodes.add(code);
        // The check keeps repeated calls from registering twice. A repeated code only adds a
        // duplicate entry, which contains still treats as one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshEvent event) {
        initData();
    }

    /**
     * Inflates against contentLayout without attaching, so the layout's own params apply, and then
     * appends the view. No StateView is injected here; addContentLayout or setContentView(View)
     * does that.
     */
    @Override
    public void setContentView(int layoutId) {
        if (contentLayout == null) {
            return;
        }
        View layoutView = LayoutInflater.from(this).inflate(layoutId, contentLayout, false);
        contentLayout.addView(layoutView);
    }

    @Override
    public void setTitle(int titleRes) {
        // A title resource of -1 is skipped, and so is the call before a title bar exists.
        if (titleText != null && titleRes != -1) {
            titleText.setText(getResources().getString(titleRes));
        }
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
        stateView = StateView.inject(view);
        stateView.setOnErrorClickListener(this);
    }

    protected void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Every start helper builds a fresh Intent and ends in startActivityWithIntent, which sets the
     * explicit target class.
     */
    protected void startActivityClass(Class<?> clazz) {
        Intent intent = new Intent();
        startActivityWithIntent(intent, clazz);
    }

    protected void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityWithIntent(intent, clazz);
    }

    protected void startActivityWithInt(Class<?> clazz, String key, int value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        startActivityWithIntent(intent, clazz);
    }

    protected void startActivityWithIntent(Intent intent, Class<?> clazz) {
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * value must be Parcelable, or the cast throws ClassCastException.
     */
    protected void startActivityWithParcelable(Class<?> clazz, String key, Object value) {
        Intent intent = new Intent();
        intent.putExtra(key, (Parcelable) value);
        startActivityWithIntent(intent, clazz);
    }

    protected void startActivityWithString(Class<?> clazz, String key, String value) {
        Intent intent = new Intent();
        // The extra is left out when either key or value is empty, and the activity still starts.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        startActivityWithIntent(intent, clazz);
    }

    @Override
    public void finish() {
        super.finish();
        if (animateFinish) {
            overridePendingTransition(2130772019, 2130772020);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The system content frame gives up its id to the new LinearLayout, so later lookups of
        // android.R.id.content find this layout rather than the frame.
        contentRoot = findViewById(android.R.id.content);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(android.R.id.content);
        contentRoot.setId(View.NO_ID);
        contentRoot.addView(contentLayout);

        ApnNotifier.getInstance().addListener(networkListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ApnNotifier.getInstance().removeListener(networkListener);
        networkListener = null;

        // Unregisters only when codes were registered, since registerEventCode is the one place
        // this class registers with EventBus.
        if (eventCodes.size() > 0) {
            eventCodes.clear();
            eventCodes = null;
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring after process recreation triggers an automatic login attempt.
        LoginPresenter.autoLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
