/*
 * Screen where the user types the code sent to a phone number and is logged in as soon as the code
 * is complete. It builds on GetAuthCodeActivity: that class's onCreate creates the shared
 * presenter, and its startCountdown drives the resend button. This class registers itself as the
 * presenter's login callback. When the last character is entered, the number and code go through
 * the presenter. onLoginResult then either opens MainActivity and posts a LoginEvent, or shows the
 * message and clears the input. The phone number comes from the "phone" extra and is kept under
 * the same key when the screen is recreated.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.core.PreferenceHelper;
import util.ThreadUtils;
import util.ToastUtils2;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityAuthCodeLoginBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.edittext.SeparatedEditText;

import login.LoginCallback;

import progress.ProgressDialog;

import event.LoginEvent;

public class AuthCodeLoginActivity extends GetAuthCodeActivity implements LoginCallback {

    private ActivityAuthCodeLoginBinding binding;
    private String phoneNumber;

    @Override
    public void onLoginResult(final BBT_ILogin.LOGIN_TYPE loginType, final int errorCode, final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog.cancelProgress();
            }
        });
        if (errorCode == 0) {
            PreferenceHelper.setLoginType(BBT_Video_ApplicationWrapper.getApplicationContext(), loginType);
            // 跳转到首页
            startActivityClass(MainActivity.class);
            EventBus.getDefault().post(new LoginEvent(1));
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
                    // 清空输入框内容，重新输入验证码
                    binding.codeInput.clearText();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate creates presenter, so super.onCreate must run before setLoginCallback
        // is called on it.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_code_login);
        binding.setActivity(this);
        initTitleBar();
        registerEventCode(1);
        presenter.setLoginCallback(this);
        if (savedInstanceState != null) {
            phoneNumber = savedInstanceState.getString("phone");
        } else {
            phoneNumber = getIntent().getStringExtra("phone");
        }
        // countdownText is pointed at the resend button before startCountdown, so each tick
        // updates and disables that button.
        countdownText = binding.resendButton;
        binding.tipText.setText(getString(R.string.txt_auth_code_55, phoneNumber));
        // 验证码输入完成后自动登录
        binding.codeInput.setTextChangedListener(new SeparatedEditText.TextChangeListener() {
            @Override
            public void onChanged(CharSequence text) {

            }

            @Override
            public void onComplete(CharSequence text) {
                ProgressDialog.showProgressRes(false, AuthCodeLoginActivity.this, R.string.txt_auth_code_10);
                // Sends the stored phone number with an empty third argument and the completed
                // code as the fourth.
                presenter.loginWithAuthCode(
                        18,
                        phoneNumber,
                        "",
                        text.toString()
                );
            }
        });
        // 开始倒计时
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setLoginCallback in onCreate.
        presenter.detachLoginCallback();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phoneNumber);
    }

    /**
     * 重新获取验证码
     * @param view View
     */
    public void resend(View view) {
        // The countdown restarts before the resend request, so its first tick shows the count and
        // disables the button at once.
        startCountdown();
        presenter.resendAuthCode(phoneNumber);
    }
}
