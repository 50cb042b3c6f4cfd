/*
 * Drives the personal tab. It reads the first stored UserInfo row from Realm and switches the
 * screen between a signed-in layout and a signed-out layout, and it turns menu taps into activity
 * launches. The view is redrawn from the initial Realm load, from UserInfoDispatcher callbacks and
 * from EventBus events, and refreshUserView is the one place that sets the account visibilities.
 * Starting a broadcast runs as a chain: a media permission grant, then LiveRoomApi.checkUserLive,
 * then roomListCallback, which either opens room creation or asks through a confirm dialog and
 * calls destroyGroup. The LiveRoomApi status listener, roomCheckCallback, opens LiveActivity on a
 * status of 0. userInfo and liveRoom are shared across these callbacks, and initHeader must run
 * before the first refreshUserView because it prepares the badge drawables.
 */
package com.norrenix.video.live.bbt_video.fragment.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.live.info.LiveRoomInfo;
import com.norrenix.video.live.bbt_video.live.ui.CreateRoomActivity;
import com.norrenix.video.live.bbt_video.live.ui.LiveActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.ui.MyArticleActivity;
import com.norrenix.video.live.bbt_video.personal.audit.AuditClassifyActivity;
import com.norrenix.video.live.bbt_video.personal.collect.ui.MyCollectionActivity;
import com.norrenix.video.live.bbt_video.personal.fans.MyFansActivity;
import com.norrenix.video.live.bbt_video.personal.feedback.FeedbackActivity;
import com.norrenix.video.live.bbt_video.personal.follow.MyFollowActivity;
import com.norrenix.video.live.bbt_video.personal.history.ui.WatchHistoryActivity;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.message.MyMessageActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity;
import com.norrenix.video.live.bbt_video.personal.setting.SettingActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentMineBinding;
import com.norrenix.video.live.databinding.MineLoginLayoutBinding;
import com.norrenix.video.live.databinding.MineLogoutLayoutBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.utils.permisson.MediaPermissionHelper;

import config.LiveConfig;
import app.database.QueryCallback;
import app.database.RealmHelper;
import dialog.ConfirmDialog;
import event.EventMessage;
import event.LoginEvent;
import event.MessageEvent;
import live.room.LiveRoomApi;
import live.room.StatusCallback;
import live.room.UserRoomListCallback;
import app.base.PersonalPresenter;
import app.core.PreferenceHelper;
import progress.ProgressDialog;
import app.skin2.SkinColors;
import app.user.UserInfoDispatcher;
import app.user.UserInfoListener;
import app.timeutil.DensityUtil;
import app.timeutil.StatusBarUtils;
import util.ThreadUtils;
import util.ToastUtils2;

import java.util.List;

