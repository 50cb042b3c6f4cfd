/*
 * Runs one live session inside a BBT_LiveView, either as the anchor or as a viewer. The role,
 * channel, user and publisher values are taken from saved state when present and from the launch
 * intent otherwise. They are loaded into a PlayModel before the room starts. LiveRoomApi fetches
 * the room record, whose first entry overwrites the model's anchor fields. The room status is
 * written on play success and again on exit or error. The back key and the view's close event both
 * open one lazily built confirm dialog.
 */
package com.norrenix.video.live.bbt_video.live.ui;

import model.PlayModel;

import dialog.ConfirmDialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.skin2.SkinColors;
import app.timeutil.AppUtils;
import app.timeutil.StatusBarUtils;

import cleanup.ActivityCleaner;

import com.norrenix.live.rtcliveplayer.player.BBT_LiveView;
import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.info.UserInfo;
import com.norrenix.video.live.bbt_video.base.BaseActivity;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.databinding.ActivityLiveBinding;

import java.util.List;

import live.room.LiveRoomApi;
import live.room.RoomListResultCallback;
import live.room.UserInfoCallback;

/**
 * 直播页面
 */
public class LiveActivity extends BaseActivity {

    private ActivityLiveBinding binding;
    private LiveRoomApi roomApi;
    private int maxRetryCount = 3;
    private String channelId;
    private String userId;
    private String userName;
    private String publishId;
    private String publishName;
    private String userAvatar;
    private String roomName;
    private int role;
    private ConfirmDialog exitDialog;

    /**
     * Confirm first compares the user with the play model's anchorUserId, which roomListener may
     * have replaced with the server uid. When they match, the room status is set to "000" before
     * leaving; other viewers just leave.
     */
    ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {

        @Override
        public void cancel() {
            exitDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            if(userId.equals(binding.liveView.getSuperPlayerModel().anchorUserId)) {//关播
                roomApi.saveLiveStatus(channelId, "000");
            }
            exitDialog.dismiss();
            finish();
        }
    };

