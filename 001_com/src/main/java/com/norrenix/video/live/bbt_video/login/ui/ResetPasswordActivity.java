/*
 * Password-reset screen built on the same GetAuthCodeActivity flow as registration, but with the
 * countdown switched off and no progress dialog on submit.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.databinding.ActivityResetPasswordBinding;

public class ResetPasswordActivity extends GetAuthCodeActivity {

    private ActivityResetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492932);
        binding.setResetPasswordActivity(this);
        setTitleRes(2131821205);
        // Turns off the parent's countdown for this screen; RegisterActivity leaves this flag
        // untouched.
        countdownEnabled = false;
        countdownText = binding.authCodeView;
        submitButton = binding.nextButton;
        phoneEdit = binding.passwordInput;
        progressBar = binding.progressBar;

        presenter.setCallback(callback);
        applyPhoneInputFilter(phoneEdit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    @Override
    public void next(View view) {
        super.next(view);
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);

        // The fourth argument is left empty because this form has no field for that slot; the
        // other values come from the reset form in the presenter's parameter order.
        presenter.submit(getAuthCodeType,
                phoneEdit.getText().toString().trim(),
                binding.phoneInput.getText().toString().trim(),
                "",
                binding.codeInput.getText().toString().trim(),
                binding.confirmPasswordInput.getText().toString().trim());
    }
}
