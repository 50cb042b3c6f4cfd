/*
 * Shows the signed-in account's phone number and its QQ and WeChat binding state, and lets the
 * user bind or unbind either account, change the phone, reset the password or open account
 * deletion. onCreate connects a PersonalPresenter to two callbacks: accountCallback receives the
 * loaded user info or an error, and bindCallback receives bind or unbind progress and results.
 * Both callbacks refresh the binding and the status text colours, and publish the user through
 * UserInfoDispatcher. The shared bindParams object is filled by qqBind or wechatBind. It is then
 * sent either directly with flag 1 or, after the unbind dialog is confirmed, with flag 0.
 * Authorisation results reach the presenter through onResp (EventBus) and onActivityResult, so the
 * EventBus registration in onCreate must stay paired with the unregister in onDestroy.
 */
package com.norrenix.video.live.bbt_video.personal.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.account2.BindListener;
import app.base.PersonalPresenter;
import app.core.LoginUtils;
import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import util.ToastUtils2;
import app.user.UserInfoDispatcher;
import progress.ProgressDialog;

import dialog.ConfirmDialog;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.login.ui.ResetPasswordActivity;
import com.norrenix.video.live.bbt_video.personal.account.info.AccountSecurityManager;
import com.norrenix.video.live.bbt_video.personal.account.info.BindAccountParams;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityAccountSecurityBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import event.AuthResult;
import event.LoginEvent;

/**
 * Function:帐号和实名管理
 */
