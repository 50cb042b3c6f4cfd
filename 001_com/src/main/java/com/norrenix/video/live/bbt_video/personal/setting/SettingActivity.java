/*
 * A settings screen that shows and edits local preferences (notifications, network pictures, the
 * blue night skin and font size), clears the cache, checks for updates and offers logout and
 * account deactivation. onCreate binds the layout, connects a LoginPresenter to accountListener
 * and resultListener to DataManager, loads the stored UserInfo from Realm and subscribes to
 * UserInfoDispatcher, then calls initSettings to fill the views from PreferenceHelper. Clicks are
 * dispatched in onClick by view id, and most actions open a dialog whose listener field does the
 * real work. userInfo is shared between the Realm query, onUserInfoChanged and onClick, while
 * tapCount and logOffPending are shared between the title click handler and tasks on tapTimer.
 * onDestroy cancels the timer, releases the presenter and unregisters the listeners added in
 * onCreate.
 */
package com.norrenix.video.live.bbt_video.personal.setting;

import dialog.ConfirmDialog;
import dialog.FontSettingHandler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.core.CacheManager;
import app.core.PreferenceHelper;
import app.database.QueryCallback;
import app.database.RealmHelper;
import app.skin.AttrValue;
import app.timeutil.AppUtils;
import app.timeutil.StatusBarUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;
import app.user.UserInfoDispatcher;
import app.user.UserInfoListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;
import com.norrenix.video.live.bbt_video.login.ui.LaunchActivity;
import com.norrenix.video.live.bbt_video.personal.about.AboutUsActivity;
import com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity;
import com.norrenix.video.live.bbt_video.personal.authentication.ui.MyAuthenticationActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivitySettingBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.live.widget.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import data.DataListener;
import data.DataManager;

import callback.SuccessCallback;

import config.ConfigManager;

import login.LoginListener;
import login.LoginPresenter;

import event.FontSizeEvent;
import event.LoginEvent;
import event.NetPicShownEvent;
import com.norrenix.video.live.common.event.RefreshEvent;

import skinloader.SkinCallback;

import ui.font.SkinManager;

import progress.ProgressDialog;

/**
 * Receives UserInfoListener callbacks so that userInfo follows changes made elsewhere after the
 * initial Realm load.
 */
public class SettingActivity extends SwipeBackActivity implements UserInfoListener {
    private ActivitySettingBinding binding;
    private ConfirmDialog clearCacheDialog;
    private FontSettingHandler languageDialog;
    private LoginPresenter presenter;
    /**
     * Becomes true once enough quick title taps have been counted, after which the next tap opens
     * logoutDialog; it is cleared by tapTimer tasks.
     */
    private boolean logOffPending = false;
    /**
     * java.util.Timer runs its tasks on its own background thread, so the reset tasks write
     * tapCount and logOffPending off the main thread.
     */
    public  Timer tapTimer = new Timer();
    int tapCount = 0;
    private ConfirmDialog logoutDialog;

        /**
         * Stays null when the Realm query returns no rows or reports an error, until
         * onUserInfoChanged supplies a value.
         */
        private UserInfo userInfo;



