/*
 * Screen for editing one profile field, chosen by the int extra "intData" and kept across
 * recreation through the saved state. The presenter supplies the title, the field key and the
 * validation. Saving shows a progress dialog and sends the validated value with the stored uid;
 * the presenter answers through onUserInfoUpdated or onUserInfoUpdateFailed. Only edit type 0
 * shows the byte-limited input with its remaining-count label. On success the new user is
 * dispatched and the page closes after a short delay.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityEditProfileBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import app.account.UserSigRequester;
import app.base.PersonalPresenter;
import app.core.ByteLengthFilter;
import app.core.PreferenceHelper;
import app.timeutil.DensityUtil;
import app.timeutil.StringUtils;
import util.ThreadUtils;
import app.toast.CustomToast;
import app.user.UserInfoDispatcher;
import progress.ProgressDialog;

import personal.UserInfoCallback;

/**
 * @Description 修改个人信息页面
 */
public class EditProfileActivity extends SwipeBackActivity implements UserInfoCallback, View.OnClickListener {

    private ActivityEditProfileBinding binding;
    private PersonalPresenter presenter;
    /**
     * Edit type from the caller; it is -1 when the intent has no "intData", a value that matches
     * none of the cases below.
     */
    private int editType;


    private void initViews() {
        setTitleRes(presenter.getErrorStringRes(editType, null));
        backButton.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        // The back button is hidden, and the left text, with a 12 dp margin, acts as cancel.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftText.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(this, 12.0F);
        leftText.setLayoutParams(params);
        leftText.setOnClickListener(this);
        rightIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
        // Pinning to the parent's right edge keeps the save text at the right end of the title
        // bar, 12 dp in from it.
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.rightMargin = DensityUtil.dp2px(this, 12.0F);
        rightText.setLayoutParams(params2);
        rightText.setOnClickListener(this);
        leftText.setText(R.string.base_cancel);
        rightText.setText(R.string.base_save);
        // Posted so that focus and the keyboard are requested after the input has been attached
        // and laid out, not while onCreate is still running.
        binding.bioInput.post(new Runnable() {
            @Override
            public void run() {
                // 获取焦点，并将输入框打开键盘
                binding.bioInput.setFocusable(true);
                binding.bioInput.requestFocus();
                showKeyboard(binding.bioInput);
            }
        });
    }

    @Override
    public void onUserInfoUpdated(UserInfo userInfo) {
        ProgressDialog.cancelProgress();
        CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_success, R.string.base_save_success);
        UserInfoDispatcher.switchUser(this, userInfo);
        // Only a nickname change requests a new user signature for the updated user.
        if(presenter.getFieldKey(editType).equals("nickName")) {
            UserSigRequester.getInstance().requestUserSig(userInfo);
        }
        hideKeyboard(binding.bioInput);
        // The page closes 500 ms later, after the success toast and the keyboard hiding have
        // already been started.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }

    @Override
    public void onUserInfoUpdateFailed(String errMsg) {
        ProgressDialog.cancelProgress();
        CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, errMsg);
    }

    /**
     * 清除输入、保存或返回
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.close_view:
                binding.bioInput.setText("");
                break;
            case R.id.tvTitleRight:
                String inputText = binding.bioInput.getText().toString().trim();
                // validateField returns the value to send; an empty result means nothing is sent
                // and no progress dialog is shown.
                String result = presenter.validateField(this, editType, inputText);
                if(!TextUtils.isEmpty(result)) {
                    ProgressDialog.showProgressRes(true, this, R.string.base_uploading);
                    // The field key comes from the edit type, and the uid comes from stored
                    // preferences, not from a loaded user object.
                    presenter.updateUserInfo(presenter.getFieldKey(editType),
                            result,
                            PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
                }
                break;
            case R.id.tvTitleLeft:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersonalPresenter();
        presenter.addUserInfoUpdateListener(this);
        // A recreated activity restores the type saved in onSaveInstanceState instead of reading
        // the intent again.
        if(null != savedInstanceState) {
            editType = savedInstanceState.getInt("intData");
        } else {
            editType = getIntent().getIntExtra("intData", -1);
        }
        // The binding must exist before initViews, which posts focus work to binding.bioInput.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        initViews();
        if(editType == 0) {
            binding.bioLayout.setVisibility(View.VISIBLE);
            // The 20-byte limit matches the label below, which counts down from 10 in steps of two
            // bytes.
            binding.bioInput.setFilters(new InputFilter[] {new ByteLengthFilter(20)});
        } else {
            binding.bioLayout.setVisibility(View.GONE);
        }
        binding.nicknameLayout.setOnClickListener(this);
        binding.bioInput.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept for afterTextChanged, which reads it; for the same edit, onTextChanged runs
                // before afterTextChanged.
                previousText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(editType == 0) {
                    int byteLen = StringUtils.getByteLength(previousText.toString());
                    // Integer division: a byte length of 7 gives size 3, so the label shows 7; at
                    // the full 20 bytes it shows 0.
                    int size = byteLen / 2;// 20个长度
                    int labelCount = 10 - size;// 其中10个字
                    binding.labelView.setText(String.valueOf(labelCount));
                }

                // Input that is only whitespace counts as empty and hides the nickname layout.
                if(TextUtils.isEmpty(s.toString().trim())) {
                    binding.nicknameLayout.setVisibility(View.GONE);
                } else {
                    binding.nicknameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addUserInfoUpdateListener in onCreate; the progress dialog is also closed in
        // case a save is still running.
        presenter.releaseUserInfoUpdater();
        ProgressDialog.cancelProgress();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("intData", editType);
    }
}
