/*
 * Launch screen that makes the user accept a privacy notice and record a device identifier before
 * MainActivity opens. onCreate shows the consent dialog unless agreement is already stored.
 * Accepting stores the flag and starts a two-second CountDownTimer. When the timer ends it sets
 * countdownFinished, then either enters MainActivity at once if an identifier is already stored,
 * or shows a permission dialog. Each outcome of that dialog (cancel, permission granted,
 * permission refused) stores an identifier and calls enterMain. enterMain does nothing while
 * countdownFinished is false, so this screen never navigates before the timer has finished. One
 * dialog and one ConstraintSet are shared by the policy view and the refusal view, which rewrite
 * the dialog's content in place.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import dialog.BaseDialog;
import dialog.PermissionDialogHandler;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import app.core.DeviceInfo;
import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.webview.ui.WebViewActivity;
import com.norrenix.video.live.common.BBT_Video_Application;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.utils.permisson.PhonePermissionHelper;

import java.util.UUID;

import event.LoginEvent;
import login.LoginPresenter;

public class LaunchActivity extends AppCompatActivity {
    /**
     * Re-lays out the dialog's button row; created together with the dialog and cloned from the
     * current layout before each change.
     */
    private ConstraintSet constraintSet;
    /**
     * The single consent dialog, created on first need in showPrivacyPolicy; showPrivacyRefused
     * relies on it already existing.
     */
    private BaseDialog dialog;
    /**
     * Set only in the timer's onFinish; enterMain checks it so that navigation waits for the
     * timer.
     */
    private boolean countdownFinished = false;

    /**
     * Handles taps inside the consent dialog: btn_not_done closes this screen, and tv_no_agree
     * switches the dialog to the refusal view.
     */
    BaseDialog.DialogListener dialogListener = new BaseDialog.DialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_not_done:
                    finish();
                    break;
                case R.id.tv_no_agree:
                    showPrivacyRefused();
                    break;
            }
        }

        @Override
        public void onConfirm(View view) {
            // agreeTextView is visible only in the policy view, so a confirm there means consent:
            // init push, persist the flag, start the timer. In the refusal view the same button
            // rebuilds the policy view instead.
            if (dialog.binding.agreeTextView.getVisibility() == View.VISIBLE) {
                ((BBT_Video_Application) getApplication()).initJPush();
                PreferenceHelper.setAgreePrivacyPolicy(BBT_Video_ApplicationWrapper.getApplicationContext(), true);
                countDownTimer.start();
            } else {
                showPrivacyPolicy();
            }
        }
    };

    /**
     * 2000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish matters, about two
     * seconds after start().
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            countdownFinished = true;
            // A non-empty stored identifier means the identifier step finished on an earlier
            // launch, so the permission dialog is skipped.
            if (!TextUtils.isEmpty(PreferenceHelper.getImei(BBT_Video_ApplicationWrapper.getApplicationContext()))) {
                enterMain();
            } else {
                showPermissionDialog();
            }
        }
    };

    PermissionDialogHandler.PermissionDialogListener permissionDialogListener = new PermissionDialogHandler.PermissionDialogListener() {
        @Override
        public void onAgree() {
            PhonePermissionHelper.requestPhonePermission(LaunchActivity.this, permissionCallback);
        }

        @Override
        public void cancel() {
            // Declining the permission dialog falls back to the ANDROID_ID value and stores it as
            // the identifier before entering.
            PreferenceHelper.setImei(BBT_Video_ApplicationWrapper.getApplicationContext(), Settings.System.getString(LaunchActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
            enterMain();
        }
    };

    /**
     * Receives results forwarded from onRequestPermissionsResult; onActivityResult also starts a
     * new request that reports here.
     */
    PhonePermissionHelper.PhonePermissionCallback permissionCallback = new PhonePermissionHelper.PhonePermissionCallback() {
        @Override
        public void onSuccess() {
            // On Android 10 (Q) and later a random UUID is stored instead of a hardware
            // identifier, so each run of this path stores a new value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android 10获取设备id
                PreferenceHelper.setImei(BBT_Video_ApplicationWrapper.getApplicationContext(), UUID.randomUUID().toString());
            } else {
                //其它获取设备id
                PreferenceHelper.setImei(BBT_Video_ApplicationWrapper.getApplicationContext(), DeviceInfo.getImei(BBT_Video_ApplicationWrapper.getApplicationContext()));
            }
            enterMain();
        }

        @Override
        public void onFail(int requestCode, String perm) {
            // A refused permission falls back to ANDROID_ID, the same as cancelling the dialog.
            PreferenceHelper.setImei(BBT_Video_ApplicationWrapper.getApplicationContext(), Settings.System.getString(LaunchActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
            enterMain();
        }
    };

    /**
     * Shows the policy view of the consent dialog on first launch; once agreement is stored it
     * skips the dialog and goes straight to push init and the timer.
     */
    private void showPrivacyPolicy() {
        if (!PreferenceHelper.isAgreePrivacyPolicy(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            if (dialog == null) {
                // Created once and made non-cancelable, so the user can only leave it through its
                // buttons.
                dialog = new BaseDialog(this, 2131886623);
                dialog.bindActivity(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                constraintSet = new ConstraintSet();
            }
            String text1 = "1.您注册使用、浏览推荐、互动交流、发布信息，我们将会收集您的部分必要信息；\n2.为了正常使用相关功能，我们可能会收集设备信息(包括IMEI、IMSI、MAC地址等）、位置、存储等权限，您有权拒绝或撤回授权；\n3.未经您同意，我们不会从第三方获取、共享或提供您的信息；您可以访问、更正、删除您的个人信息，我们将提供更正、注销、投诉的方式；\n4.如您同意，请点击下方按钮开始接受我们的服务。\n\n查看完整版《用户协议》和《隐私保护政策》";
            SpannableString spannableString = new SpannableString(text1);
            // The span ranges are fixed character offsets into text1, so editing the text means
            // moving the offsets too. Each link opens WebViewActivity, and the two links differ
            // only by load_type 1 or 2.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
                    intent.putExtra("load_type", 1);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState sets the link color here instead of the default
                    // link color.
                    ds.setColor(SkinColors.getColor(R.color.colorBlue));
                }
            }, 201, 207, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LaunchActivity.this, WebViewActivity.class);
                    intent.putExtra("load_type", 2);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(SkinColors.getColor(R.color.colorBlue));
                }
            }, 208, 216, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            //添加蓝色字体颜色
            spannableString.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorBlue)), 201, 207, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorBlue)), 208, 216, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            dialog.setTitle(getString(2131821132));
            dialog.setContent(spannableString);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialog.binding.contentLayout.getLayoutParams();
            // The content area is fixed at a third of the screen height for the long policy text;
            // the refusal view resets it to WRAP_CONTENT.
            layoutParams.height = DensityUtil.getScreenHeight() / 3;
            dialog.binding.contentLayout.setLayoutParams(layoutParams);
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            dialog.binding.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // Policy view layout: refuse button hidden, agree text shown, confirm button set to
            // 55% of the row width and anchored to the parent's right edge.
            dialog.binding.refuseButton.setVisibility(View.GONE);
            dialog.binding.agreeTextView.setVisibility(View.VISIBLE);
            dialog.binding.agreeButton.setText(2131820884);
            constraintSet.clone(dialog.binding.buttonLayout);
            constraintSet.constrainPercentWidth(R.id.btn_done, 0.55f);
            constraintSet.clear(R.id.btn_done, ConstraintSet.RIGHT);
            constraintSet.connect(R.id.btn_done, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.applyTo(dialog.binding.buttonLayout);

            // The listener is set again on each show, because the refusal view also reuses this
            // dialog.
            dialog.setDialogListener(dialogListener);
            dialog.show();
        } else {
            ((BBT_Video_Application) getApplication()).initJPush();
            countDownTimer.start();
        }
    }

    /**
     * Reached only from dialogListener, so the dialog already exists. Swaps to the refusal text,
     * restores auto height, shows the refuse button and anchors the confirm button 30dp from the
     * right.
     */
    private void showPrivacyRefused() {
        dialog.setTitle(getString(2131820978));
        dialog.setContent("  您需要同意本隐私权政策才能继续使用示例应用。\n  若您不同意本隐私权政策，很遗憾我们将无法为您提供服务。");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialog.binding.contentLayout.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        dialog.binding.contentLayout.setLayoutParams(layoutParams);

        dialog.binding.refuseButton.setVisibility(View.VISIBLE);
        dialog.binding.agreeTextView.setVisibility(View.GONE);
        dialog.binding.agreeButton.setText(2131821135);
        constraintSet.clone(dialog.binding.buttonLayout);
        constraintSet.constrainPercentWidth(R.id.btn_done, 0);
        constraintSet.clear(R.id.btn_done, ConstraintSet.RIGHT);
        constraintSet.connect(R.id.btn_done, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 30));
        constraintSet.applyTo(dialog.binding.buttonLayout);

        dialog.setDialogListener(dialogListener);
        dialog.show();
    }

    /**
     * Opens MainActivity and closes this screen, only once countdownFinished is true; calls made
     * earlier are dropped.
     */
    private void enterMain() {
        if (countdownFinished) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(2130772010, 2130772010);
        }
    }

    private void init() {
        LoginPresenter.init();
    }

    public void showPermissionDialog() {
        // This local dialog shadows the consent dialog field and is a separate
        // permission-explanation dialog.
        PermissionDialogHandler dialog = new PermissionDialogHandler(this);
        dialog.attachActivity(LaunchActivity.this);
        dialog.setPermissionDialogListener(permissionDialogListener);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4096 is handled: on return it repeats the phone permission request
        // with the same callback.
        if (requestCode == 4096) {
            PhonePermissionHelper.requestPhonePermission(this, permissionCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("LaunchActivity", "onCreate");
        DataBindingUtil.setContentView(this, 2131492913);
        // Called before init(), so the dialog or the timer is started before LoginPresenter.init
        // runs.
        showPrivacyPolicy();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that onFinish cannot call enterMain or show dialogs after
        // destroy; the listeners are then nulled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        dialogListener = null;
        dialog = null;
        permissionDialogListener = null;
        permissionCallback = null;
        LoginEvent.release(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the helper, which reports back through
        // permissionCallback.
        PhonePermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }
}