    /**
     * Confirming asks the presenter to deactivate the account, and the outcome arrives later in
     * accountListener.onDeactivateResult; both buttons dismiss the dialog.
     */
    ConfirmDialog.ConfirmDialogListener logoutDialogListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            presenter.deactivateAccount();
            logoutDialog.dismiss();
        }

        @Override
        public void cancel() {
            logoutDialog.dismiss();
        }
    };


    /**
     * Of the LoginListener callbacks, only the logout and deactivation results are handled. A
     * status code of 0 counts as success.
     */
    LoginListener accountListener = new LoginListener() {
        @Override
        public void onLoginStart(BBT_ILogin.LOGIN_TYPE login_type) {
        }

        @Override
        public void onLogoutResult(int statusCode, String message) {
            if(statusCode==0){
                // On success, goes to LaunchActivity and posts LoginEvent 5, one of the two codes
                // registered in onCreate.
                startActivityClass(LaunchActivity.class);
                EventBus.getDefault().post(new LoginEvent(5));
            }else {
                // The failure toast is posted through ThreadUtils.runOnUiThread, so it is shown on
                // the UI thread whichever thread delivers the result.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, message);
                    }
                });
            }
        }

        @Override
        public void onLoginComplete() {
        }

        @Override
        public void onThirdPartyLogin(BBT_ILogin.LOGIN_TYPE login_type, QQLogin qqLogin, WeChatLogin weChatLogin, String s) {
        }

        @Override
        public void onDeactivateResult(int statusCode, String message) {
            // The server message is shown for every result, success or failure, and the navigation
            // below runs only for code 0, posting LoginEvent 6.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
                }
            });
            if(statusCode==0){
                startActivityClass(LaunchActivity.class);
                EventBus.getDefault().post(new LoginEvent(6));
            }
        }




        @Override
        public void onLoginError(BBT_ILogin.LOGIN_TYPE login_type, int statusCode, String message) {
        }

    };

    /**
     * After a font size is chosen, the label is refreshed and a FontSizeEvent is posted so that
     * subscribers elsewhere can react to the new size.
     */
    FontSettingHandler.FontSettingListener languageListener = new FontSettingHandler.FontSettingListener() {
        @Override
        public void onLanguageSelected() {
            updateLanguageText();
            EventBus.getDefault().post(new FontSizeEvent());
        }
    };

    /**
     * Shared by all three switches and told apart by view id. Each case writes the new state to
     * PreferenceHelper, and the night mode case also swaps the skin.
     */
    SwitchButton.SwitchListener switchListener = new SwitchButton.SwitchListener() {

        @Override
        public void onCheckedChanged(SwitchButton v, final boolean isChecked) {
            switch (v.getId()) {
                case R.id.btn_noti_on:
                    PreferenceHelper.setNotificationOn(BBT_Video_ApplicationWrapper.getApplicationContext(), isChecked);
                    break;
                case R.id.btn_shown_scenary:
                    PreferenceHelper.setNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext(), isChecked);
                    // NetPicShownEvent is posted only when the option is turned on; turning it off
                    // only stores the preference.
                    if (isChecked)
                        EventBus.getDefault().post(new NetPicShownEvent());
                    break;
                // The theme change is shown as a crossfade. A snapshot of the whole window is laid
                // over it as a full-size view and faded from alpha 1 to 0 over 300 ms, while the
                // skin is swapped underneath at the start of the animation.
                case R.id.btn_blue_night_mode:
                    //执行动画
                    final Window window = getWindow();
                    final View decorView = window.getDecorView();

                    final Bitmap bitmap = captureView(decorView);
                    // When the snapshot is null or the decor view is not a ViewGroup, nothing in
                    // this case runs, so neither the skin nor the night mode preference changes.
                    if (decorView instanceof ViewGroup && bitmap != null) {
                        View capture = new View(SettingActivity.this);
                        ViewCompat.setBackground(capture, new BitmapDrawable(getResources(), bitmap));
                        ((ViewGroup) decorView).addView(capture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(capture, "alpha", 1f, 0f);
                        alpha.setDuration(300);
                        alpha.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                if (isChecked) {
                                    // The night mode preference is written only in onSuccess, so a
                                    // failed skin load leaves it unchanged and shows the failure
                                    // message.
                                    SkinManager.getInstance().loadSkin("theme_blueNight.skin", new SkinCallback() {
                                        @Override
                                        public void onSuccess() {

                                            PreferenceHelper.setNightMode(BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                                            EventBus.getDefault().post(new RefreshEvent());
                                            StatusBarUtils.applyNightStatusBar(SettingActivity.this);

                                        }

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onFailed(String msg) {
                                            ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                                        }
                                    });
                                } else {
                                    // Turning the mode off takes effect at once. It stores false,
                                    // switches to the day status bar, restores the default skin
                                    // and posts RefreshEvent.
                                    PreferenceHelper.setNightMode(BBT_Video_ApplicationWrapper.getApplicationContext(), false);
                                        StatusBarUtils.applyDayStatusBar(SettingActivity.this);

                                    SkinManager.getInstance().restoreDefaultSkin();
                                    EventBus.getDefault().post(new RefreshEvent());
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The overlay is removed before the bitmap is recycled, so the
                                // view no longer draws that bitmap once it is freed.
                                super.onAnimationEnd(animation);
                                ((ViewGroup) decorView).removeView(capture);
                                bitmap.recycle();
                            }
                        });
                        alpha.start();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Only code -1 shows a warning toast, but every result closes the progress dialog opened by
     * the update check in onClick.
     */
    DataListener resultListener = new DataListener() {
        @Override
        public void onResult(int code, String message) {
            if(code==-1){
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, message);
                    }
                });
            }
            ProgressDialog.cancelProgress();
        }
    };

    /**
     * Registered with ConfigManager just before checkVersion. A true result shows a success toast,
     * and false shows nothing here.
     */
    SuccessCallback successListener = new SuccessCallback() {
        @Override
        public void onResult(boolean isSuccess) {
            if (isSuccess) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_success, 2131820827);
                    }
                });
            }
        }
    };

    /**
     * Confirming clears the cache and then waits in one or two delayed steps before showing the
     * new size, the completion toast and closing the dialog.
     */
    ConfirmDialog.ConfirmDialogListener clearCacheListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            // Shows a fixed string resource while the clear runs; the real size is written back by
            // the delayed tasks below.
            binding.tvCacheSize.setText(2131820918);
            CacheManager.getInstance().clearAllCache(SettingActivity.this);

            // The wait before re-reading the size grows with what is left after clearAllCache:
            // remaining bytes are cut to whole MiB, then multiplied by 20 ms. For example, 50 MiB
            // gives 1000 ms. Anything under 1 MiB gives 0 ms, because the divisions are integer.
            long size = CacheManager.getInstance().getCacheSize(SettingActivity.this) / 1024L / 1024L * 20L;


            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The remaining size is re-read here in KiB, using integer division.
                    long clearSize = CacheManager.getInstance().getCacheSize(SettingActivity.this);
                    clearSize = clearSize / 1024L;

                    // If more than 1 KiB remains, a second wait is added: whole MiB times 10 ms.
                    // For example, 30720 KiB becomes 30 MiB and a 300 ms wait. At 512 KiB the wait
                    // rounds to 0 ms but is still posted. At 0 or 1 KiB the views update at once.
                    if (clearSize > 1L) {
                        long clearFinishDelay = clearSize / 1024L * 10L;
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                binding.tvCacheSize.setText(CacheManager.getInstance().getFormattedCacheSize(SettingActivity.this));
                                ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131820916);
                                clearCacheDialog.dismiss();
                            }
                        }, clearFinishDelay);
                    } else {
                        binding.tvCacheSize.setText(CacheManager.getInstance().getFormattedCacheSize(SettingActivity.this));
                        ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131820916);
                        clearCacheDialog.dismiss();
                    }

                }
            }, size);
        }

        // Cancelling only closes the dialog and leaves the cache untouched.
        @Override
        public void cancel() {
            clearCacheDialog.dismiss();
        }
    };

    /**
     * Builds the view's drawing cache, passes it through Bitmap.createBitmap and turns the cache
     * off again. Returns null when no drawing cache was produced.
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            Bitmap b1 = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
            return b1;
        }
        return null;
    }

    /**
     * Measures the cache in whole KiB. Anything under 1024 bytes counts as empty: for example, 800
     * bytes gives 0. In that case a toast is shown, the size label is refreshed and false is
     * returned, so no confirmation dialog is opened.
     */
    private boolean isCacheAvailable() {
        long size = CacheManager.getInstance().getCacheSize(SettingActivity.this);
        size = size / 1024L;

        if (size < 1L) {
            ToastUtils2.showTextRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131820907);
            binding.tvCacheSize.setText(CacheManager.getInstance().getFormattedCacheSize(SettingActivity.this));
            return false;
        }
        return true;
    }

    /**
     * Picks the label from the stored font size, reading the preference again for each comparison.
     */
    private void updateLanguageText() {

        // Only font size values 0 to 3 have a label. Any other value leaves the current text
        // unchanged.
        if (PreferenceHelper.getFontSize(BBT_Video_ApplicationWrapper.getApplicationContext()) == 0) {
            binding.tvLanguage.setText(getString(2131821089));
        } else if (PreferenceHelper.getFontSize(BBT_Video_ApplicationWrapper.getApplicationContext()) == 1) {
            binding.tvLanguage.setText(getString(2131821091));
        } else if (PreferenceHelper.getFontSize(BBT_Video_ApplicationWrapper.getApplicationContext()) == 2) {
            binding.tvLanguage.setText(getString(2131820998));
        } else if (PreferenceHelper.getFontSize(BBT_Video_ApplicationWrapper.getApplicationContext()) == 3) {
            binding.tvLanguage.setText(getString(2131820969));
        }
    }

    /**
     * Fills the views from stored preferences before adding listeners. At the time of the
     * setChecked calls no change listener is set, so opening the screen writes no preferences and
     * plays no night mode animation.
     */
    private void initSettings() {
        binding.tvCacheSize.setText(CacheManager.getInstance().getFormattedCacheSize(this));
        updateLanguageText();
        binding.switchBlueNight.setChecked(PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()));
        binding.switchShowNetPicture.setChecked(PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()));
        binding.switchNotification.setChecked(PreferenceHelper.isNotificationOn(BBT_Video_ApplicationWrapper.getApplicationContext()));

        binding.switchBlueNight.setOnCheckedChangeListener(switchListener);
        binding.switchShowNetPicture.setOnCheckedChangeListener(switchListener);
        binding.switchNotification.setOnCheckedChangeListener(switchListener);
        // The account rows are shown only for a logged-in user. Their visibility is decided here,
        // once, when the screen is created.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            binding.accountDivider.setVisibility(View.GONE);
            binding.authenticationRow.setVisibility(View.GONE);
            binding.accountSecurityRow.setVisibility(View.GONE);
            binding.logoffRow.setVisibility(View.GONE);

        } else {
            binding.accountDivider.setVisibility(View.VISIBLE);
            binding.authenticationRow.setVisibility(View.VISIBLE);
            binding.accountSecurityRow.setVisibility(View.VISIBLE);
            binding.logoffRow.setVisibility(View.VISIBLE);
        }




        // The same five attribute-to-resource pairs are applied to each of the three switches.
        List<AttrValue> attrValues = new ArrayList<>();
        attrValues.add(new AttrValue("sb_button_color", 2131099724));
        attrValues.add(new AttrValue("sb_buttonstroke_color", 2131099725));
        attrValues.add(new AttrValue("sb_uncheck_color", 2131099727));
        attrValues.add(new AttrValue("sb_uncheckedbg_color", 2131099728));
        attrValues.add(new AttrValue("sb_checked_color", 2131099726));
        applySkinAttrs(binding.switchBlueNight, attrValues);
        applySkinAttrs(binding.switchShowNetPicture, attrValues);
        applySkinAttrs(binding.switchNotification, attrValues);

    }

    /**
     * Replaces whatever the Realm query stored with the latest info sent by UserInfoDispatcher.
     */
    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Dispatches clicks by view id. Ids without a case are ignored.
     */
    public void onClick(View view){

        switch (view.getId()) {

            case R.id.Account_Security:
                startActivityClass(AccountSecurityActivity.class);
                break;
            case R.id.reset_account:
                // A real-name status of "0" opens the authentication screen, and any other status
                // shows a toast instead. userInfo comes from the Realm query or from
                // onUserInfoChanged.
                if (userInfo.getRealNameStatus().equals("0")) {
                    startActivityClass(MyAuthenticationActivity.class);
                } else {
                    ToastUtils2.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), getResources().getString(2131820899));
                }
                break;
            case R.id.ll_about:
                startActivityClass(AboutUsActivity.class);
                break;

            case R.id.ll_change_language:
                // The dialog is created once and reused. refreshSelection runs before every show,
                // so the dialog reflects the stored size each time it opens.
                if (languageDialog == null) {
                    languageDialog = new FontSettingHandler(this);
                    languageDialog.setListener(languageListener);
                }
                languageDialog.refreshSelection();
                languageDialog.show();

                break;
            case R.id.tv_clear_cache:
                // The confirmation dialog is offered only when at least 1 KiB is cached. Like the
                // font dialog, it is built lazily and then reused.
                if (isCacheAvailable()) {
                    if (clearCacheDialog == null) {
                        clearCacheDialog = new ConfirmDialog(this);
                        clearCacheDialog.attachActivity(this);
                        clearCacheDialog.setTitleText(getString(2131821150));
                        clearCacheDialog.setMessageText(getString(2131820917));
                        clearCacheDialog.setCancelText(getString(2131820662));
                        clearCacheDialog.setDialogListener(clearCacheListener);
                    }
                    clearCacheDialog.show();
                }
                break;
            case R.id.tv_logoff:
                // The logout outcome comes back through accountListener.onLogoutResult.
                presenter.logout();
                break;
            case R.id.ll_updateVersion:
                // The callback is set before the request starts, and the progress dialog shown
                // here is closed by resultListener.
                ConfigManager.getInstance().setSuccessCallback(successListener);
                ProgressDialog.showProgressRes(true, this, 2131821122);
                DataManager.getInstance().checkVersion();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding, and setActivity makes this activity
        // available to it.
        binding = DataBindingUtil.setContentView(this, 2131492937);
        binding.setActivity(this);
        setTitleRes(2131821213);
        // Codes 5 and 6 match the LoginEvent values posted after logout and after deactivation.
        registerEventCode(5);
        registerEventCode(6);
        presenter = new LoginPresenter(this);
        presenter.setLoginListener(accountListener);
        DataManager.getInstance().addDataListener(resultListener);

        // The first stored UserInfo row is used, and an empty result sets the field to null.
        // onError leaves the field as it was.
        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> list) {
                if (list.size() != 0) {
                    userInfo = list.get(0);
                } else {
                    userInfo = null;
                }
            }

            @Override
            public void onError(String message) {

            }
        });
        UserInfoDispatcher.addListener(this);
        //初始化
        initSettings();

        // Repeated taps on the title view unlock the account log-off dialog
        if (AppUtils.isDebuggable(this)) {
            // Counting trace: each tap before the unlock increases tapCount and schedules its own
            // reset 2 s later. The tap that finds tapCount already at 5, which is the sixth, sets
            // logOffPending, and the next tap opens the dialog. For example, with taps at 0.0 s to
            // 1.0 s and a seventh at 1.2 s, the dialog opens, and the task from the first tap
            // resets both values at 2.0 s.
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("SettingActivity", "count:" + tapCount + ";isLogOff:" + logOffPending);
                    if (logOffPending) {
                        if (logoutDialog == null) {
                            logoutDialog = new ConfirmDialog(SettingActivity.this);
                            logoutDialog.attachActivity(SettingActivity.this);
                            // The dialog cannot be closed by the back key or by a touch outside
                            // it; only its buttons dismiss it.
                            logoutDialog.setCanceledOnTouchOutside(false);
                            logoutDialog.setCancelable(false);
                            logoutDialog.setTitleText(getString(2131821004));
                            logoutDialog.setMessageText(getString(2131821162));
                            logoutDialog.setCancelText(getString(2131820662));
                            logoutDialog.setDialogListener(logoutDialogListener);
                        }
                        logoutDialog.show();
                    } else {
                        if (tapCount >= 5) {
                            logOffPending = true;
                        }
                        tapCount++;
                        tapTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                logOffPending = false;
                                tapCount = 0;
                            }
                        }, 2000);
                    }
                }
            });
        }
    }


    /**
     * Undoes the registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops any pending reset tasks, and the field is then set to null.
        tapTimer.cancel();
        tapTimer = null;
        presenter.release();
        // Removes the data listener registered in onCreate.
        DataManager.getInstance().removeDataListener();
        ConfigManager.getInstance().clearSuccessCallback();

        UserInfoDispatcher.removeListener(this);
        /*remove listener*/

        languageListener = null;
        // The listener fields are nulled after the views and services that used them have been
        // released above.
        switchListener = null;
        clearCacheListener = null;
    }
}
