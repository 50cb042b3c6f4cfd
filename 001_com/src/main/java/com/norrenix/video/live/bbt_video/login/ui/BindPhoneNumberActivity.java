/*
 * Binds a phone number and auth code to a third-party sign-in whose details arrive as a
 * parcelable: type 1 fills qqLogin and type 2 fills wechatLogin. It reuses GetAuthCodeActivity for
 * the code request and countdown by assigning the base view fields. It keeps its own
 * LoginPresenter, presenter2, whose bind callback is listener. bind sends the stored sign-in
 * fields plus both inputs. listener records the login, posts login events and then leaves, going
 * back to the caller, to PlayVideoActivity or to MainActivity depending on toLoginType. The type
 * and parcelable are saved and restored under "type" and "params".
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
import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityBindPhoneNumberBinding;
import org.greenrobot.eventbus.EventBus;

import login.BindCallback;
import login.LoginPresenter;

import progress.ProgressDialog;

import event.EventMessage;
import event.LoginEvent;

public class BindPhoneNumberActivity extends GetAuthCodeActivity {

    private LoginPresenter presenter2;
    private int loginType;
    private ActivityBindPhoneNumberBinding binding;
    private WeChatLogin wechatLogin;
    private QQLogin qqLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate creates presenter and reads toLoginType and vInfo, which listener
        // later uses to pick the next screen.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone_number);
        binding.setActivity(this);
        setTitleRes(R.string.txt_bind_phone_number_1);
        // These assignments let the base class drive this layout: the countdown updates
        // authCodeButton, and getAuthCode reads the number from binding.codeInput through
        // phoneEdit.
        countdownText = binding.authCodeButton;
        submitButton = binding.bindButton;
        phoneEdit = binding.codeInput;
        progressBar = binding.progressBar;
        // A second presenter carries the bind callback while the base presenter stays the
        // AuthCodeView; listener is already set here because field initializers run before
        // onCreate.
        presenter2 = new LoginPresenter(this);
        presenter2.setBindCallback(listener);
        Bundle bundle = getIntent().getExtras();
        // Saved state takes priority over the intent, so a recreated screen keeps the parcelable
        // it started with; only types 1 and 2 load one, and any other type leaves both fields
        // null.
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("type");
            if (loginType == 1) {
                qqLogin = savedInstanceState.getParcelable("params");
            } else if (loginType == 2) {
                wechatLogin = savedInstanceState.getParcelable("params");
            }
        } else {
            loginType = bundle.getInt("type");
            if (loginType == 1) {
                qqLogin = bundle.getParcelable("params");
            } else if (loginType == 2) {
                wechatLogin = bundle.getParcelable("params");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter2.detachBindCallback();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys and type checks mirror onCreate, so restoration reads back the same parcelable.
        outState.putInt("type", loginType);
        if (loginType == 1) {
            outState.putParcelable("params", qqLogin);
        } else if (loginType == 2) {
            outState.putParcelable("params", wechatLogin);
        }
    }

    public void bind(View view) {
        // The button is disabled and both progress indicators are shown until listener re-enables
        // them on either outcome.
        ProgressDialog.showProgressRes(true, this, R.string.txt_bind_phone_number_6);
        submitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // No bind request is sent when loginType is neither 1 nor 2.
        if (loginType == 1) {
            // The five slots that the type 2 call fills from wechatLogin are sent as "0" here; the
            // eighth argument is the text of phoneEdit and the ninth is that of
            // binding.phoneInput.
            presenter2.bindPhoneNumber(
                    loginType,
                    qqLogin.getOpenid(),
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    phoneEdit.getText().toString().trim(),
                    binding.phoneInput.getText().toString().trim(),
                    qqLogin.getSex(),
                    qqLogin.getNickName(),
                    qqLogin.getAvatar(),
                    "0",
                    "0"
            );
        } else if (loginType == 2) {
            // Same argument order as above, with openid, access token, expiry, refresh token,
            // scope and unionid taken from wechatLogin.
            presenter2.bindPhoneNumber(
                    loginType,
                    wechatLogin.getOpenid(),
                    wechatLogin.getAccessToken(),
                    wechatLogin.getExpiresIn(),
                    wechatLogin.getRefreshToken(),
                    wechatLogin.getScope(),
                    wechatLogin.getUnionid(),
                    phoneEdit.getText().toString().trim(),
                    binding.phoneInput.getText().toString().trim(),
                    wechatLogin.getSex(),
                    wechatLogin.getNickname(),
                    wechatLogin.getAvatar(),
                    "0",
                    "0"
            );
        }
    }

    BindCallback listener = new BindCallback() {
        @Override
        public void onBindResult(final BBT_ILogin.LOGIN_TYPE loginType, final int errorCode, final String message) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submitButton.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    ProgressDialog.cancelProgress();
                }
            });
            if (errorCode == 0) {
                // Both the login type and the logged-in flag are stored before the events are
                // posted.
                PreferenceHelper.setLoginType(BBT_Video_ApplicationWrapper.getApplicationContext(), loginType);
                PreferenceHelper.setLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                // 发广播登录成功
                EventBus.getDefault().post(new LoginEvent(1));
                EventBus.getDefault().post(new EventMessage(2));
                // 跳转到首页
                if (toLoginType == 257
                        || toLoginType == 259
                        || toLoginType == 260
                        || toLoginType == 261) {

                } else if (toLoginType == 262) {
                    // When toLoginType is 262, the saved vInfo is passed to PlayVideoActivity
                    // under "vInfo"; for 257, 259, 260 and 261 no screen is started, so finishing
                    // returns to whatever opened this one.
                    startActivityWithParcelable(PlayVideoActivity.class, "vInfo", vInfo);
                } else {
                    startActivityClass(MainActivity.class);
                }
                // finish runs on every successful path, and overridePendingTransition(0, 0) drops
                // the closing animation.
                finish();
                overridePendingTransition(0, 0);
            } else {
                // On failure the screen stays open with the button re-enabled, and only the
                // message is shown.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
                    }
                });
            }
        }
    };
}
