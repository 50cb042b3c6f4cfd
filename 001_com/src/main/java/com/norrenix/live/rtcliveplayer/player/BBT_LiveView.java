/*
 * Provides a full-screen live-room view that either creates a room as the anchor or joins one as
 * an audience member, then relays events between the room engine and an overlay controller. The
 * caller must call setPlayModel, optionally setPlayCallback, and then startRoom. stopRoom tears
 * the session down. Controller actions arrive through the LiveController methods and turn into
 * roomManager calls. Engine events arrive through the LiveRoomListener methods and update the
 * shared member list, member count, pending link-mic ids and chat messages shown by the
 * controller. Results and failures reach the host screen only through PlayCallback.
 */
package com.norrenix.live.rtcliveplayer.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import control.LiveController;

import model.PlayModel;

import app.liveroom.LiveRoomEngine;
import app.liveroom.LiveRoomInfo2;
import app.liveroom.LiveRoomListener;
import app.liveroom.LiveRoomManager;
import app.liveroom.LiveUserInfo;
import app.liveroom.CreateRoomParam;
import app.liveroom.ResultCallback;
import app.liveroom.RoomListCallback;
import app.data.UserInfo2;
import chat.ChatMessage;
import helper.ImageSaver;
import helper.ErrorMessageFormatter;
import live.input.InputTextDialog;
import app.toast.CustomToast;
import progress.ProgressDialog;
import app.timeutil.DensityUtil;
import app.timeutil.GsonUtils;
import app.timeutil.ScreenInfoHelper;
import util.ThreadUtils;
import util.ToastUtils2;
import app.timeutil.StringResolver;

