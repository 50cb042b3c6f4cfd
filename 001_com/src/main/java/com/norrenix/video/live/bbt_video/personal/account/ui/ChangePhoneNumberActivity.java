/*
 * Changes the account phone number in two passes of this same activity, reusing the countdown,
 * submit, input and progress fields and the presenter inherited from GetAuthCodeActivity. In type
 * 0 the user types the current number, which must equal the tel of the locally stored user, plus
 * the new number; a code is requested for the new number, and the result relaunches this activity
 * with type 1 and that number. In type 1 the countdown starts at once, and submitting sends the
 * old tel, the new number and the typed code to presenter.changePhone. requestCallback then
 * updates the stored user and preferences and posts LoginEvent code 4, which
 * AccountSecurityActivity uses to refresh its title.
 */
package com.norrenix.video.live.bbt_video.personal.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.core.PreferenceHelper;
import app.database.QueryCallback;
import app.database.RealmHelper;
import util.ToastUtils2;
import app.toast.CustomToast;
import app.user.UserInfoDispatcher;
import progress.ProgressDialog;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.login.ui.GetAuthCodeActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityChangePhoneNumberBinding;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.callback.ResultListener;

import event.LoginEvent;

/**
 * Function:修改手机号（先验证原手机号，再验证短信）
 */
public class ChangePhoneNumberActivity extends GetAuthCodeActivity {
    private ActivityChangePhoneNumberBinding binding;
    private UserInfo userInfo;
    private int type;//验证码输入类型(0、确认原手机号 1、输入新手机号)
    private String phone;//新手机号 类型为1时有值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492903);
        setTitleRes(2131821191);
        binding.setActivity(this);
        // After recreation, type and phone come from saved state rather than the intent, so the
        // second pass keeps its number.
        if (savedInstanceState != null) {//重绘时恢复页面(页面重绘时获取新手机号)
            type = savedInstanceState.getInt("type", 0);
            phone = savedInstanceState.getString("phone");
        } else {
            type = getIntent().getIntExtra("type", 0);
            phone = getIntent().getStringExtra("phone");
        }
        // Points the base class's widget fields at this layout; this must happen before
        // startCountdown and before next() uses them.
        countdownText = binding.authCodeView;
        submitButton = binding.nextButton;
        phoneEdit = binding.confirmInput;
        progressBar = binding.progressBar;
        // The first pass shows codeLayout and focuses phoneInput, where the current number is
        // typed for the check in next().
        if (type == 0) {//确认原手机号
            binding.codeLayout.setVisibility(View.VISIBLE);
            binding.phoneLayout.setVisibility(View.GONE);
            binding.nextButton.setText(getString(2131821016));
            // Posting defers the focus and keyboard request until the view has been attached and
            // laid out.
            binding.phoneInput.post(new Runnable() {
                @Override
                public void run() {
                    binding.phoneInput.setFocusable(true);
                    binding.phoneInput.requestFocus();
                    showKeyboard(binding.phoneInput);              }
            });
        } else {
            binding.codeLayout.setVisibility(View.GONE);
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.nextButton.setText(getString(2131820928));
            // The code for this number was already requested in the first pass, so the countdown
            // starts without another request.
            startCountdown();
            binding.titleView.setText(getString(2131820890, phone));
            phoneEdit.setText(phone);
            binding.codeInput.post(new Runnable() {
                @Override
                public void run() {
                    binding.codeInput.setFocusable(true);
                    binding.codeInput.requestFocus();
                    showKeyboard(binding.codeInput);                }
            });
        }
        //查询本地用户信息
        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> result) {
                if (result.size() != 0) {
                    userInfo = result.get(0);
                } else {
                    userInfo = null;
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
        // Routes the change-phone result to requestCallback.
        presenter.setCallback(requestCallback);
        applyPhoneInputFilter(binding.phoneInput);
        applyPhoneInputFilter(binding.confirmInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putString("phone", phone);
    }

    /**
     * After the base handling, the first pass opens a new instance in type 1 with the trimmed new
     * number; this instance is not finished.
     */
    @Override
    public void onAuthCodeResult(int code, String msg) {
        super.onAuthCodeResult(code, msg);
        if (type == 0) {
            Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("phone", binding.confirmInput.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    public void next(View v) {
        super.next(v);

        if (type == 0) {
            String confirmPhone = binding.phoneInput.getText().toString().trim();
            // The trimmed entry must match the stored tel exactly; on a mismatch a toast is shown
            // and no code is requested.
            if (!confirmPhone.equals(userInfo.getTel())) {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), "当前绑定手机号码输入错误");
                return;
            }
            presenter.requestAuthCode(binding.confirmInput.getText().toString().trim());//请求验证码
        } else {
            // Shows busy indicators and disables submit until requestCallback restores them.
            ProgressDialog.showProgressRes(true, this, 2131820948);
            submitButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            // Arguments are the old tel, the new number carried from the first pass, and the typed
            // code.
            presenter.changePhone(userInfo.getTel(), phone, binding.codeInput.getText().toString().trim());
        }
    }

    /**
     * 注册修改手机号回调
     */
    ResultListener requestCallback = new ResultListener() {
        @Override
        public void onResult(int code, String msg) {
            // The busy state is cleared whatever the code, so the user can retry after a failure.
            ProgressDialog.cancelProgress();
            submitButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            if (code == 0) {
                // On code 0 the in-memory user gets the new tel, is republished, and the new
                // number is stored as the login name.
                userInfo.setTel(phone);
                UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
                PreferenceHelper.setUserNameOrTel(BBT_Video_ApplicationWrapper.getApplicationContext(), phone);
                CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_success, msg);
                // AccountSecurityActivity.finish(LoginEvent) reads code 4 and this data to update
                // its displayed number.
                LoginEvent event = new LoginEvent(4);
                event.setData(phone);
                EventBus.getDefault().post(event);
            } else {
                CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, msg);
            }
        }
    };
}
