/*
 * Collects a nickname after sign-in, saves it through RegisterPresenter and then sends the user on
 * to the next screen. onCreate reads the destination code and video info, loads the stored
 * UserInfo from Realm, and wires a byte-limited edit box to a remaining-count label. start either
 * goes straight to navigation when the box is blank or asks the presenter to update the nickname,
 * and the answer arrives in onProfileUpdateResult. Both paths post EventMessage(2), route on
 * loginType with the same switch and then post LoginEvent(1).
 */
package com.norrenix.video.live.bbt_video.login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityMakeNicknameBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import app.toast.CustomToast;

import app.database.QueryCallback;
import app.database.RealmHelper;

import app.timeutil.StringUtils;
import util.ToastUtils2;

import app.account.RegisterPresenter;
import app.core.ByteLengthFilter;

import login.RegisterView;

import event.EventMessage;
import event.LoginEvent;

import java.util.List;

public class MakeNicknameActivity extends SwipeBackActivity implements RegisterView {

    private ActivityMakeNicknameBinding binding;

    private RegisterPresenter presenter;

    /**
     * Destination code from the launching intent or from saved state; it is -1 when the intent
     * lacks the extra, and -1 routes to MainActivity.
     */
    private int loginType;
    /**
     * Video to reopen when loginType is 262; it is null when the extra is absent.
     */
    private VInfo videoInfo;

    /**
     * First stored UserInfo, or null when Realm holds no records; its uid goes with the nickname
     * update, and an empty string is sent instead when this is null.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492918);
        setTitleRes(2131821196);
        binding.setMakeNicknameActivity(this);

        presenter = new RegisterPresenter();
        presenter.setListener(this);

        // Saved state takes precedence over the intent, so a recreated activity keeps the same
        // destination; both sources use the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("to_login_type");
            videoInfo = savedInstanceState.getParcelable("vInfo");
        } else {
            loginType = getIntent().getIntExtra("to_login_type", -1);
            videoInfo = getIntent().getParcelableExtra("vInfo");
        }
        setSwipeBackMode(1);

        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> records) {
                if (records.size() != 0) {
                    userInfo = records.get(0);
                } else {
                    userInfo = null;
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

        // ByteLengthFilter caps input at 20 by its own byte measure, which matches the counter
        // below: it starts at 10 and counts half the byte length.
        binding.nicknameEdit.setFilters(new InputFilter[]{new ByteLengthFilter(20)});
        binding.nicknameEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // lastText was set in onTextChanged, which the framework calls before
                // afterTextChanged. Integer division rounds down, so a byte length of 7 gives 3
                // and the label shows 7, and a byte length of 20 gives 10 and the label shows 0.
                int byteLength = StringUtils.getByteLength(lastText.toString()) / 2;
                binding.titleText.setText(String.valueOf(10 - byteLength));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("to_login_type", loginType);
        outState.putParcelable("vInfo", videoInfo);
    }

    public void start(View view) {
        String nickname = binding.nicknameEdit.getText().toString().trim();
        // The nickname was trimmed, so a blank one, including one made only of spaces, skips the
        // server update and finishes as if it had succeeded.
        if (TextUtils.isEmpty(nickname)) {
            EventBus.getDefault().post(new EventMessage(2));
            // 257, 259, 260 and 261 open nothing, and 262 reopens PlayVideoActivity with
            // videoInfo. Any other value, including -1, opens MainActivity. Keep this in step with
            // onProfileUpdateResult.
            switch (loginType) {
                case 257:
                case 259:
                case 260:
                case 261:
                    break;
                case 262:
                    startActivityWithParcelable(PlayVideoActivity.class, "vInfo", videoInfo);
                    break;
                default:
                    startActivityClass(MainActivity.class);
                    break;
            }

            EventBus.getDefault().post(new LoginEvent(1));
        } else {
            UserInfo userInfo = this.userInfo;
            // The result comes back to onProfileUpdateResult through the listener set in onCreate.
            presenter.updateUserInfo("nickName", nickname, userInfo == null ? "" : userInfo.getUid());
        }
    }

    @Override
    public void onProfileUpdateResult(int result, String msg) {
        // Result -2 gets the toast with the warning icon; every other result, success included,
        // shows msg in a plain toast.
        if (result == -2) {
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, msg);
        } else {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
        }

        // Only result 0 moves on; any other result leaves the user on this screen to edit the
        // nickname and retry.
        if (result == 0) {
            EventBus.getDefault().post(new EventMessage(2));
            switch (loginType) {
                case 257:
                case 259:
                case 260:
                case 261:
                    break;
                case 262:
                    startActivityWithParcelable(PlayVideoActivity.class, "vInfo", videoInfo);
                    break;
                default:
                    startActivityClass(MainActivity.class);
                    break;
            }

            EventBus.getDefault().post(new LoginEvent(1));
        }
    }

    /**
     * Required by RegisterView; this screen only updates the profile, so both of these callbacks
     * stay empty.
     */
    @Override
    public void onResetPasswordResult(int flag, String msg) {

    }

    @Override
    public void onRegisterResult(int flag, String msg) {

    }
}