public class AccountSecurityActivity extends SwipeBackActivity {
    /**
     * Latest user info, set by a load or a successful bind; it is saved in onSaveInstanceState so
     * that recreation can skip the network request, and the bind handlers read its status strings,
     * where "1" means bound.
     */
    private UserInfo userInfo;
    private ActivityAccountSecurityBinding binding;
    private PersonalPresenter accountRequester;
    /**
     * A single request object reused for every bind and unbind, so each click sets uid and type
     * again before anything is sent.
     */
    private BindAccountParams bindParams;
    private int bindType;//1、qq，2、微信
    private ConfirmDialog bindDialog;//解绑对话框
    private AccountSecurityManager securityManager;
    /**
     * Registered on the presenter in onCreate; it handles both binding and unbinding, because the
     * confirm dialog sends its request through the same bindAccount call.
     */
    BindListener bindCallback = new BindListener() {
        @Override
        public void onBinding() {
            // The progress dialog stays open until onResult or onDestroy cancels it.
            ProgressDialog.showProgressRes(true, AccountSecurityActivity.this, 2131820947);
        }

        @Override
        public void onResult(int code, UserInfo userInfo, String msg) {
            ProgressDialog.cancelProgress();
            // The server message is shown whether or not the call succeeded; only code 0 replaces
            // userInfo and redraws.
            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            if (code == 0) {
                AccountSecurityActivity.this.userInfo = userInfo;
                UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
                binding.setUserInfo(userInfo);
                // Bound accounts ("1") use the regular text colour and all others light gray,
                // matching onUserInfoLoaded so both paths colour the screen the same way.
                binding.qqBindStatusText.setTextColor(userInfo.getQqBindStatus().equals("1") ? SkinColors.getColor(R.color.colorRegularText) : SkinColors.getColor(R.color.colorLightGray));
                binding.wechatBindStatusText.setTextColor(userInfo.getWechatBindStatus().equals("1") ? SkinColors.getColor(R.color.colorRegularText) : SkinColors.getColor(R.color.colorLightGray));
            }
        }

        @Override
        public void onCancel() {
            ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), "取消绑定");
        }
    };
    /**
     * 解绑对话框按钮监听
     */
    ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            // The dialog is dismissed before the progress dialog is shown, so the two never stack.
            bindDialog.dismiss();
            ProgressDialog.showProgressRes(true, AccountSecurityActivity.this, 2131820956);
            //请求解绑
            bindParams.setFlag(0);
            bindParams.setOpenid("");
            accountRequester.bindAccount(AccountSecurityActivity.this, bindParams);
        }

        @Override
        public void cancel() {
            bindDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492894);
        binding.setActivity(this);
        setTitleRes(2131821142);
        accountRequester = new PersonalPresenter();
        // Both listeners are attached before loadAccountInfo or any bind request can run, so no
        // result is missed.
        accountRequester.setView(accountCallback);
        accountRequester.addAccountBindListener(bindCallback);
        // Receives the WeChat authorisation and the phone change (unregistered in onDestroy).
        EventBus.getDefault().register(this);
        bindParams = new BindAccountParams();
        securityManager = new AccountSecurityManager();
        //确保页面重绘时不重新请求，记录userInfo
        if (savedInstanceState != null) {
            //重绘直接读出之前保存的userInfo
            userInfo = (UserInfo) savedInstanceState.getSerializable("userInfo");
            binding.setUserInfo(userInfo);
        } else {
            // On a fresh start the user info is fetched; accountCallback then fills the binding
            // and shows the content.
            loadAccountInfo();
        }
    }

    /**
     * 页面重绘，保存页面数据
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("userInfo", userInfo);
    }

    private void loadAccountInfo() {
        // Shows the loading state over the page; accountCallback later replaces it with
        // showContent or showError.
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));//设置背景为公共界面色
        accountRequester.requestUserInfo(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
    }

    PersonalPresenter.PersonalView accountCallback = new PersonalPresenter.PersonalView() {
        @Override
        public void onUserInfoLoaded(UserInfo userInfo) {
            AccountSecurityActivity.this.userInfo = userInfo;
            binding.setUserInfo(userInfo);
            binding.qqBindStatusText.setTextColor(userInfo.getQqBindStatus().equals("1") ? SkinColors.getColor(R.color.colorRegularText) : SkinColors.getColor(R.color.colorLightGray));
            binding.wechatBindStatusText.setTextColor(userInfo.getWechatBindStatus().equals("1") ? SkinColors.getColor(R.color.colorRegularText) : SkinColors.getColor(R.color.colorLightGray));
            stateView.showContent();
            // Publishes the freshly loaded user to the rest of the app.
            UserInfoDispatcher.switchUser(AccountSecurityActivity.this, userInfo);
            binding.accountTitleText.setText(LoginUtils.formatPhone(userInfo.getTel()));
        }

        @Override
        public void onError(int code, String msg) {
            // The error view's retry lands in onErrorClick below.
            stateView.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));//设置背景为公共界面色
        }
    };

    @Override
    public void onErrorClick() {//重新请求用户信息
        // Repeats the request with the uid from preferences; the outcome again arrives at
        // accountCallback.
        accountRequester.requestUserInfo(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
    }

    /**
     * 修改手机号成功后，更新显示的手机号
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(LoginEvent event) {
        // Overrides a base handler and calls it first; code 4 is the event
        // ChangePhoneNumberActivity posts after a successful change, and its data is the new phone
        // String.
        super.finish(event);
        if (event.getCode() == 4) {
            String phone = (String) event.getData();
            binding.accountTitleText.setText(LoginUtils.formatPhone(phone));
        }
    }

    /**
     * 点击修改手机号
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_phone_text://设置
                startActivityWithInt(ResetPasswordActivity.class, "get_auth_code_type", 1);
                break;
            case R.id.btn_change_phone://修改手机号
                // Type 0 opens the phone change at its first step, where the current number is
                // confirmed.
                startActivityWithInt(ChangePhoneNumberActivity.class, "type", 0);
                break;
        }
    }

    public void logoff_account(View view) {
        //跳转到注销帐号页面
        startActivityClass(LogoffAttentionActivity.class);
    }

    /**
     * qq绑定点击事件
     *
     * @param view
     */
    public void qqBind(View view) {
        // The type is stored before branching because both the dialog message and a confirmed
        // unbind use it.
        bindType = 1;
        bindParams.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        bindParams.setType(bindType);
        if (userInfo.getQqBindStatus().equals("1")) {//判断是否绑定
            showBindConfirm();//显示是否解绑对话框
        } else {
            // Flag 1 asks the presenter to bind; progress and the final result come back through
            // bindCallback.
            bindParams.setFlag(1);
            accountRequester.bindAccount(this, bindParams);
        }
    }

    /**
     * 显示解绑对话框
     */
    private void showBindConfirm() {
        // The dialog is built lazily once, with fixed button texts and listener; only the message
        // changes between uses.
        if (bindDialog == null) {
            bindDialog = new ConfirmDialog(AccountSecurityActivity.this);
            bindDialog.bindActivity(this);
            bindDialog.setConfirmText(getString(2131821040));
            bindDialog.setCancelText(getString(2131820662));
            bindDialog.setListener(dialogListener);
        }
        // The message is rebuilt on every show because bindType can switch between QQ and WeChat;
        // the same label fills both placeholders.
        bindDialog.setMessage(getString(2131821120, securityManager.getType(bindType), securityManager.getType(bindType)));
        bindDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are forwarded to the presenter; every result still reaches
        // super.
        if (requestCode == 11101 || requestCode == 10102) {
            accountRequester.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog left open by a pending request before the activity goes away.
        ProgressDialog.cancelProgress();
        // Unregisters so EventBus stops delivering AuthResult and LoginEvent to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        bindParams.release();
        bindCallback = null;
        accountCallback = null;
        accountRequester.release();
    }

    /**
     * 接收授权回调结果
     *
     * @param authResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResp(AuthResult authResult) {
        // A null event is ignored; otherwise the code and result are handed to the presenter,
        // which reports through bindCallback.
        if (authResult != null) {
            accountRequester.bindOpenId(authResult.getCode(), authResult.getResult());
        }
    }

    /**
     * 微信绑定点击事件
     *
     * @param view
     */
    public void wechatBind(View view) {
        // Mirrors qqBind with type 2, checking the WeChat status instead.
        bindType = 2;
        bindParams.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        bindParams.setType(bindType);
        if (userInfo.getWechatBindStatus().equals("1")) {//判断是否绑定
            //解除绑定进行提示
            showBindConfirm();//显示是否解绑对话框
        } else {
            bindParams.setFlag(1);
            accountRequester.bindAccount(this, bindParams);
        }
    }
}
