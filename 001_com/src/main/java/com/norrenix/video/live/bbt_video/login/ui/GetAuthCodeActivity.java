/*
 * Shared base for the phone auth-code screens: it owns the LoginPresenter, answers its auth-code
 * callbacks and runs the resend countdown. onCreate creates the presenter and restores
 * toLoginType, getAuthCodeType and vInfo. Subclasses therefore call super.onCreate first and then
 * point countdownText, submitButton, phoneEdit and progressBar at their own views; the countdown
 * and result callbacks skip these when null. startCountdown replaces any running CountdownHandler,
 * which ticks once a second through the given text view and re-enables it after about 60 seconds.
 * callback handles registration and password-reset results, and onDestroy detaches the presenter
 * view and drops pending ticks.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import app.core.PreferenceHelper;
import util.ThreadUtils;
import util.ToastUtils2;
import app.toast.CustomToast;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import java.lang.ref.WeakReference;

import login.AuthCodeView;
import login.LoginPresenter;
import login.RegisterView;

import progress.ProgressDialog;

import event.LoginEvent;

public class GetAuthCodeActivity extends SwipeBackActivity implements AuthCodeView {
    /**
     * The view updated by each countdown tick; when it is null the countdown still runs but shows
     * nothing.
     */
    protected TextView countdownText;
    protected AppCompatButton submitButton;
    /**
     * Created in onCreate, so it is null until then; subclasses register their own callbacks on
     * it.
     */
    protected LoginPresenter presenter;
    protected AppCompatEditText phoneEdit;
    protected ProgressBar progressBar;
    /**
     * Read from "get_auth_code_type", defaulting to -1 when the intent lacks it, and saved again
     * in onSaveInstanceState.
     */
    protected int getAuthCodeType;
    protected int toLoginType; // 跳到登录界面之前，该动作需要登录，方便返回来继续该动作
    /**
     * Passed through from the intent or saved state, and forwarded to MakeNicknameActivity after
     * registration.
     */
    protected VInfo vInfo;
    /**
     * Whether the countdown starts once a requested code is sent; a subclass may turn it off.
     */
    protected boolean countdownEnabled = true;

    /**
     * Recreated by each startCountdown call and set to null in onDestroy.
     */
    private CountdownHandler countdownHandler;

    @Override
    public void onSendResult(final int errorCode, final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 0) {
                    CustomToast.show(
                            BBT_Video_ApplicationWrapper.getApplicationContext(),
                            R.mipmap.ic_big_white_success,
                            message);
                } else {
                    CustomToast.show(
                            BBT_Video_ApplicationWrapper.getApplicationContext(),
                            R.mipmap.ic_big_white_warn,
                            message);
                }
            }
        });
    }

    @Override
    public void onRetry(int errorCode, String message) {
        // 倒计时重置
        GetAuthCodeActivity.this.startCountdown();
        // 重新发送验证码
        presenter.resendAuthCode(phoneEdit.getText().toString().trim());
    }

    @Override
    public void onAuthCodeResult(int errorCode, String message) {
        if (countdownEnabled) {
            startCountdown();
        }
    }

    // 注册的回调函数，成功的话直接登入
    protected RegisterView callback = new RegisterView() {
        // An errorCode of 0 is treated as success: a success toast is shown and
        // the screen closes. Both paths re-enable the submit button.
        @Override
        public void onResetPasswordResult(final int errorCode, final String reason) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog.cancelProgress();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (submitButton != null) {
                        submitButton.setEnabled(true);
                    }
                    if (errorCode == 0) {
                        CustomToast.show(
                                BBT_Video_ApplicationWrapper.getApplicationContext(),
                                R.mipmap.ic_big_white_success,
                                reason);
                        GetAuthCodeActivity.this.finish();
                    } else {
                        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), reason);
                    }
                }
            });
        }

        @Override
        public void onRegisterResult(final int errorCode, final String reason) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (submitButton != null) {
                        submitButton.setEnabled(true);
                    }
                    ProgressDialog.cancelProgress();
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), reason);
                    // 登录成功
                    if (errorCode == 0) {
                        // A successful registration is stored as a PWD_LOGIN session before moving
                        // on.
                        PreferenceHelper.setLoginType(BBT_Video_ApplicationWrapper.getApplicationContext(), BBT_ILogin.LOGIN_TYPE.PWD_LOGIN);
                        PreferenceHelper.setLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                        // toLoginType and vInfo travel on to MakeNicknameActivity, so the next
                        // screen receives the same pending action.
                        Intent intent = new Intent(GetAuthCodeActivity.this, MakeNicknameActivity.class);
                        intent.putExtra("to_login_type", toLoginType);
                        intent.putExtra("vInfo", vInfo);
                        startActivity(intent);
                        // 其他地方跳转过来的都需要发广播回去
                        if (toLoginType == 257
                                || toLoginType == 259
                                || toLoginType == 260
                                || toLoginType == 261) {
                            // 发广播登录成功
                            EventBus.getDefault().post(new LoginEvent(1));
                        }
                        // On success this screen closes after starting the next one; on failure it
                        // stays open.
                        GetAuthCodeActivity.this.finish();
                    }
                }
            });
        }

        @Override
        public void onProfileUpdateResult(final int errorCode, final String reason) {

        }
    };

    /**
     * 下一步
     *
     * @param view View
     */
    public void next(View view) {

    }

    /**
     * 获取验证码
     *
     * @param view View
     */
    public void getAuthCode(View view) {
        // Only requests the code and does not start the countdown itself; onAuthCodeResult does
        // that when countdownEnabled is true.
        presenter.requestAuthCode(phoneEdit.getText().toString().trim());
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and registered as the AuthCodeView before control returns to
        // the subclass onCreate.
        presenter = new LoginPresenter(this);
        presenter.setAuthCodeView(this);
        // Swipe-to-go-back is turned off for every screen derived from this class.
        swipeBackEnabled = false;
        // Saved state takes priority over the intent; missing intent extras give -1 for both ints
        // and null for vInfo.
        if (savedInstanceState != null) {
            toLoginType = savedInstanceState.getInt("to_login_type");
            getAuthCodeType = savedInstanceState.getInt("get_auth_code_type");
            vInfo = savedInstanceState.getParcelable("vInfo");
        } else {
            toLoginType = getIntent().getIntExtra("to_login_type", -1);
            getAuthCodeType = getIntent().getIntExtra("get_auth_code_type", -1);
            vInfo = getIntent().getParcelableExtra("vInfo");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachAuthCodeView();
        // Pending ticks are removed, so the handler stops posting after the screen is destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
        // Also closes any progress dialog still showing.
        ProgressDialog.cancelProgress();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("get_auth_code_type", getAuthCodeType);
        outState.putInt("to_login_type", toLoginType);
        outState.putParcelable("vInfo", vInfo);
    }

    /**
     * 设置手机号码输入框的过滤
     */
    protected void applyPhoneInputFilter(EditText editText) {
        // source.equals(" ") matches only a single space entered on its own: typing " " is
        // dropped, but pasting "138 0013" keeps its space. Returning null keeps the input
        // unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 过滤空格
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // Caps the field at 11 characters; the space filter runs before it.
        InputFilter filter2 = new InputFilter.LengthFilter(11);
        editText.setFilters(new InputFilter[]{filter, filter2});
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the activity
     * strongly reachable.
     */
    static class CountdownHandler extends Handler {
        /**
         * Starts at 61 because each tick decrements before displaying: ticks show 60 down to 1,
         * one per second, and the tick that reaches 0 restores the view.
         */
        private int secondsLeft = 61;
        WeakReference<GetAuthCodeActivity> activityRef;

        CountdownHandler(GetAuthCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GetAuthCodeActivity activity = activityRef.get();
            // Only message code 1 is handled, and each such message is one second of countdown.
            if (msg.what == 1) {
                --secondsLeft;
                if (secondsLeft <= 0) {
                    if (activity.countdownText != null) {
                        activity.countdownText.setText(BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString(com.norrenix.video.live.R.string.txt_complete_personal_information_19));
                        activity.countdownText.setEnabled(true);
                    }
                    // Resetting to 61 leaves the handler ready for another full run, and
                    // removeMessages drops any other pending tick on the current handler.
                    secondsLeft = 61;
                    activity.countdownHandler.removeMessages(1);
                } else {
                    if (activity.countdownText != null) {
                        activity.countdownText.setText(
                                BBT_Video_ApplicationWrapper.getApplicationContext().getString(com.norrenix.video.live.R.string.txt_complete_personal_information_31, secondsLeft));
                        activity.countdownText.setEnabled(false);
                    }
                    // The next tick goes through the activity's current handler one second later;
                    // a restart replaces that handler, and startCountdown clears the old one's
                    // messages, so the old chain stops.
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }

    /**
     * 执行倒计时显示的操作
     */
    protected void startCountdown() {
        // Clearing the old handler's messages first keeps a single tick chain alive, so a restart
        // goes back to 60 instead of running two countdowns.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = new CountdownHandler(this);
        Message message = new Message();
        message.what = 1;
        // Sent without delay, so the first tick shows 60 and disables the view at once.
        countdownHandler.sendMessage(message);
    }

}
