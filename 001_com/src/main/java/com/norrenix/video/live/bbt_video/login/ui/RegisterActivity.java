/*
 * Registration screen that reuses GetAuthCodeActivity's code-request and submit flow with its own
 * layout. onCreate hands the parent the views it drives, and next collects the form fields and
 * passes them to the presenter.
 */
package com.norrenix.video.live.bbt_video.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.databinding.ActivityRegisterBinding;

import progress.ProgressDialog;

public class RegisterActivity extends GetAuthCodeActivity {

    private ActivityRegisterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492930);
        binding.setActivity(this);
        setTitleRes(2131821203);
        // These parent fields must be assigned before the lines below; applyPhoneInputFilter
        // receives phoneEdit and would get nothing without it.
        countdownText = binding.authCodeView;
        submitButton = binding.nextButton;
        phoneEdit = binding.verifyCodeInput;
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
        ProgressDialog.showProgressRes(false, this, 2131820955);
        // The button is disabled and progress is shown before submit, so a second tap cannot send
        // a duplicate request. The fields are passed in the presenter's parameter order, which
        // must not be changed independently.
        submitButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        presenter.submit(getAuthCodeType,
                phoneEdit.getText().toString().trim(),
                binding.accountInput.getText().toString().trim(),
                binding.confirmPasswordInput.getText().toString().trim(),
                binding.nicknameInput.getText().toString().trim(),
                binding.passwordInput.getText().toString().trim());
    }
}
