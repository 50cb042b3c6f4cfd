/*
 * Login screen offering phone+password, phone+auth-code, QQ and WeChat login, plus register and
 * forgot-password; most actions first require the agreement checkbox. Requests go through
 * LoginPresenter, which reports back through loginCallback or loginListener. On success both store
 * the login type, post EventMessage(2), pick a destination from toLoginType, and finish.
 * toLoginType and vInfo come from the launching intent or from saved state, and are handed on to
 * the register and bind-phone screens so the destination survives those detours. A social login
 * that needs a phone number is sent to BindPhoneNumberActivity with the provider's login object.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.skin2.SkinColors;
import app.timeutil.StatusBarUtils;
import util.ThreadUtils;
import util.ToastUtils2;
import app.core.PreferenceHelper;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.login.BBT_ILogin;
import com.norrenix.video.live.bbt_video.login.info.QQLogin;
import com.norrenix.video.live.bbt_video.login.info.WeChatLogin;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.bbt_video.webview.ui.WebViewActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityLoginBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.utils.permisson.PhonePermissionHelper;

import progress.ProgressDialog;

import login.LoginCallback;
import login.LoginListener;
import login.LoginPresenter;

import event.AuthResult;
import event.EventMessage;
import event.MainEvent;

public class LoginActivity extends GetAuthCodeActivity {
    private ActivityLoginBinding binding;
    private LoginPresenter presenter;
    /**
     * Read by permissionCallback.onSuccess to choose what to do after the phone permission is
     * granted: 2 register, 3 QQ login, 4 WeChat login.
     */
    private int nextAction;
    /**
     * -1 means the launcher gave no target; finish() uses custom transitions only when this is
     * set.
     */
    private int toLoginType = -1;//登录后跳转的页面类型
    /**
     * Video opened in PlayVideoActivity after login when toLoginType is 262; also passed on to
     * register and bind-phone screens.
     */
    private VInfo vInfo;
    /**
     * Number captured in sendAuthCode and passed to AuthCodeLoginActivity once the code request
     * succeeds.
     */
    private String phone;

    /**
     * statusCode 0 is success. Routing: 257, 259, 260 and 261 just finish; 262 opens
     * PlayVideoActivity with vInfo; 263 posts MainEvent(263); any other value, including -1, opens
     * MainActivity. For example, toLoginType 262 leads to PlayVideoActivity and then finish().
     */
    LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLoginResult(BBT_ILogin.LOGIN_TYPE type, int statusCode, String msg) {
            ProgressDialog.cancelProgress();
            if (statusCode == 0) {
                PreferenceHelper.setLoginType(BBT_Video_ApplicationWrapper.getApplicationContext(), type);
                EventBus.getDefault().post(new EventMessage(2));
                if (toLoginType != 257 && toLoginType != 259 && toLoginType != 260 && toLoginType != 261) {
                    if (toLoginType == 262) {
                        startActivityWithParcelable(PlayVideoActivity.class, "vInfo", vInfo);
                    } else if (toLoginType == 263) {
                        EventBus.getDefault().post(new MainEvent(263));
                    } else {
                        startActivityClass(MainActivity.class);
                    }
                }
                finish();
                overridePendingTransition(2130772010, 2130772010);
            } else {
                // Failure messages go through ThreadUtils.runOnUiThread, so the toast is shown on
                // the main thread whichever thread reports the result.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                    }
                });
            }
        }
    };

    /**
     * Same success routing and failure toast as loginCallback, plus hooks for cancel, start and
     * bind-phone.
     */
    LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginFinished(BBT_ILogin.LOGIN_TYPE type, int statusCode, String msg) {
            ProgressDialog.cancelProgress();
            if (statusCode == 0) {
                PreferenceHelper.setLoginType(BBT_Video_ApplicationWrapper.getApplicationContext(), type);
                EventBus.getDefault().post(new EventMessage(2));
                if (toLoginType != 257 && toLoginType != 259 && toLoginType != 260 && toLoginType != 261) {
                    if (toLoginType == 262) {
                        startActivityWithParcelable(PlayVideoActivity.class, "vInfo", vInfo);
                    } else if (toLoginType == 263) {
                        EventBus.getDefault().post(new MainEvent(263));
                    } else {
                        startActivityClass(MainActivity.class);
                    }
                }
                finish();
                overridePendingTransition(2130772010, 2130772010);
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                    }
                });
            }
        }

        @Override
        public void onActionResult(int actionStatus, String message) {
        }

        // The bundle carries "type" 1 with the QQ login object or 2 with the WeChat object; for
        // any other type only the intent extras are sent. get_auth_code_type 18 is passed along
        // with the routing target and vInfo.
        @Override
        public void onBindPhone(BBT_ILogin.LOGIN_TYPE type, QQLogin qqLogin, WeChatLogin weChatLogin, String msg) {
            ProgressDialog.cancelProgress();
            Intent intent = new Intent(LoginActivity.this, BindPhoneNumberActivity.class);
            intent.putExtra("get_auth_code_type", 18);
            intent.putExtra("to_login_type", toLoginType);
            intent.putExtra("vInfo", vInfo);
            Bundle bundle = new Bundle();
            if (type == BBT_ILogin.LOGIN_TYPE.QQ_LOGIN) {
                bundle.putInt("type", 1);
                bundle.putParcelable("params", qqLogin);
            } else if (type == BBT_ILogin.LOGIN_TYPE.WX_LOGIN) {
                bundle.putInt("type", 2);
                bundle.putParcelable("params", weChatLogin);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
                }
            });
        }

        @Override
        public void onCancel() {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), "取消登录");
        }

        @Override
        public void onLoginStart(BBT_ILogin.LOGIN_TYPE qqLogin) {
            // Shows the progress dialog that the result handlers close with cancelProgress.
            ProgressDialog.showProgressRes(false, LoginActivity.this, 2131820951);
        }

        @Override
        public void onRequestFailed(int requestCode, String errorMsg) {
        }
    };

    /**
     * Runs the action chosen by nextAction once permission is granted; any other nextAction value
     * does nothing, and so does a refusal.
     */
    PhonePermissionHelper.PhonePermissionCallback permissionCallback = new PhonePermissionHelper.PhonePermissionCallback() {
        @Override
        public void onSuccess() {
            switch (nextAction) {
                case 2:
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("get_auth_code_type", 0);
                    intent.putExtra("to_login_type", toLoginType);
                    intent.putExtra("vInfo", vInfo);
                    startActivity(intent);
                    break;
                case 3:
                    presenter.qqLogin();
                    break;
                case 4:
                    presenter.wxLogin();
                    break;
            }
        }

        @Override
        public void onFail(int requestCode, String perm) {
        }
    };

    /**
     * 设置用户协议和隐私协议
     */
    private void setupPolicyText() {
        // Offsets into this 21-character string: 12 to 16 covers 用户协议 (characters 12–15) and 17 to
        // 21 covers 隐私政策 (17–20). Any change to the text must move these ranges.
        SpannableString spannableString = new SpannableString("登录即代表您已阅读并同意用户协议和隐私政策");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivityWithInt(WebViewActivity.class, "load_type", 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(SkinColors.getColor(R.color.colorBlue));
                // Links are also underlined here, unlike on the launch dialog.
                ds.setUnderlineText(true);
            }
        }, 12, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivityWithInt(WebViewActivity.class, "load_type", 2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(SkinColors.getColor(R.color.colorBlue));
                ds.setUnderlineText(true);
            }
        }, 17, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //添加蓝色字体颜色
        spannableString.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorBlue)), 12, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorBlue)), 17, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        binding.policyText.setText(spannableString);
        // LinkMovementMethod is needed for the spans to receive taps.
        binding.policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAuthCodeResult(int actionStatus, String message) {
        // Only a successful code request (status 0) opens AuthCodeLoginActivity with the number
        // saved by sendAuthCode.
        if (actionStatus == 0) {
            startActivityWithString(AuthCodeLoginActivity.class, "phone", phone);
        }
    }

    /**
     * Returns true if the checkbox is ticked; otherwise hides the keyboard from all three input
     * fields, shows a toast and shakes the agreement row.
     */
    public boolean checkAgreement() {
        if (binding.agreementCheck.isChecked()) {
            return true;
        }
        hideKeyboard(binding.authCodePhoneEdit);
        hideKeyboard(binding.passwordEdit);
        hideKeyboard(binding.pwdPhoneEdit);
        ToastUtils2.showRes(BBT_Video_ApplicationWrapper.getApplicationContext(), 2131821037);
        binding.agreementLayout.startAnimation(createShakeAnimation(2));
        return false;
    }

    public Animation createShakeAnimation(int counts) {
        // Moves 0 to 8 px horizontally; CycleInterpolator(counts) repeats the swing counts times
        // within 300 ms, so 2 gives two back-and-forth shakes.
        Animation translateAnimation = new TranslateAnimation(0, 8, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * 验证码登录
     *
     * @param view 控件
     */
    public void authcodeLogin(View view) {
        // Switches to auth-code mode, copies the typed number across and puts the caret at its
        // end.
        binding.passwordLayout.setVisibility(View.GONE);
        binding.authCodeLayout.setVisibility(View.VISIBLE);
        binding.authCodePhoneEdit.setText(binding.pwdPhoneEdit.getText());
        binding.forgetPasswordText.setText(getString(2131820897));
        Editable editable = binding.authCodePhoneEdit.getText();
        Selection.setSelection(editable, editable.length());
    }

    /**
     * 关闭页面
     *
     * @param view 控件
     */
    public void close(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Transitions are changed only when a target was supplied (toLoginType not -1); plain
        // launches keep the default animation.
        if (toLoginType != -1) {
            getResources().getIdentifier("activity_open_enter", "anim", "android");
            overridePendingTransition(2130772010, getResources().getIdentifier("activity_close_exit", "anim", "android"));
        }
    }

    /**
     * 跳转到忘记密码
     *
     * @param view 控件
     */
    public void forgetPassword(View view) {
        startActivityWithInt(ResetPasswordActivity.class, "get_auth_code_type", 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are forwarded to the presenter, before the superclass sees
        // the result.
        if (requestCode == 11101 || requestCode == 10102) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animateFinish = false;
        binding = DataBindingUtil.setContentView(this, 2131492915);
        binding.setLoginActivity(this);
        registerEventCode(1);
        StatusBarUtils.setTranslucent(this);
        if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            //夜晚
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setLightMode(this);
        }
        presenter = new LoginPresenter(this);
        presenter.setLoginCallback(loginCallback);
        presenter.setLoginListener(loginListener);
        phoneEdit = binding.authCodePhoneEdit;
        // After recreation the saved values take priority over the intent, matching what
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            //activity重启
            toLoginType = savedInstanceState.getInt("to_login_type", -1);
            vInfo = savedInstanceState.getParcelable("vInfo");
        } else {
            toLoginType = getIntent().getIntExtra("to_login_type", -1);
            vInfo = getIntent().getParcelableExtra("vInfo");
        }
        setupPolicyText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the presenter is released and the callbacks are
        // nulled, so no result arrives after destroy.
        presenter.cancelRequests();
        presenter.release();
        loginCallback = null;
        loginListener = null;
        presenter = null;
        permissionCallback = null;
        ProgressDialog.cancelProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhonePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Delivered on the main thread by EventBus; forwards the auth code and result to the
     * presenter. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResp(AuthResult event) {
        if (event != null) {
            presenter.onAuthResult(event.getCode(), event.getResult());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("to_login_type", toLoginType);
        outState.putParcelable("vInfo", vInfo);
    }

    public void phoneLogin(View view) {
        if (checkAgreement()) {
            ProgressDialog.showProgressRes(false, this, 2131820951);
            // Login type 17 with the trimmed number and password; the last argument is empty for
            // this mode.
            presenter.login(17, binding.pwdPhoneEdit.getText().toString().trim(), binding.passwordEdit.getText().toString().trim(), "");
        }
    }

    /**
     * 密码显示或隐藏
     *
     * @param view 点击控件
     */
    public void pwdDisplayHiding(View view) {
        // Toggles the view's activated state and uses it as the show/hide flag, then moves the
        // caret to the end of the password.
        view.setActivated(!view.isActivated());
        if (view.isActivated()) {
            //显示密码
            binding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏密码
            binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable editable = binding.passwordEdit.getText();
        Selection.setSelection(editable, editable.length());
    }

    public void pwdLogin(View view) {
        // Mirror of authcodeLogin: switches to password mode and copies the number back.
        binding.authCodeLayout.setVisibility(View.GONE);
        binding.passwordLayout.setVisibility(View.VISIBLE);
        binding.pwdPhoneEdit.setText(binding.authCodePhoneEdit.getText());
        binding.forgetPasswordText.setText(getString(2131820878));
        Editable editable = binding.pwdPhoneEdit.getText();
        Selection.setSelection(editable, editable.length());
    }

    public void qqLogin(View view) {
        if (checkAgreement()) {
            presenter.qqLogin();
        }
    }

    public void register(View view) {
        if (checkAgreement()) {
            // Passes toLoginType and vInfo on so the flow after registering can reach the same
            // target.
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("get_auth_code_type", 0);
            intent.putExtra("to_login_type", toLoginType);
            intent.putExtra("vInfo", vInfo);
            startActivity(intent);
        }
    }

    public void sendAuthCode(View view) {
        if (checkAgreement()) {
            // The number is saved before getAuthCode so that onAuthCodeResult can forward it.
            phone = binding.authCodePhoneEdit.getText().toString();
            getAuthCode(view);
        }
    }

    public void wxLogin(View view) {
        if (checkAgreement()) {
            presenter.wxLogin();
        }
    }
}