import com.norrenix.live.rtcliveplayer.R;
import com.norrenix.live.rtcliveplayer.controller.BBT_LiveControllerBase;
import com.norrenix.live.rtcliveplayer.controller.StandardLiveController;
import com.norrenix.live.rtcliveplayer.info.MuteInfo;
import com.norrenix.live.rtcliveplayer.service.ShareScreenService;
import com.norrenix.live.rtcliveplayer.ui.anchor.ConfirmDialogFragment;
import com.norrenix.live.rtcliveplayer.widget.FloatingView;
import com.norrenix.live.rtcliveplayer.widget.popupwindow.LiveRoomMemberWindow;
import com.norrenix.live.rtcliveplayer.widget.video.LinkMicView;
import com.norrenix.live.rtcliveplayer.widget.video.LinkMicVideoManager;
import com.norrenix.live.rtcliveplayer.widget.video.TCVideoView;
import com.norrenix.video.apputils.widget.bottompopupwiew.BottomPopup;
import com.norrenix.video.apputils.widget.popupwindow.basepopup.BasePopupWindow;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBT_LiveView extends FrameLayout implements LiveController, LiveRoomListener, InputTextDialog.SendListener, View.OnClickListener {
    protected BBT_LiveControllerBase  controller;    // 当前的直播控制器
    protected View                    placeholderView;    //占位图
    protected PlayModel                playModel;    //直播SDK的视频数据
    /**
     * Obtained in initViews from LiveRoomEngine.getInstance. Every stream, message, member and
     * mute request in this view goes through it, and startRoom registers this view as its
     * listener.
     */
    protected LiveRoomEngine roomManager;    //LiveRoom层API调用封装

    /**
     * Optional. Every use is null-checked, so a view with no callback still runs and simply
     * reports nothing upward.
     */
    private PlayCallback                playCallback;
    private Intent                      screenShareIntent;
    protected FrameLayout               container; //视频父容器
    //房主直播时使用，需要传入的配置参数
    private CreateRoomParam             liveConfig;    //房间信息
    /**
     * Anchor entries handed to the member window. onRoomCreated adds the anchor's own entry, and
     * onStreamStarted adds one when the anchor's stream appears for a viewer.
     */
    private List<LiveUserInfo>          anchorList = new ArrayList<>();
    /**
     * Set true when creating or querying the room succeeds, and set false again by destroyRoom.
     * leaveRoom does nothing while it is false, and onClose uses it to choose between onFinish and
     * onClose.
     */
    protected boolean                   roomCreated = false;
    /**
     * Time in milliseconds of the last accepted link-mic request, used by onLinkMic to enforce a
     * 3000 ms gap.
     */
    private long                        lastRequestTime;
    private FloatingView                floatingView;//屏幕共享浮窗样式
    private LiveRoomMemberWindow        memberWindow;
    /**
     * Screen height from ScreenInfoHelper, passed to the member window when that window is built.
     * It is kept across view state saves through SavedState.
     */
    private int savedIndex;
    /**
     * Output file of the current recording. It is set when recording starts and read again to stop
     * recording and to save the thumbnail.
     */
    private String recordPath;
    /**
     * Renders the anchor's camera or stream. setupLinkMicView adds it to the container at index 0,
     * so every later child draws above it.
     */
    private TXCloudVideoView            playerView;
    private InputTextDialog inputDialog;
    private AlertDialog                 errorDialog;
    protected int                       totalMemberCount = 0;//总进入人数
    protected int                       memberCount = 0;//房间人数
    /**
     * Members known to this view, used by isMemberInRoom to ignore duplicate enter events. An
     * entry is removed only by onUserLeave.
     */
    private List<LiveUserInfo> roomMemberList = new ArrayList<>();
    private BottomPopup bottomPopup;
    /**
     * User ids whose link-mic video is playing on the anchor side. While it holds any id,
     * onUserRoleChanged declines new link-mic requests.
     */
    private List<String> pendingLinkMicIds = new ArrayList<>();
    private LinkMicVideoManager linkMicManager;
    /**
     * Confirmation dialogs keyed by requesting user id. A second request from the same user
     * replaces the earlier entry.
     */
    private final Map<String, ConfirmDialogFragment> confirmDialogs = new HashMap<>();
    //获取成员列表翻页需要的序列号
    private long nextSequence;

    /**
     * Delegates with defStyleAttr 0, so every construction path runs initViews.
     */
    public BBT_LiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBT_LiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BasePopupWindow.GravityMode mode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
        initViews();
    }

    /**
     * Builds the view layers in order. The black container is added first, then the controller is
     * placed inside it by setVideoController, and the chat input dialog is created last. The
     * player view is only created here; startRoom attaches it.
     */
    protected void initViews() {
        roomManager = LiveRoomEngine.getInstance(getContext());
        playerView = new TXCloudVideoView(getContext());
        // 1. 负责展示视频的父容器，全屏显示
        container = new FrameLayout(getContext());
        container.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(container, params);

        // 2. 另外一层是专门透明不可点击的透明层
        placeholderView = new View(getContext());
        placeholderView.setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The controller is added after the container exists, so it fills the container and sits
        // above the video added later at index 0.
        setVideoController(controller = new StandardLiveController(getContext()));
        //输入框弹窗
        inputDialog = new InputTextDialog(getContext(),R.style.TRTCLiveRoomInputDialog);
        // Text confirmed in the input dialog comes back to this view's onSend.
        inputDialog.setSendListener(this);
    }

    /**
     * 创建或进入直播间。
     */
    public void startRoom() {
        // linkMicManager is built here, before this view is registered as listener on the next
        // line, so onStreamStarted and onStreamStopped find it. playModel must already be set
        // through setPlayModel, since its fields are read right below.
        setupLinkMicView();
        roomManager.setListener(this);
        // The room parameters carry only the room name and cover URL copied from playModel. The
        // room id is passed separately when the room is created.
        liveConfig = new CreateRoomParam();
        liveConfig.roomName = playModel.roomName;
        liveConfig.coverUrl = playModel.coverUrl;
        createOrJoinRoom();
        // The timer and the role are set right away, before the create or join callback has
        // reported a result.
        controller.startTimer();
        controller.setRoleType(playModel.roleType);
    }

    /**
     * 退出直播间并释放资源。
     */
    public void stopRoom() {
        // Order matters. Screen sharing and recording stop before the room is left, and the engine
        // listener is cleared before destroy, so no engine callback arrives after the link-mic
        // manager has been released and set to null.
        ProgressDialog.cancelProgress();
        stopScreenShare();
        controller.cancelHide();
        container.removeView(playerView);
        if (memberWindow != null) {
            memberWindow.release();
        }
        // If the controller shows recording as active, a stop request is issued first so that the
        // recording file gets finalised and a thumbnail is saved.
        if (controller.getRecordIsActivated()) {
            onRecord(false);
        }
        leaveRoom();
        if (linkMicManager != null) {
            linkMicManager.release();
        }
        linkMicManager = null;
        roomManager.setListener(null);
        roomManager.destroy();
    }

    /**
     * Chooses the flow from playModel.roleType; a role other than anchor or audience does nothing.
     * playModel.roomId must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    private void createOrJoinRoom(){
        //主播发起的直播流程，
        if(playModel.roleType == PlayModel.ROLE_ANCHOR){
            //创建房间
            roomManager.startRoom(Integer.parseInt(playModel.roomId), liveConfig,new ResultCallback() {
                @Override
                public void onResult(int code, String error) {
                    // On success the host is told first. Then the room is marked as created, the
                    // anchor entry and camera are set up, and the creation is dispatched to
                    // LiveRoomManager.
                    if(code == 0) {
                        if(playCallback != null){
                            playCallback.onSuccess();
                        }
                        roomCreated = true;
                        onRoomCreated();
                        registerRoomEvents();
                    }else {
                        // On failure the room stays not created, and the error dialog offers the
                        // only way forward.
                        Log.w("BBT_LiveView",String.format("创建直播间错误, code=%s,error=%s",code,error));
                        showErrorDialog(code,getContext().getString(R.string.trtcliveroom_error_create_live_room,error));
                    }
                }
            });
        }

        //普通用户播放流程
        else if(playModel.roleType == PlayModel.ROLE_AUDIENCE) {
            //观众进入房间
            roomManager.queryRoomInfo(Integer.parseInt(playModel.roomId), new ResultCallback() {
                @Override
                public void onResult(int code, String error) {
                    // Joining as a viewer only needs the room query to succeed. After that, the
                    // first page of members is fetched starting from sequence 0.
                    if(code == 0){
                        ToastUtils.showShort(R.string.trtcliveroom_tips_enter_room_success);
                        roomCreated = true;
                        roomManager.getMemberList(0, new RoomListCallback() {
                            @Override
                            public void onRoomList(int errCode, long nextSequence, String errInfo, List<LiveUserInfo> userInfoData) {
                                if (errCode == 0) {
                                    List<LiveUserInfo> addBeanList = new ArrayList<>();
                                    for (int i = 0; i < userInfoData.size(); i++) {
                                        // Only users not already listed are added and counted. If
                                        // a page repeats an id already added by onUserEnter, the
                                        // count does not grow twice.
                                        if (!isMemberInRoom(userInfoData.get(i).userId)) {
                                            //如果房间成员列表中不存在此用户，则插入
                                            LiveUserInfo userBean = userInfoData.get(i);
                                            roomMemberList.add(userBean);
                                            addBeanList.add(userBean);
                                            memberCount++;
                                        }
                                    }
                                    Log.i("BBT_LiveView", "getAudienceList:" + addBeanList.size());
                                    // The sequence returned here is where the member window
                                    // continues paging when it is opened.
                                    BBT_LiveView.this.nextSequence = nextSequence;
                                    controller.setRoomMemberSize(memberCount);
                                }
                            }
                        });
                    }else {
                        // On a failed join the viewer is told, the room is left, and the host
                        // receives the engine's code and message.
                        ToastUtils.showShort(getContext().getString(R.string.trtcliveroom_tips_enter_room_fail, code, error));
                        leaveRoom();
                        if (playCallback != null) {
                            playCallback.onError(code, error);
                        }
                    }
                }
            });

        }
    }

    /**
     * False when no controller is set.
     */
    public boolean isControllerInteractive(){
        return controller != null && controller.isInteractive();
    }

    // 通知房间管理器直播间已创建
    private void registerRoomEvents(){
        // Reached only after the anchor has created the room successfully. It passes the numeric
        // room id and a handle that overrides nothing.
        LiveRoomManager.getInstance().dispatchFirst(Integer.parseInt(playModel.roomId), new LiveRoomManager.Handle() {

        });
    }

    /**
     * Runs once the anchor's room exists. The anchor is counted as the first member, and the
     * camera and publishing start only after permission is granted.
     */
    protected void onRoomCreated() {
        Log.i("BBT_LiveView","onCreateRoomSuccess");

        roomManager.setLogLevel(2);

        // The anchor's entry uses anchorUserId together with the user's own avatar and name, since
        // in this flow the user is the anchor.
        LiveUserInfo userInfo = new LiveUserInfo();
        userInfo.userId = playModel.anchorUserId;
        userInfo.userAvatar = playModel.selfUserAvatar;
        userInfo.userName = playModel.selfUserName;
        userInfo.userRole = PlayModel.ROLE_ANCHOR;
        anchorList.add(userInfo);
        memberCount++;
        controller.setRoomMemberSize(memberCount);
        //创建成功后打开自己的摄像头
        PermissionUtils.permission("CAMERA", "MICROPHONE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                // Preview and publishing start only when both CAMERA and MICROPHONE are granted.
                // If either is denied, the room stays open without a stream.
                if (permissionsGranted.size() == 2) {
                    //打开本地预览并开始推流
                    roomManager.startLocalPreview(true, playerView, null);
                    startLiveStream();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

            }
        }).request();
    }

    /**
     * The anchor ends the whole room, and anyone else only leaves it. For example, with selfUserId
     * "a1" and anchorUserId "a1" this calls destroyRoom.
     */
    private void leaveRoom() {
        if(!roomCreated){
            return ;
        }
        if (playModel.selfUserId.equals(playModel.anchorUserId)) {
            destroyRoom();
        } else {
            roomManager.leaveRoom(null);
        }
    }

    /**
     * Dispatches the room closing to LiveRoomManager, then asks the engine to stop the room. The
     * callback only logs the result.
     */
    protected void destroyRoom(){
        LiveRoomManager.getInstance().dispatchSecond(Integer.parseInt(playModel.roomId), new LiveRoomManager.Handle() {

        });
        roomManager.stopRoom( new ResultCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg) {
                if( errorCode == 0 ){
                    Log.d("BBT_LiveView", "IM销毁房间成功");
                }
                else{
                    Log.d("BBT_LiveView", "IM销毁房间失败:" + errorMsg);
                }
            }
        });
        // Cleared right away, without waiting for the stop result, so a second leaveRoom call
        // returns early.
        roomCreated = false;
    }

    /**
     * Hides the screen-share floating window only if it exists and is on screen.
     */
    private void hideFloatingWindow() {
        if (floatingView != null && floatingView.isShown()) {
            floatingView.hide();
        }
    }

    /**
     * Lays out the player view at the bottom and a link-mic overlay above it, then binds the
     * overlay's video slot to a LinkMicVideoManager that onStreamStarted and onStreamStopped look
     * up by user id.
     */
    private void setupLinkMicView() {
        // Removing the player view first lets this run more than once. Adding a view that already
        // has a parent makes Android throw IllegalStateException.
        container.removeView(playerView);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        container.addView(playerView, 0, bgParams);

        LinkMicView mLinkMicView = new LinkMicView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are given in dp and converted to pixels, 72 dp from the top and 10 dp from
        // the right.
        params.topMargin = DensityUtil.dpToPx(getContext().getApplicationContext(), 72.0F);
        params.rightMargin = DensityUtil.dpToPx(getContext().getApplicationContext(), 10.0F);
        container.addView(mLinkMicView, params);

        // Only one link-mic slot is registered. This matches onUserRoleChanged (a link-mic
        // request), which refuses a new request while one id is pending.
        List<TCVideoView> videoViewList = new ArrayList<>();
        TCVideoView videoView = mLinkMicView.findViewById(R.id.video_view_link_mic_1);
        videoViewList.add(videoView);
        // The close listener on a link-mic video slot reacts only when the slot reports a non-null
        // user id.
        linkMicManager = new LinkMicVideoManager(videoViewList, new TCVideoView.TCVideoViewListener() {
            @Override
            public void onClose(String userId) {
                if(userId != null){
                    roomManager.getRoomInfo(userId, new ResultCallback() {
                        @Override
                        public void onResult(int errorCode, String errorInfo) {

                        }
                    });

                }
            }
        });
    }

    /**
     * Audience side of an accepted link-mic. The viewer's own camera is previewed into their
     * link-mic slot, and only when that succeeds does publishing start under the stream id
     * selfUserId + "_stream", e.g. "u7_stream".
     */
    private void startLinkMicPlayback() {
        TCVideoView videoView = linkMicManager.get(playModel.selfUserId);
        roomManager.startLocalPreview(true, videoView.getPlayerVideo(), new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if(code == 0){
                    roomManager.startPublish(playModel.selfUserId + "_stream", new ResultCallback() {
                        @Override
                        public void onResult(int result, String error) {
                            if(result == 0){
                                // The controller is switched into link-mic state only after
                                // publishing succeeds.
                                controller.setLinkMic(true);
                            }
                            else{
                                // A failed publish is undone through stopLinkMic, which also frees
                                // this user's slot.
                                stopLinkMic();
                                ToastUtils2.show(getContext().getApplicationContext(), StringResolver.getFormatted(R.string.trtcliveroom_fail_link_mic, error));
                            }
                            // The progress dialog is cancelled for both publish outcomes.
                            ProgressDialog.cancelProgress();
                        }
                    });
                }
            }
        });
    }

    /**
     * Linear scan of roomMemberList. A null or empty id counts as present, so callers skip such
     * users instead of adding them.
     */
    public boolean isMemberInRoom(String userId){
        if (TextUtils.isEmpty(userId)){ // 空ID视为已存在
            return true;
        }
        for(int i = 0; i < roomMemberList.size(); i++){
            if(roomMemberList.get(i).userId.equals(userId)){
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves link-mic state: the controller flag is cleared, the local preview stops, and this
     * user's video slot is freed if the manager still exists.
     */
    private void stopLinkMic() {
        controller.setLinkMic(false);
        roomManager.stopPreview();
        roomManager.getRoomList(null);
        if (linkMicManager != null) {
            linkMicManager.remove(playModel.selfUserId);
        }
    }

    /**
     * Shows a waiting dialog, then sends the request to the anchor with the value 15 and the
     * formatted request text. The result code selects what follows.
     */
    private void requestLinkMic() {
        ProgressDialog.showProgress(true, getContext(), StringResolver.getString(R.string.trtcliveroom_wait_anchor_accept));
        roomManager.pullStream(StringResolver.getFormatted(R.string.trtcliveroom_request_link_mic_anchor, playModel.anchorName), 15, new ResultCallback() {
            @Override
            public void onResult(int code, String error) {
                // Code 0 means the anchor accepted, so the progress text changes and the viewer
                // starts previewing and publishing.
                if (code == 0) {
                    ProgressDialog.showProgress(true, getContext(), StringResolver.getString(R.string.trtcliveroom_anchor_accept_link_mic));
                    startLinkMicPlayback();
                } else {
                    // -1 shows the returned reason, or a default refusal text when the reason is
                    // empty. -2 shows the timeout text. Any other code shows a formatted error.
                    if(code == -1){
                        CustomToast.show(getContext().getApplicationContext(), R.mipmap.ic_big_white_warn, TextUtils.isEmpty(error) ? StringResolver.getString(R.string.trtcliveroom_anchor_refuse_link_request) : error);
                    }
                    else if(code == -2) {
                        ToastUtils.showShort(StringResolver.getString(R.string.trtcliveroom_link_mic_anchor_timeout));
                    }else {
                        ToastUtils.showShort(StringResolver.getFormatted(R.string.trtcliveroom_error_request_link_mic, error));
                    }
                    // Every non-zero result closes the progress dialog and resets the controller's
                    // link-mic state.
                    ProgressDialog.cancelProgress();
                    controller.setLinkMic(false);
                }
            }
        });
    }

    /**
     * Opens the bottom member list. Any earlier popup with the same tag is dismissed first, the
     * member window is built only once, and the member list is fetched again from sequence 0 each
     * time.
     */
    private void setupMemberWindow() {
        //底部成员列表弹窗
        if (bottomPopup != null) {
            bottomPopup.dismiss("LiveMemberWindow");
        }
        if (memberWindow == null) {
            // The context must be an AppCompatActivity, since the cast throws ClassCastException
            // otherwise. The same holds in showInputDialog and onUserRoleChanged.
            savedIndex = new ScreenInfoHelper((AppCompatActivity)getContext()).init().getHeight();
            memberWindow = new LiveRoomMemberWindow(getContext(), roomManager,savedIndex);
            memberWindow.setLiveController(this);
        }
        memberWindow.setNextSeq(nextSequence);
        memberWindow.setAnchorList(anchorList);
        bottomPopup = BottomPopup.create(getContext())
          .setContentView(memberWindow)
          .setCancelable(false)
          .setAnimated(true)
          .setListener(new BottomPopup.BottomPopupListener() {
              @Override
              public void onShow() {

              }

              @Override
              public void onDismiss() {

                }
            });
        bottomPopup.show("LiveMemberWindow");
        // On success the window gets the new sequence, the locally known members and the fetched
        // page. On failure it shows the engine's error text.
        roomManager.getMemberList(0, new RoomListCallback() {
            @Override
            public void onRoomList(int errCode, long nextSequence, String errInfo, List<LiveUserInfo> userList) {
                if (errCode == 0) {
                    BBT_LiveView.this.nextSequence = nextSequence;
                    memberWindow.setNextSeq(BBT_LiveView.this.nextSequence);
                    memberWindow.showMembers(roomMemberList, userList);
                } else {
                    memberWindow.showLoadError(errInfo);
                }
            }
        });
    }

    /**
     * Widens the input dialog to the full display width and asks for the soft keyboard to be
     * visible when it opens.
     */
    private void showInputDialog() {
        Display display = ((AppCompatActivity)getContext()).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = inputDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth();
        inputDialog.getWindow().setAttributes(p);
        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();

    }

    /**
     * Saves a thumbnail for the recording at recordPath into a fixed file name under the app's
     * external files directory. Each new thumbnail overwrites the previous one.
     */
    private void saveRecordingThumbnail() {
        //获取要存放图片的文件路径
        String file = recordPath;
        String cachePath = getContext().getExternalFilesDir(null).getAbsolutePath();
        String thumbnail = cachePath + File.separator + "albun.png";
        ImageSaver.saveImage(getContext().getApplicationContext(), file,thumbnail);
    }

    //请求连麦
    private void requestLinkMicPermission() {
        // A link-mic request is sent only when both CAMERA and MICROPHONE are granted. A denial
        // shows a toast instead.
        PermissionUtils.permission("CAMERA", "MICROPHONE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                if (permissionsGranted.size() == 2) {
                    requestLinkMic();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                ToastUtils.showShort(R.string.trtcliveroom_tips_start_camera_audio);
            }
        }).request();
    }

    //开始直播
    private void startLiveStream(){
        // Publishes the anchor's stream under selfUserId + "_stream". Both success and failure are
        // only logged.
        roomManager.startPublish(playModel.selfUserId + "_stream", new ResultCallback() {

            @Override
            public void onResult(int errorCode, String errorMsg) {
                if( errorCode == 0){
                    //成功
                    Log.d("BBT_LiveView", "开播成功");
                }else{
                    //失败
                    Log.e("BBT_LiveView", "开播失败" + errorMsg);
                }
            }


        });
    }

    /**
     * Starts screen sharing. The floating window is hidden, the camera preview is stopped, fixed
     * encoder settings are applied (10 fps, bitrate 1600, no automatic resolution change), and
     * ShareScreenService is started.
     */
    private void startScreenShare() {
        hideFloatingWindow();
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 112;
        encParam.videoResolutionMode = 1;
        encParam.videoFps = 10;
        encParam.enableAdjustRes = false;
        encParam.videoBitrate = 1600;

        TRTCCloudDef.TRTCScreenShareParams params = new TRTCCloudDef.TRTCScreenShareParams();
        if(roomManager != null) {
            roomManager.stopPreview();
            roomManager.setVideoEncoding(0,encParam,params);
        }
        // A single Intent is kept so that onScreenCaptureStopped and the overlay-permission denial
        // can stop the same service.
        if (screenShareIntent == null){
            screenShareIntent = new Intent(getContext(), ShareScreenService.class);
        }
        getContext().startService(screenShareIntent);
    }

    /**
     * Stops the capture and clears the controller's flag. Stopping the service and restoring the
     * camera preview happen in onScreenCaptureStopped.
     */
    private void stopScreenShare() {
        hideFloatingWindow();
        controller.setScreenCapture(false);
        if(roomManager != null){
            roomManager.stopScreenCapture();
        }
    }

    /**
     * Creates the floating window lazily. Its click listener is this view, and onClick handles
     * taps on screen_capture_tv.
     */
    private void showFloatingWindow() {
        if (floatingView == null) {
            floatingView = new FloatingView(getContext(), R.layout.trtcmeeting_screen_capture_floating_window);

        }
        if (!floatingView.isShown()) {
            floatingView.show();
            floatingView.setOnFloatingViewClickListener((View.OnClickListener) this);
        }
    }


    /**
     * Confirming always leaves the room and reports the error through PlayCallback.onError.
     */
    protected void showErrorDialog(final int code, final String message) {
        // The dialog is built only on the first call, and code and message are captured at that
        // time. Later calls re-show the same dialog.
        if (errorDialog == null) {
            final String errorMsg = message;
            errorDialog = new AlertDialog.Builder(getContext(), R.style.TRTCLiveRoomDialogTheme)
                    .setTitle(R.string.trtcliveroom_error)
                    .setMessage(message)
                    .setNegativeButton(R.string.trtcliveroom_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            errorDialog.dismiss();
                            leaveRoom();
                            if (playCallback != null) {
                                playCallback.onError(code, errorMsg);
                            }
                        }
                    }).create();
        }
        // Dismissing before show gives a dialog that is already open a fresh show.
        if (errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog.show();
    }

    //recordPath为录制保存路径，录制完成后用于保存缩略图
    @Override
    public void onRecord(final boolean isRecording) {
        // Every recording start or stop first requests STORAGE permission. A denial only shows a
        // toast and leaves the recording state unchanged.
        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                //路径设置
                if (roomManager != null) {

                    if (isRecording) {
                        String cachePath = getContext().getExternalFilesDir(null).getAbsolutePath();
                        Log.d("BBT_LiveView", "recordPath = " + cachePath);
                        // Each recording gets a new file named by the current time in
                        // milliseconds, e.g. ".../1234567890123.mp4".
                        recordPath = cachePath + File.separator + System.currentTimeMillis() + ".mp4";
                        File videoFile = new File(recordPath);
                        // Any old file with that name is deleted and an empty one is created. A
                        // failure to create it is only printed, and recording is requested anyway.
                        if (videoFile.exists()) {
                            videoFile.delete();
                        }

                        try {
                            videoFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.v("BBT_LiveView", recordPath);
                        ToastUtils2.show(getContext().getApplicationContext(), "开始录制");
                        //底层开始录制
                        roomManager.setRemoteAudio(recordPath, true);
                    } else {
                        // Stopping uses the recordPath saved at start, then saves the thumbnail
                        // from that same file.
                        ToastUtils2.show(getContext().getApplicationContext(), "录制完成，视频保存已保存至相册");
                        //底层停止录制
                        roomManager.setRemoteAudio(recordPath, false);
                        saveRecordingThumbnail();
                    }
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                ToastUtils.showShort(R.string.trtcliveroom_tips_start_storage);
            }
        }).request();
    }

    /**
     * true selects audio route 0 and false selects route 1. Nothing happens when no engine is set.
     */
    public void setSpeakerModel(boolean isSpeaker) {
        if (roomManager != null) {
            if (isSpeaker) {
                roomManager.setAudioRoute(0);
            } else {
                roomManager.setAudioRoute(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the screen_capture_tv button in the floating window is handled, and it asks the
        // host to start a screen-share request.
        if (v.getId() == R.id.screen_capture_tv) {
            if (playCallback != null) {
                playCallback.onScreenShareRequest();
            }

        }
    }

    @Override
    public void onShowMessageInput() {
        showInputDialog();
    }

    @Override
    public void onError(int errorCode, String message) {
        // -1308 is handled as a failed screen-share start, as its toast shows. Sharing is stopped
        // and the camera preview goes back into playerView, without notifying the host. Any other
        // code is shown as a toast and forwarded.
        if (errorCode == -1308) {
            ToastUtils2.show(getContext().getApplicationContext(), StringResolver.getString(R.string.str_screenshare_start_failed));
            stopScreenShare();
            roomManager.startLocalPreview(true,playerView,null);
        } else {
            ToastUtils2.show(getContext().getApplicationContext(), ErrorMessageFormatter.format(errorCode,message));
            if (playCallback != null) {
                playCallback.onError(errorCode, message);
            }
        }
    }


    @Override
    public void onRoomInfoChanged(LiveRoomInfo2 data) {
    }

    @Override
    public void onWarning(String msg) {
        if (playCallback != null) {
            playCallback.onWarning(msg);
        }
    }

    /**
     * Checks the message, then sends it. With isAllMuted the message goes out as a custom message;
     * otherwise it goes through roomManager.removeUser. An empty message is ignored.
     */
    @Override
    public void onSend(String message, boolean isAllMuted) {
        if (message.length() == 0)
            return;
        int len;
        byte[] bytes = {};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bytes = message.getBytes(StandardCharsets.UTF_8);
        }
        len = bytes.length;
        // The limit counts UTF-8 bytes, not characters. For example, 60 Chinese characters take 3
        // bytes each, 180 in total, so that text is rejected and the dialog is told sending
        // failed.
        if (len > 160) {
            ToastUtils2.showRes(getContext(), R.string.trtcliveroom_tips_input_content);
            inputDialog.finishSending(false);
            return;
        }

        //发送自定义消息
        if (isAllMuted) {
            // Sent with cmd "17". onInviteReceived routes that cmd to appendCustomMessage.
            // This branch adds no local copy to the chat.
            roomManager.sendMessage(String.valueOf(17), message,new ResultCallback(){
                @Override
                public void onResult(int code, String error) {
                }
            });
        }
        //发送普通文本消息
        else {
            // When the send succeeds, the message is added locally as "me", so the chat shows it
            // before any echo.
            roomManager.removeUser(message, new ResultCallback() {
                @Override
                public void onResult(int code, String error) {
                    // finishSending reports the outcome back to the input dialog in both branches.
                    if (code == 0) {
                        //刷新UI，插入一条自己发送的消息
                        ChatMessage msg = new ChatMessage();
                        msg.setSenderName(StringResolver.getString(R.string.trtcliveroom_me));
                        msg.setContent(message);
                        msg.setMessageType(0);
                        BBT_LiveView.this.controller.addMessage(msg);
                        ToastUtils.showShort(R.string.trtcliveroom_message_send_success);
                        inputDialog.finishSending(true);
                    } else {
                        ToastUtils2.show(getContext().getApplicationContext(), ErrorMessageFormatter.format(code, error));
                        inputDialog.finishSending(false);
                    }
                }
            });
        }

    }

    @Override
    public void onMessageReceived(String message, LiveUserInfo userInfo) {
        appendTextMessage(userInfo,message);
    }

    /**
     * Non-anchors get the error dialog with code 0, so confirming leaves the room and reports 0 to
     * the host.
     */
    @Override
    public void onRoomDestroyed(String roomId) {
        if (!playModel.anchorUserId.equals(playModel.selfUserId)) {   // 主播本人就不需要弹出提示了
            showErrorDialog(0, StringResolver.getString(R.string.trtcliveroom_warning_room_disband));
        }
    }

    @Override
    public void onUserAudioStarted(LiveUserInfo userInfo) {
    }

    @Override
    public void onInviteReceived(String cmd, String message, LiveUserInfo userInfo) {

        // cmd must be a decimal string, because Integer.valueOf throws NumberFormatException
        // otherwise. Only 17 (custom message) and 18 (mute) produce chat entries; other values are
        // ignored.
        int type = Integer.valueOf(cmd);
        // 根据不同的消息类型产生不同的聊天记录
        switch (type) {
            case 17:// 自定义消息
                appendCustomMessage(userInfo, message);
                break;
            case 18://禁言
                appendMuteMessage(userInfo,message);
                break;
        }
    }

    /**
     * Parses the mute payload as JSON into MuteInfo and writes a type 4 chat line. "你" is used
     * when this user is the anchor, and "主播" otherwise.
     */
    protected void appendMuteMessage(LiveUserInfo userInfo, String message) {
        MuteInfo muteInfo = GsonUtils.fromJson(message,MuteInfo.class);
        ChatMessage msg = new ChatMessage();
        msg.setSenderName(userInfo.userName);
        String result;
        if(muteInfo.isAll()){  // 全员禁言
            result = (playModel.anchorUserId.equals(playModel.selfUserId)?"你":"主播") + (muteInfo.isMute()?"开启":"关闭") + "了全员禁言";
        }else { // 单人禁言
            // The mute time is divided by 60 with integer division, so 150 becomes "禁言2分钟". If the
            // muted user is this user, the line reads "你被禁言2分钟".
            String muteMsg = (muteInfo.isMute()?"禁言"+muteInfo.getUserInfo().userMuteTime/60+"分钟":"解除禁言");
            if(muteInfo.getUserInfo().userId.equals(playModel.selfUserId))
                result = "你被"+muteMsg;
            else
                result = muteInfo.getUserInfo().userName + "被 " + (playModel.anchorUserId.equals(playModel.selfUserId)?"你":"主播") + muteMsg;
        }

        msg.setContent(result);
        msg.setMessageType(4);
        controller.addMessage(msg);
    }

    /**
     * Adds a received custom message as an ordinary type 0 chat line under the sender's name.
     */
    protected void appendCustomMessage(LiveUserInfo userInfo, String message) {

        ChatMessage msg = new ChatMessage();
        msg.setSenderName(userInfo.userName);
        msg.setContent(message);
        msg.setMessageType(0);
        controller.addMessage(msg);
    }

    /**
     * Adds a plain text message as a type 0 chat line, in the same format as custom messages.
     */
    protected void appendTextMessage(LiveUserInfo userInfo, String message) {
        ChatMessage msg = new ChatMessage();
        msg.setSenderName(userInfo.userName);
        msg.setContent(message);
        msg.setMessageType(0);
        controller.addMessage(msg);
    }

    @Override
    public void onUserMuteChanged(LiveUserInfo userInfo, int type) {

    }

    /**
     * Removes the first member with a matching id and lowers the count. The count never drops
     * below zero: with memberCount 0, a repeated leave is only logged.
     */
    @Override
    public void onUserLeave(LiveUserInfo leaveUserInfo) {
        //从成员列表中移除退出的用户
        for(int i=0; i< roomMemberList.size(); i++){
            Log.i("BBT_LiveView", "roomMemberBeansList.get(i): " + roomMemberList.get(i) + "userId:" + leaveUserInfo.userId);
            if(roomMemberList.get(i).userId.equals(leaveUserInfo.userId)){//如果有则移除且mCurrentMemberCount--
                roomMemberList.remove(i);
                if(memberCount > 0) {
                    memberCount--;
                    Log.d("BBT_LiveView", "mCurrentMemberCount:" + memberCount);
                }else{
                    Log.d("BBT_LiveView", "接受多次退出请求，目前人数为负数");
                }
                break;
            }
        }
        // The controller is updated even when the user was not listed, so it always shows the
        // current count.
        controller.setRoomMemberSize(memberCount);
    }

    /**
     * Adds a newly entered user once. The visible and total counts both grow, and a toast
     * announces the entry.
     */
    @Override
    public void onUserEnter(String roomId, LiveUserInfo userInfo) {
        // Empty or already listed ids return here, so repeated enter events do not inflate the
        // counts.
        if (isMemberInRoom(userInfo.userId)) {
            Log.i("BBT_LiveView","onUserJoined userId:"+userInfo.userName+" is exsit");
            return;
        }
        totalMemberCount++;
        memberCount++;
        controller.setRoomMemberSize(memberCount);
        roomMemberList.add(userInfo);
        ToastUtils2.show(getContext().getApplicationContext(), userInfo.userName + "进入了房间");

    }

    @Override
    public void onMemberMuted(String userId) {

    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onUserVideoStarted(LiveUserInfo userInfo) {
    }

    @Override
    public void onRetry() {
    }

    /**
     * Handles a link-mic request on the anchor side. If any link-mic video is pending, the request
     * is declined with a wait message; otherwise the anchor is asked to accept or refuse.
     */
    @Override
    public void onUserRoleChanged(LiveUserInfo userInfo, String userId, int pushType) {
        if (pendingLinkMicIds.size() >= 1) {
            roomManager.updateStream(userInfo.userId, false, "请等待当前互动完成");
        } else {
            //用户接受连麦申请，弹出观众的接受窗口
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
            // The dialog is stored by the requester's id before it is shown. Another request from
            // the same id replaces the map entry.
            confirmDialogs.put(userInfo.userId, confirmDialogFragment);
            confirmDialogFragment.setCancelable(false);
            confirmDialogFragment.setMessage(StringResolver.getFormatted(R.string.trtcliveroom_request_link_mic, userInfo.userName));
            if (confirmDialogFragment.isAdded()) {
                confirmDialogFragment.dismiss();
                return;
            }
            confirmDialogFragment.setAcceptText(StringResolver.getString(R.string.trtcliveroom_accept));
            confirmDialogFragment.setRefuseText(StringResolver.getString(R.string.trtcliveroom_refuse));
            confirmDialogFragment.setAcceptListener(new ConfirmDialogFragment.ConfirmAcceptListener() {
                @Override
                public void onConfirm() {
                    //关闭
                    confirmDialogFragment.dismiss();
                    // Accepting sends true with an empty reason. Refusing sends false with the
                    // refusal text.
                    roomManager.updateStream(userInfo.userId, true, "");
                }
            });
            confirmDialogFragment.setRefuseListener(new ConfirmDialogFragment.ConfirmRefuseListener() {
                @Override
                public void onRefuse() {
                    //主播拒绝连麦
                    confirmDialogFragment.dismiss();
                    roomManager.updateStream(userInfo.userId, false, StringResolver.getString(R.string.trtcliveroom_anchor_refuse_link_request));
                }
            });
            // Shown on the UI thread, because engine callbacks may arrive on another thread.
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    confirmDialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "ConfirmDialogFragment");
                }
            });
        }
    }

    /**
     * Only the entry for this user matters. A mute time above 0 is shown in whole minutes (e.g.
     * 300 gives 5), and 0 or less counts as unmuted.
     */
    @Override
    public void onRoomListUpdated(List<UserInfo2> userInfo) {
        for (UserInfo2 u : userInfo) {
            if (u.userId.equals(playModel.selfUserId)) {
               // Integer division by 60 drops any remainder, so 90 is shown as 1 minute.
               if (u.muteTime > 0) {
                   ToastUtils2.show(getContext().getApplicationContext(), "您已被禁言" + (u.muteTime / 60) + "分钟");
               } else {
                   ToastUtils2.show(getContext().getApplicationContext(), "您已被解禁");

               }
            }
        }

    }

    /**
     * Routes a newly available stream by who owns it. The anchor's stream goes into the main
     * player view. Other users' streams go into link-mic slots, with different handling for the
     * anchor and for viewers.
     */
    @Override
    public void onStreamStarted(String userId) {
        if (userId.equals(playModel.anchorUserId)) {  // 主播回来
            // The anchor is listed once, at the head of the member list, and counted in both
            // member counters.
            if (!isMemberInRoom(userId)) {
                Log.i("BBT_LiveView","onAnchorEnter:"+userId);
                LiveUserInfo userInfo = new LiveUserInfo();
                userInfo.userId = userId;
                userInfo.userAvatar = playModel.anchorAvatar;
                userInfo.userName = playModel.anchorName;
                userInfo.userRole = PlayModel.ROLE_ANCHOR;
                anchorList.add(userInfo);
                roomMemberList.add(0,userInfo);
                memberCount++;
                totalMemberCount++;
                controller.setRoomMemberSize(memberCount);
            }
            roomManager.startRemoteView(userId, playerView, new ResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    // If the anchor's stream cannot be rendered, the same cleanup as a stopped
                    // stream runs.
                    if(code != 0) {  // 播放主播流失败则停止播放
                        onStreamStopped(userId);
                    }
                }
            });
        } else { // 其他用户
            if (playModel.selfUserId.equals(playModel.anchorUserId)) { //主播端播放连麦观众的流
                // On the anchor side, each audience video marks a link-mic session as pending
                // until onStreamStopped removes it.
                pendingLinkMicIds.add(userId);
                // linkMicManager must exist here, since it is set in startRoom and cleared in
                // stopRoom. The slot's player is started before the remote view is bound, and
                // audio is enabled only once binding succeeds.
                TCVideoView videoView = linkMicManager.get(userId);
                videoView.startPlayer();
                roomManager.startRemoteView(userId, videoView.getPlayerVideo(), new ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if(code == 0){
                            Log.d("BBT_LiveView", "" + userId);
                            videoView.setAudioEnabled(true);
                        }

                    }
                });
            } else {
                //观众收到只需要绑定渲染控件开始就可以了
                TCVideoView videoView = linkMicManager.get(userId);
                // On the viewer side the slot is unmuted and bound, and the result is ignored.
                videoView.setMuted(false);
                roomManager.startRemoteView(userId, videoView.getPlayerVideo(),null);
            }
        }
    }

    /**
     * Frees the user's link-mic slot. linkMicManager must still be set, so this cannot run after
     * stopRoom.
     */
    @Override
    public void onStreamStopped(String userId) {
        // Clears the pending mark set in onStreamStarted, which lets a new link-mic request be
        // accepted.
        pendingLinkMicIds.remove(userId);
        roomManager.getUserInfo(userId, null);
        linkMicManager.remove(userId);
    }

    @Override
    public PlayModel getSuperPlayerModel() {
        return playModel;
    }

    /**
     * Before a room exists the host is told to finish; after that it is told the room was closed.
     * Nothing happens without a callback.
     */
    @Override
    public void onClose() {
        if (playCallback != null) {
            if(!roomCreated) {
                playCallback.onFinish();
            }
            else{
                playCallback.onClose();
            }
        }

    }

    /**
     * Each request rebuilds the popup and reloads the members from sequence 0.
     */
    @Override
    public void onShowMemberList() {
        setupMemberWindow();
    }

    /**
     * Stops the share service if it was ever started, then puts the camera preview back into
     * playerView.
     */
    @Override
    public void onScreenCaptureStopped(int viewIndex) {
        if(screenShareIntent != null) {
            getContext().stopService(screenShareIntent);
        }
        roomManager.startLocalPreview(true,playerView,null);
    }

    @Override
    public void onScreenCaptureStarted() {
        // The floating window appears only once capture has actually started, and the controller
        // is switched into screen-capture state.
        showFloatingWindow();
        controller.setScreenCapture(true);
    }

    /**
     * true starts sharing and false stops it. When the overlay permission is denied, the share
     * service is stopped and a toast explains why.
     */
    @Override
    public void onScreenCapture(boolean isStart) {
        if (isStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0
                // On Android 6.0 and later, when PermissionUtils.isGrantedDrawOverlays() is false, sharing starts only
                // from the onGranted callback of PermissionUtils.requestDrawOverlays.
                if (!PermissionUtils.isGrantedDrawOverlays()) {
                    ToastUtils.showShort(StringResolver.getString(R.string.str_toast_need_floating_window_permission));
                    PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startScreenShare();
                        }

                        @Override
                        public void onDenied() {
                            if(screenShareIntent != null){
                                getContext().stopService(screenShareIntent);
                            }
                            ToastUtils.showShort(StringResolver.getString(R.string.str_toast_need_floating_window_permission));
                        }
                    });
                } else {
                    startScreenShare();
                }
            } else {
                startScreenShare();
            }
        } else {
            stopScreenShare();
        }
    }

    /**
     * isStart describes the current state: false means no link-mic yet, so a request is made, and
     * true means one is active, so it is stopped.
     */
    @Override
    public void onLinkMic(boolean isStart) {
        if (!isStart) {
              // 开始请求连麦
            long currentTime = System.currentTimeMillis();
            // Requests closer than 3000 ms apart are refused. With lastRequestTime 10000, a tap at
            // 12500 shows a toast, while a tap at 13000 is allowed and becomes the new
            // lastRequestTime.
            if (currentTime < lastRequestTime + 3000) {
                ToastUtils2.showRes(getContext().getApplicationContext(), R.string.trtcliveroom_tips_rest);
            } else {
                lastRequestTime = currentTime;
                requestLinkMicPermission();
            }
        } else {
            stopLinkMic();
        }
    }

    /**
     * Passed to the engine only when one exists, as in the mute handlers below.
     */
    @Override
    public void onPauseStream() {
        if (roomManager != null) {
            roomManager.pauseStream();
        }
    }

    /**
     * Always targets the anchor's user id from playModel.
     */
    @Override
    public void onMuteAnchor(boolean isMute) {
        if (roomManager != null) {
            roomManager.setUserMute(playModel.anchorUserId,isMute);
        }
    }

    /**
     * The view index and the flag are passed unchanged to setMemberMute.
     */
    @Override
    public void onMemberMute(int viewIndex, boolean showInputView) {
        if (roomManager != null) {
            roomManager.setMemberMute(viewIndex, showInputView);
        }
    }

    @Override
    public void onAddMessage(ChatMessage msg) {
        controller.addMessage(msg);
    }

    /**
     * Sets or lifts the room-wide mute through the engine.
     */
    @Override
    public void onMuteAll(boolean isMute) {
        //全员禁言 isMute==true ，全员解禁 isMute==false
        if (roomManager != null) {
            roomManager.setMuteAll(isMute);
        }
    }

    /**
     * Replaces the locally tracked count with the given value. Later enter and leave events count
     * up or down from there.
     */
    @Override
    public void setMemberCount(int memberCount) {
        Log.v("BBT_LiveView","MemberCount"+memberCount);
        this.memberCount = memberCount;
        controller.setRoomMemberSize(memberCount);
    }

    /**
     * Shows the kick-out warning and ends this user's link-mic. The room itself is not left here.
     */
    @Override
    public void onKickedOut(String message) {
        CustomToast.show(getContext().getApplicationContext(), R.mipmap.ic_big_white_warn, getResources().getString(R.string.trtcliveroom_warning_kick_out_by_anchor));
        stopLinkMic();
    }

    /**
     * Swaps the overlay controller. The old one is detached, and null leaves no controller. A new
     * controller is wired back to this view and added last, so it draws above the video.
     */
    public void setVideoController(BBT_LiveControllerBase controller) {
        container.removeView(this.controller);
        this.controller = controller;
        if (this.controller == null) {
            return;
        }
        this.controller.setLiveController(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(this.controller, params);

    }

    public void reset(){
    }

    /**
     * Requires a controller, since the model is also handed to it. It must be called before
     * startRoom, which reads playModel.
     */
    public void setPlayModel(PlayModel playModel) {
        this.playModel = playModel;
        controller.setLiveInfo(playModel);
        Log.e(getClass().getName(),"setPlayMode");
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * The state must be the SavedState written by onSaveInstanceState, since the cast throws
     * ClassCastException otherwise. Only savedIndex is restored.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        savedIndex = ss.savedIndex;
    }

    /**
     * Wraps the parent state and adds savedIndex.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.savedIndex = savedIndex;
        return ss;
    }

    /**
     * Carries savedIndex across view state saves. The parent's state is written first, then the
     * int.
     */
    static class SavedState extends BaseSavedState {
        int savedIndex; // 关键的状态

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: the parent's state first,
         * then savedIndex.
         */
        public SavedState(Parcel in) {
            super(in);
            savedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedIndex);
        }

        /**
         * Android needs this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR =
          new Creator<SavedState>() {
              @Override
              public SavedState createFromParcel(Parcel in) {
                  return new SavedState(in);
              }

              @Override
              public SavedState[] newArray(int size) {
                  return new SavedState[size];
              }
          };
    }

    /**
     * Implemented by the host screen. onSuccess follows anchor room creation, onFinish and onClose
     * come from onClose depending on roomCreated, onError comes from join failures, the error
     * dialog and engine errors, onScreenShareRequest comes from the floating window, and onWarning
     * relays engine warnings.
     */
    public interface PlayCallback {
        void onClose();

        void onError(int errorCode, String message);

        void onScreenShareRequest();

        void onWarning(String msg);

        void onFinish();

        void onSuccess();
    }

}