public class MineFragment extends BaseFragment implements UserInfoListener
{
    private FragmentMineBinding binding;
    private MineLoginLayoutBinding loginLayoutBinding;
    private MineLogoutLayoutBinding logoutLayoutBinding;
    private PersonalPresenter infoPresenter;
    private UserInfo userInfo;
    private Drawable verifiedBadge, normalBadge;
    /**
     * Only the message button gets this listener, in initHeader, and any other view id passed to
     * it is ignored.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.menu_msg) {
                startActivityClass(MyMessageActivity.class);
            }
        }
    };

    /**
     * Takes the first UserInfo row in Realm as the current user, or null when the table is empty.
     * It then posts refreshUserView through ThreadUtils.runOnUiThread, so views are touched on the
     * UI thread whichever thread delivers the query result. A query error leaves the screen
     * unchanged.
     */
    private void loadUserInfo() {
        RealmHelper.queryAll(UserInfo.class, new QueryCallback<UserInfo>() {
            @Override
            public void onResult(List<UserInfo> realmResults) {
                if (realmResults.size() != 0) {
                    userInfo = realmResults.get(0);
                } else {
                    userInfo = null;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserView(userInfo);
                    }
                });
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    private void refreshUserView(UserInfo info) {
        // Both stubs are inflated on the first call only and their bindings are kept. A ViewStub
        // can be inflated just once, so these null checks are what make later calls work.
        if (logoutLayoutBinding == null) {
            View logout = binding.logoutStub.getViewStub().inflate();
            logoutLayoutBinding = DataBindingUtil.bind(logout);
            logoutLayoutBinding.setFragment(this);
        }
        if (loginLayoutBinding == null) {
            View login = binding.loginStub.getViewStub().inflate();
            loginLayoutBinding = DataBindingUtil.bind(login);
            loginLayoutBinding.setMineFragment(this);
        }
        // The signed-in branch needs both a non-null info and the stored logged-in flag. If either
        // is missing, the signed-out branch runs, so a leftover Realm row after logout still shows
        // the signed-out layout.
        if (info != null && PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            //登录
            userInfo = info;
            binding.setUserInfo(userInfo);
            loginLayoutBinding.setUserInfo(userInfo);
            loginLayoutBinding.headerLayout.setVisibility(View.VISIBLE);
            binding.verifyStatusText.setVisibility(View.VISIBLE);
            logoutLayoutBinding.container.setVisibility(View.GONE);
            binding.loginGroup.setVisibility(View.VISIBLE);
            binding.logoutGroup.setVisibility(View.GONE);
            binding.userDataLayout.setVisibility(View.VISIBLE);
            // The privilege layout is shown only for a non-empty value other than "0". For
            // example, "2" shows it, while "" or "0" hide it and set the function list's top
            // margin to 10dp.
            if (TextUtils.isEmpty(userInfo.getPrivilege()))
            {
                //未设置特权
                binding.privilegeLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.functionLayout.getLayoutParams();
                lp.topMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 10);
                binding.functionLayout.setLayoutParams(lp);
            } else {
                if (!TextUtils.equals(userInfo.getPrivilege(),"0"))
                {
                    binding.privilegeLayout.setVisibility(View.VISIBLE);
                }else{
                    binding.privilegeLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.functionLayout.getLayoutParams();
                    lp.topMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 10);
                    binding.functionLayout.setLayoutParams(lp);
                }
            }
            // The unread dot starts from the stored notice flag here, and later changes arrive
            // through refresh(MessageEvent).
            binding.messageButton.setVisibility(View.VISIBLE);
            if (PreferenceHelper.hasNotice(BBT_Video_ApplicationWrapper.getApplicationContext()))
            {
                //有未读消息
                binding.unreadDot.setVisibility(View.VISIBLE);
            }else{
                binding.unreadDot.setVisibility(View.GONE);
            }
            // Only a realNameStatus of exactly "1" gets the verified badge, and null or any other
            // value gets the unverified one. setCompoundDrawables draws with the bounds initHeader
            // has already set on both drawables.
            if (userInfo.getRealNameStatus() != null && userInfo.getRealNameStatus().equals("1"))
            {
                //已验证身份证
                binding.verifyStatusText.setCompoundDrawables(verifiedBadge, null, null, null);
            } else {
                //未验证身份证
                binding.verifyStatusText.setCompoundDrawables(normalBadge, null, null, null);
            }
        } else {
            // The signed-out state hides every account-specific view, including the message button
            // and the privilege layout, and gives the function list the same 10dp top margin.
            loginLayoutBinding.headerLayout.setVisibility(View.GONE);
            binding.verifyStatusText.setVisibility(View.GONE);
            logoutLayoutBinding.container.setVisibility(View.VISIBLE);
            binding.loginGroup.setVisibility(View.GONE);
            binding.logoutGroup.setVisibility(View.VISIBLE);
            binding.userDataLayout.setVisibility(View.GONE);
            binding.messageButton.setVisibility(View.GONE);
            binding.privilegeLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.functionLayout.getLayoutParams();
            lp.topMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 10);
            binding.functionLayout.setLayoutParams(lp);
        }
    }

    /**
     * 标题栏
     */
    private void initHeader()
    {
        // Bounds are set to the intrinsic size because setCompoundDrawables uses the drawable's
        // own bounds, and a drawable's default bounds are empty, so without this the badges would
        // not appear.
        normalBadge = SkinColors.getDrawable(R.mipmap.ic_un_verify);
        normalBadge.setBounds(0, 0, normalBadge.getIntrinsicWidth(), normalBadge.getIntrinsicHeight());
        verifiedBadge = SkinColors.getDrawable( R.mipmap.ic_verify);
        verifiedBadge.setBounds(0, 0, verifiedBadge.getIntrinsicWidth(), verifiedBadge.getIntrinsicHeight());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.messageButton.getLayoutParams();
        lp.gravity = Gravity.END;
        // Puts the message button at the end edge, below the status bar. The top margin is the
        // status bar height plus 12dp and the right margin is 16dp; at density 3 with a 72px
        // status bar that gives 72 + 36 = 108px on top and 48px on the right.
        lp.setMargins(0, StatusBarUtils.getStatusBarHeight(BBT_Video_ApplicationWrapper.getApplicationContext()) + DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 12), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 16), 0);
        binding.messageButton.setLayoutParams(lp);
        binding.messageButton.setOnClickListener(menuClickListener);
    }

    /**
     * The argument is cast to String and stored under "argument". A non-String argument throws
     * ClassCastException, while null is stored as null.
     */
    public static MineFragment newInstance(Object argument)
    {
        final Bundle bundle = new Bundle();
        bundle.putString("argument", (String) argument);
        final MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_mine;
    }

    /**
     * Nothing is loaded lazily, because the user data is read from Realm in initView.
     */
    @Override
    protected void loadData()
    {

    }

    @Override
    public void onUserInfoChanged(final UserInfo info) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshUserView(info);
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter and LiveRoomApi callbacks are wired before any request can be sent.
        // initHeader runs before loadUserInfo because refreshUserView applies the badges it
        // creates.
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        infoPresenter = new PersonalPresenter();
        infoPresenter.setView(userInfoCallback);
        liveRoomPresenter = new LiveRoomApi();
        liveRoomPresenter.setUserRoomListListener(roomListCallback);
        liveRoomPresenter.setStatusListener(roomCheckCallback);
        initHeader();
        EventBus.getDefault().register(this);
        UserInfoDispatcher.addListener(this);
        loadUserInfo();

    }

    /**
     * Reloads from Realm only for login event codes 7, 0 and 8, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(LoginEvent event) {
        if (event.getCode() == 7 || event.getCode() == 0 || event.getCode() == 8 )
        {
            loadUserInfo();
        }
    }

    /**
     * Maps each tapped view id to the screen it opens, and ids not listed fall to default and do
     * nothing.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.g_collect:
                //我的收藏
                startActivityClass(MyCollectionActivity.class);
                break;
            case R.id.i_login:
                //登录、注册页面
                startActivityWithInt(LoginActivity.class, "to_login_type", 0x100);
                break;
            case R.id.g_my_offer:
                //我的作品
                startActivityClass(MyArticleActivity.class);
                break;
            case R.id.s_check_membership:
                //审核
                startActivityClass(AuditClassifyActivity.class);
                break;
            case R.id.s_help_feedback:
                //帮助反馈
                startActivityClass(FeedbackActivity.class);
                break;
            case R.id.s_settings:
                //设置
                startActivityClass(SettingActivity.class);
                break;
            case R.id.header_layout:
                startActivityClass(PersonalProfileActivity.class);
                break;
            case R.id.g_history:
                //观看历史
                startActivityClass(WatchHistoryActivity.class);
                break;
            case R.id.g_following:
                //关注
                startActivityWithString(MyFollowActivity.class, "uid", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
                break;
            case R.id.g_fans:
                //粉丝
                startActivityWithString(MyFansActivity.class, "uid", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
                break;
            case R.id.create_live:
                //直播
                MediaPermissionHelper.requestMediaPermissions(getActivity(), permissionCallback);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        // Releases the presenter and drops its callback, and unregisters from EventBus and
        // UserInfoDispatcher so neither delivers to this fragment after destruction.
        super.onDestroy();
        menuClickListener = null;
        infoPresenter.release();
        userInfoCallback = null;
        EventBus.getDefault().unregister(this);
        UserInfoDispatcher.removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4098 is forwarded to MediaPermissionHelper, which answers through
        // permissionCallback, and other codes go no further than the superclass.
        if (requestCode == 4098)
        {
            MediaPermissionHelper.handleMediaPermissionsResult(getActivity(), requestCode, permissions, grantResults, permissionCallback);
        }
    }

    /**
     * Receives the reply to checkUserLive, and the progress dialog is cancelled first in every
     * case. Code 0 with a null or empty room list opens CreateRoomActivity, code 0 with at least
     * one room shows the confirm dialog, and any other code shows msg as a toast.
     */
    private UserRoomListCallback roomListCallback = new UserRoomListCallback() {
        @Override
        public void onUserRoomList(int code, final List<LiveRoomInfo> rooms, String msg) {
            ProgressDialog.cancelProgress();
            if (code == 0)
            {
                if (rooms == null || rooms.size() == 0)
                {
                    //跳创建直播间页
                    startActivityClass(CreateRoomActivity.class);
                } else {
                    // The dialog is built on first use and then reused. Outside touches and back
                    // presses cannot dismiss it, so the user has to pick confirm or cancel.
                    if (liveDialog == null) {
                        liveDialog = new ConfirmDialog(getContext());
                        liveDialog.initView(MineFragment.this.getContext());
                        liveDialog.setCanceledOnTouchOutside(false);
                        liveDialog.setCancelable(false);
                        liveDialog.setWidthRatio(getActivity(), 0.75F);
                        liveDialog.setTitleText("");
                        liveDialog.setCancelText(null);
                        liveDialog.getWindow().setBackgroundDrawable(SkinColors.getDrawable(R.drawable.home_bg_shape2));
                        liveDialog.setMessageText("检测到您已经开了直播，是否前往相应直播间?");
                        liveDialog.setConfirmText(MineFragment.this.getString(R.string.info_confirm));
                        liveDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Only the first room is used, and it is kept in liveRoom so
                                // roomCheckCallback can read its id, owner and name later.
                                liveRoom = rooms.get(0);
                                liveRoomPresenter.destroyGroup(liveRoom.getRoomId());
                                liveDialog.dismiss();
                                ProgressDialog.showProgressRes(false, MineFragment.this.getContext(), R.string.operation_process_2);
                            }

                            @Override
                            public void cancel() {
                                liveDialog.dismiss();
                            }
                        });
                    }
                    // The typeface and message colour are set before every show, including reuses,
                    // and the colour is read from SkinColors at that moment.
                    liveDialog.setMessageTypeface(Typeface.DEFAULT_BOLD);
                    liveDialog.setMessageColor(SkinColors.getColor(R.color.colorRegularText));
                    liveDialog.show();
                }
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    };

    private LiveRoomApi liveRoomPresenter;
    private LiveRoomInfo liveRoom;
    private ConfirmDialog liveDialog;
    /**
     * This is the status listener of liveRoomPresenter. It opens the broadcaster screen when code
     * is 0 or when msg contains the shown substring, and otherwise it shows msg as a toast.
     */
    private StatusCallback roomCheckCallback = new StatusCallback() {
        @Override
        public void onStatus(int code, String msg) {
            ProgressDialog.cancelProgress();
            // liveRoom is set in the dialog's onConfirm before destroyGroup, so it is non-null by the
            // time this runs.
            if (code == 0 || msg.contains("不存在") ) {
                //跳直播间
                String rId = liveRoom.getRoomId();
                String uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
                // If no userInfo is loaded, the display name falls back to the uid and the avatar
                // to an empty string.
                String uName = uid;
                String avatar = "";
                if (userInfo != null)
                {
                    uName = userInfo.getNickName();
                    avatar = userInfo.getAvatar();
                }
                Intent intent = new Intent(getContext(), LiveActivity.class);
                // LiveActivity gets this user's fields (userId, userName, userAvatar) and
                // liveRoom's publisher fields (publishId, publishName, roomName), with channelId
                // set to the room id.
                intent.putExtra("role", LiveConfig.ROLE_BROADCASTER);
                intent.putExtra("channelId", rId);
                intent.putExtra("userId", uid);
                intent.putExtra("userName", uName);
                intent.putExtra("publishId", liveRoom.getUid());
                intent.putExtra("publishName", liveRoom.getNickName());
                intent.putExtra("userAvatar", avatar);
                intent.putExtra("roomName", liveRoom.getRoomName());
                startActivity(intent);
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    };

    /**
     * onSuccess shows progress and asks LiveRoomApi about this uid's rooms, and the reply arrives
     * in roomListCallback. onFail does nothing, so a refusal leaves the screen as it is.
     */
    private MediaPermissionHelper.MediaPermissionCallback permissionCallback = new MediaPermissionHelper.MediaPermissionCallback() {
        @Override
        public void onSuccess()
        {
            ProgressDialog.showProgressRes(true, MineFragment.this.getContext(), R.string.operation_process);
            liveRoomPresenter.checkUserLive(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        }

        @Override
        public void onFail(int i, String s) {

        }
    };

    /**
     * Fetched profiles are not drawn here; they go to UserInfoDispatcher.switchUser, and this
     * fragment is one of that dispatcher's listeners. Errors are ignored.
     */
    private PersonalPresenter.PersonalView userInfoCallback = new PersonalPresenter.PersonalView() {
        @Override
        public void onUserInfoLoaded(UserInfo userInfo)
        {
            UserInfoDispatcher.switchUser(BBT_Video_ApplicationWrapper.getApplicationContext(), userInfo);
        }

        @Override
        public void onError(int code, String msg) {

        }
    };

    /**
     * 刷新用户资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage event)
    {
        // Only event code 4 triggers a fetch of the stored uid's profile, and the reply arrives in
        // userInfoCallback.
        if (event.getCode() == 4) {
            infoPresenter.requestUserInfo(PreferenceHelper.getUid( BBT_Video_ApplicationWrapper.getApplicationContext()));
        }
    }

    public void onProfileClick(View view)
    {
        startActivityClass(PersonalProfileActivity.class);
    }

    /**
     * 更新未读消息提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        // Toggles only the unread dot and leaves the rest of the view as refreshUserView set it.
        if (event.hasUnread()) {
            binding.unreadDot.setVisibility(View.VISIBLE);
        } else {
            binding.unreadDot.setVisibility(View.GONE);
        }
    }
}