    private void showExitDialog() {
        // The dialog is built once and then reused. Its wording, which depends on whether the user
        // is the anchor, is fixed on first display and does not follow later changes to
        // anchorUserId.
        if (this.exitDialog == null) {
            this.exitDialog = new ConfirmDialog(this);
            this.exitDialog.bindActivity(this);
            this.exitDialog.setCanceledOnTouchOutside(false);
            // Because the dialog cannot be cancelled by touching outside or pressing back, only
            // its two buttons close it.
            this.exitDialog.setCancelable(false);
            this.exitDialog.setWidthRatio(this, 0.75f);
            this.exitDialog.setTitleText("");
            this.exitDialog.setCancelText(null);
            this.exitDialog.getWindow().setBackgroundDrawable(SkinColors.getDrawable(2131230836));
            // Chooses the "close" wording when this user matches the play model's anchorUserId,
            // and the "exit" wording otherwise.
            this.exitDialog.setContentText(getString(2131820968, (userId.equals(binding.liveView.getSuperPlayerModel().anchorUserId)) ? "关闭" : "退出"));
            this.exitDialog.setConfirmText(getString(2131820904));
            this.exitDialog.setConfirmTypeface(Typeface.DEFAULT_BOLD);
            this.exitDialog.setConfirmTextColor(SkinColors.getColor(R.color.colorRegularText));
            this.exitDialog.setDialogListener(this.dialogListener);
        }
        this.exitDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path goes through finish, so each one plays the same transition resource for
        // both the enter and exit animations.
        overridePendingTransition(2130772010, 2130772010);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the live view's controller is interactive. super is never called,
        // so back never closes the screen without the confirm dialog.
        if (!binding.liveView.isControllerInteractive()) {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492914);
        binding.setActivity(this);
        StatusBarUtils.applyStatusBar(this);
        roomApi = new LiveRoomApi();
        roomApi.setRoomViewListener(roomListener);
        roomApi.setUserInfoListener(userListener);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Saved state wins over the intent, so a recreated activity keeps the values it had. The
        // keys match those written in onSaveInstanceState, and a missing role defaults to 0.
        if (savedInstanceState != null) {
            this.role = savedInstanceState.getInt("role");
            this.channelId = savedInstanceState.getString("channelId");
            this.userId = savedInstanceState.getString("userId");
            this.userName = savedInstanceState.getString("userName");
            this.publishId = savedInstanceState.getString("publishId");
            this.publishName = savedInstanceState.getString("publishName");
            this.roomName = savedInstanceState.getString("roomName");
            this.userAvatar = savedInstanceState.getString("userAvatar");
        } else {
            this.role = getIntent().getIntExtra("role", 0);

            this.channelId = getIntent().getStringExtra("channelId");
            this.userId = getIntent().getStringExtra("userId");
            this.userName = getIntent().getStringExtra("userName");
            this.publishId = getIntent().getStringExtra("publishId");
            this.publishName = getIntent().getStringExtra("publishName");
            this.roomName = getIntent().getStringExtra("roomName");
            this.userAvatar = getIntent().getStringExtra("userAvatar");
        }

        //---------------更新直播间信息----------------------------
        roomApi.fetchRoomView(this.channelId);
        PlayModel model = new PlayModel();
        model.roleType = this.role;
        model.roomId = this.channelId;
        model.roomName = this.roomName;
        model.selfUserId = this.userId;
        model.selfUserName = this.userName;
        model.anchorUserId = this.publishId;
        model.anchorName = this.publishName;
        model.selfUserAvatar = this.userAvatar;
        binding.liveView.setPlayModel(model);

        binding.liveView.stopRoom();
        // The callback is set before startRoom, so events raised while the room starts reach it.
        binding.liveView.setPlayCallback(new BBT_LiveView.PlayCallback() {
            @Override
            public void onSuccess() {
                // Every successful start writes status "111" for this channel, whatever the role.
                roomApi.saveLiveStatus(channelId, "111");
            }

            @Override
            public void onClose() {
                showExitDialog();
            }

            @Override
            public void onWarning(String userId) {
                // Opens the profile screen for the user id given in the warning, passed under the
                // key "uid".
                startActivityWithString(UserInformationActivity.class, "uid", userId);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On error only the anchor role writes "000". The confirm dialog instead decides
                // by matching anchorUserId.
                if(role==PlayModel.ROLE_ANCHOR) {//关播
                    roomApi.saveLiveStatus(channelId, "000");
                }
                finish();
            }

            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onScreenShareRequest() {
                AppUtils.bringAppToFront(LiveActivity.this);
            }
        });
        binding.liveView.startRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopRoom runs again here, whatever path ended the screen.
        binding.liveView.stopRoom();
        // Clearing the API listeners and nulling the callback fields keeps late network results
        // from reaching a destroyed activity.
        roomApi.clearListeners();
        dialogListener = null;
        roomListener=null;
        userListener=null;
        ActivityCleaner.clear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        binding.liveView.reset();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("role", role);
        outState.putString("userId", userId);
        outState.putString("channelId", channelId);
        outState.putString("userName", userName);
        outState.putString("publishId", publishId);
        outState.putString("publishName", publishName);
        outState.putString("roomName", roomName);
        outState.putString("userAvatar", userAvatar);
    }

    RoomListResultCallback roomListener = new RoomListResultCallback() {
        @Override
        public void onRoomListResult(int statusCode, List<LiveRoomInfo> roomInfos, String msg) {
            // Only a status code of 0 with at least one record is used; any other result leaves
            // the model as built in onCreate. The room name and nickname are URL-decoded by
            // LiveRoomInfo's getters before being stored.
            if(statusCode==0) {
                if (roomInfos.size()>0) {
                    PlayModel model = binding.liveView.getSuperPlayerModel();
                    model.anchorUserId = roomInfos.get(0).getUid();
                    model.roomName = roomInfos.get(0).getRoomName();
                    model.anchorName = roomInfos.get(0).getNickName();
                    model.anchorAvatar = roomInfos.get(0).getAvatar();
                    roomInfos.get(0).getHospital();
                    int leftAutoCount = maxRetryCount;
                    // The edited model is set on the view again so it takes the new anchor id,
                    // name and avatar.
                    binding.liveView.setPlayModel(model);
                }
            }
        }
    };
    /**
     * Registered with the API, but it ignores every result.
     */
    UserInfoCallback userListener = new UserInfoCallback() {
        @Override
        public void onUserInfo(int statusCode, UserInfo userInfo, String msg) {

        }
    };

}
