/*
 * Shows a live room's member list in a bottom popup, pages more members in through a cursor, and
 * lets the room owner mute or unmute one member or everyone. showMembers fills the list with a
 * first page, and each pull-up calls loadMembers with the stored nextSeq to append the next page.
 * setLiveController decides, by comparing the self and anchor user ids, whether rows are editable
 * and the mute-all bar is shown. Every mute action that succeeds adds a local chat line through
 * the controller and sends a MuteInfo JSON through liveApi.sendMessage. The controller must be set
 * before any mute action or avatar tap, because those paths use it without a null check.
 */
package com.norrenix.live.rtcliveplayer.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import control.LiveController;

import app.liveroom.LiveRoomEngine;
import app.liveroom.LiveUserInfo;
import app.liveroom.ResultCallback;
import app.liveroom.RoomListCallback;

import chat.ChatMessage;

import com.norrenix.live.rtcliveplayer.R;
import com.norrenix.live.rtcliveplayer.adapter.RoomMembersAdapter;
import com.norrenix.live.rtcliveplayer.databinding.WindowLiveRoomMemberBinding;
import com.norrenix.live.rtcliveplayer.info.MuteInfo;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.apputils.widget.bottompopupwiew.BottomPopupView;
import com.norrenix.video.apputils.widget.bottompopupwiew.PopupDrawerLayout;

import app.skin2.SkinColors;

import app.timeutil.DensityUtil;
import app.timeutil.GsonUtils;
import app.timeutil.OnItemClickListener;
import util.ToastUtils2;


import com.norrenix.video.refreshlayout.api.RefreshLayout;
import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own StateView error listener and as the adapter's item click listener, so retries
 * and row taps all come back into this class.
 */
public class LiveRoomMemberWindow extends BottomPopupView implements StateView.OnErrorClickListener, OnItemClickListener {

    private WindowLiveRoomMemberBinding binding;
    private LiveRoomEngine liveApi;
    private LiveController liveController;
    /**
     * Replaced as a whole by setAnchorList and read only by showMembers, which puts these entries
     * at the head of the list.
     */
    private List<LiveUserInfo> anchorList = new ArrayList<>();
    /**
     * Handed to the adapter in setupRecyclerView and afterwards only changed in place (clear,
     * addAll, field updates), each time followed by a notify call on the adapter.
     */
    private List<LiveUserInfo> roomMemberList = new ArrayList<>();
    private RoomMembersAdapter memberAdapter;
    private StateView stateView;
    private Context context;
    /**
     * Paging cursor for getMemberList. It is set through setNextSeq or by each successful page,
     * and the value 0 marks the last page.
     */
    private long nextSeq;


    public LiveRoomMemberWindow(@NonNull Context context, LiveRoomEngine api, int role) {
        super(context);
        this.context = context;
        liveApi = api;
        binding = DataBindingUtil.bind(implView);
        // setWindow exposes this instance to the layout's binding expressions.
        binding.setWindow(this);

        // The list area starts in the loading state and stays there until showMembers, a
        // successful page or showLoadError switches it.
        stateView = StateView.wrap(binding.allMemberLayout);
        stateView.setOnErrorClickListener(this);
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));

        // Only pull-up loading is enabled, so the list grows by appending and is never reloaded
        // from the top by a pull gesture.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(loadMoreListener);

        // Must run before setLiveController or refreshAdapter, both of which use memberAdapter.
        setupRecyclerView();

        // GradientDrawable takes four x/y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so this rounds only the top corners, by 20dp.
        int dp = DensityUtil.dp2px(getContext(), 20.0f);
        float[] mInnerRadii2 =
                new float[]{dp, dp, dp, dp, 0, 0, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(mInnerRadii2);
        drawable.setColor(SkinColors.getColor(R.color.colorWhite));
        ViewCompat.setBackground(binding.roomMemberLayout, drawable);

        // All eight radii are 3dp with a 1dp gray stroke, and this one drawable instance is set on
        // both the mute-all and the close text.
        int dp_3 = DensityUtil.dp2px(getContext(), 3.0f);
        float[] mInnerRadii3 =
                new float[]{dp_3, dp_3, dp_3, dp_3, dp_3, dp_3, dp_3, dp_3};
        GradientDrawable drawable_3 = new GradientDrawable();
        drawable_3.setCornerRadii(mInnerRadii3);
        drawable_3.setColor(SkinColors.getColor(R.color.colorWhite));
        drawable_3.setStroke(DensityUtil.dp2px(getContext(), 1.0f), SkinColors.getColor(R.color.colorEBGray));

        ViewCompat.setBackground(binding.muteAllText, drawable_3);
        ViewCompat.setBackground(binding.closeText, drawable_3);

        // Dragging is turned off, and the drag percent is still passed to setBgColor so the
        // backdrop follows the drawer's position.
        PopupDrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        drawerLayout.setDragEnabled(false);
        drawerLayout.setOnCloseListener(new PopupDrawerLayout.OnCloseListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onDrag(float precent) {
                setBgColor(precent);
            }

            @Override
            public void onClose() {
            }
        });

    }

    /**
     * Field initializers run before the constructor body, so this listener is already non-null
     * when the constructor registers it.
     */
    OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadMembers(nextSeq);
        }
    };

    /**
     * Appends the page that starts at seq to roomMemberList; duplicates are not filtered. On a
     * failure the list is left as it was and the error view is shown instead.
     */
    private void loadMembers(long seq) {
        liveApi.getMemberList(seq, new RoomListCallback() {
            @Override
            public void onRoomList(int result, long nextSeq, String msg, List<LiveUserInfo> members) {
                // The cursor is stored only when the page succeeds, so a failed page can be retried
                // from the same place. A nextSeq of 0 is treated here and in showMembers as "no
                // further page".
                if (result == 0) {
                    LiveRoomMemberWindow.this.nextSeq = nextSeq;
                    stateView.showContent();
                    binding.footer.setFinishDuration(100);
                    if (nextSeq == 0) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                    // Appending after the footer update means a page with nextSeq 0 still shows
                    // its members while the footer reports that no more data is available.
                    roomMemberList.addAll(members);
                    memberAdapter.notifyDataSetChanged();
                    if (liveController != null) {
                        liveController.setMemberCount(roomMemberList.size());
                    }
                } else {

                    showLoadError(msg);
                }
            }

        });
    }

    /**
     * For the two everyone-wide actions isMuteAll is true and info is null; for a single member,
     * info is that member's LiveUserInfo.
     */
    private String buildMuteInfoJson(boolean isMuteAll, boolean isMute, LiveUserInfo info){
        MuteInfo muteInfo = new MuteInfo();
        muteInfo.setAll(isMuteAll);
        muteInfo.setMute(isMute);
        muteInfo.setUserInfo(info);
        return GsonUtils.toJson(muteInfo);
    }

    private void setupRecyclerView() {
        binding.memberList.setLayoutManager(new LinearLayoutManager(context));
        memberAdapter = new RoomMembersAdapter(getContext(), roomMemberList);
        memberAdapter.setOnItemClickListener(this);
        binding.memberList.setAdapter(memberAdapter);
    }

    public void onMuteAllClick(View view) {
        // Mutes everyone via joinRoom(true, "", 0). Only code 0 counts as success: it shows a
        // toast, adds a local chat message of type 4 and sends the MuteInfo (all = true, mute =
        // true) under the type string "18". The send result is ignored.
        liveApi.joinRoom(true, "", 0, new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 0) {
                    ToastUtils2.show(getContext().getApplicationContext(), "你开启了全员禁言");
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setContent("你开启了全员禁言");
                    chatMessage.setMessageType(4);
                    liveController.onAddMessage(chatMessage);
                    liveApi.sendMessage(String.valueOf(18), buildMuteInfoJson(true, true, null), new ResultCallback() {
                        @Override
                        public void onResult(int code, String msg) {

                        }
                    });

                } else {
                    ToastUtils2.show(getContext().getApplicationContext(), "全员禁言失败");
                }
            }
        });

    }

    /**
     * Delegates to the adapter's clearPending.
     */
    public void refreshAdapter() {
        memberAdapter.clearPending();
    }

    public void onUnmuteAllClick(View view) {

        // Mirrors onMuteAllClick through pushStream(true, ""), sending all = true and mute = false
        // on success.
        liveApi.pushStream(true, "", new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 0) {

                    ToastUtils2.show(getContext().getApplicationContext(), "你关闭了全员禁言");
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setContent("你关闭了全员禁言");
                    chatMessage.setMessageType(4);
                    liveController.onAddMessage(chatMessage);
                    liveApi.sendMessage(String.valueOf(18), buildMuteInfoJson(true, false, null), new ResultCallback() {
                        @Override
                        public void onResult(int code, String msg) {

                        }
                    });

                } else {
                    ToastUtils2.show(getContext().getApplicationContext(), "关闭全员禁言失败");
                }
            }
        });
    }

    /**
     * Replaces the whole list. When roomMemberList does not already hold every entry of the stored
     * anchorList field (the field, not the parameter), those entries are inserted at index 0. For
     * example, members [B, C] with anchors [A] give [A, B, C], and members [A, B] stay as they
     * are. An empty anchor list never adds anything, because containsAll is then true.
     */
    public void showMembers(List<LiveUserInfo> memberList, List<LiveUserInfo> anchorList) {
        stateView.showContent();
        roomMemberList.clear();
        roomMemberList.addAll(memberList);
        if (!roomMemberList.containsAll(this.anchorList)) {
            roomMemberList.addAll(0,this.anchorList);
        }
        memberAdapter.notifyDataSetChanged();
        binding.roomMemberNumText.setText(context.getApplicationContext().getString(R.string.str_room_member_num, roomMemberList.size()));
        if (liveController != null) {
            liveController.setMemberCount(roomMemberList.size());
        }
        // setNextSeq has to be called before this method, or a cursor left over from earlier
        // decides whether the footer is marked as finished.
        if (this.nextSeq == 0) {
            binding.refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * Shows the caller's message as a toast and puts a fixed error text in the list area; tapping
     * that error view leads to onErrorClick.
     */
    public void showLoadError(String des) {
        ToastUtils2.show(getContext().getApplicationContext(), des);
        stateView.showError("出错啦，请稍后再试").getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
    }

    @Override
    public void onErrorClick() {
        // Retries the page that failed.
        loadMembers(nextSeq);
    }

    public List<LiveUserInfo> getAnchorList() {
        return anchorList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.window_live_room_member;
    }

    @Override
    public int getMaxHeight() {
        // The popup is capped at 72% of the screen height, so a 2000px screen gives 1440px.
        return (int) (DensityUtil.getScreenHeight() * 0.72f);
    }

    public List<LiveUserInfo> getRoomMemberList() {
        return roomMemberList;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The icon's activated state chooses the action: activated means unmute through
        // pushStream(false, userId), otherwise mute through joinRoom. The final position is
        // captured and read again inside the callback, so the callback acts on whatever row sits
        // at that index when it arrives.
        if (view.getId() == R.id.mute_group_member_iv) {
            if (view.isActivated()) {
                //解除禁言
                liveApi.pushStream(false, roomMemberList.get(position).userId, new ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if (code == 0) {
                            roomMemberList.get(position).userMuteTime = 0;
                            memberAdapter.notifyItemChanged(position);
                            ToastUtils2.show(getContext().getApplicationContext(), "解除禁言成功");
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setContent(roomMemberList.get(position).userName + " 被你解除禁言");
                            chatMessage.setMessageType(4);
                            liveController.onAddMessage(chatMessage);
                            liveApi.sendMessage(String.valueOf(18),
                                    buildMuteInfoJson(false, false, roomMemberList.get(position)), new ResultCallback() {
                                        @Override
                                        public void onResult(int code, String msg) {

                                        }
                                    });
                        } else {
                            ToastUtils2.show(getContext().getApplicationContext(), "解除禁言失败");
                        }
                    }
                });
            } else {
                // 60 * 10 = 600, the same value written to userMuteTime on success. Unmuting sets
                // it back to 0, and either way only that row is redrawn.
                liveApi.joinRoom(false, roomMemberList.get(position).userId, 60 * 10, new ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if (code == 0) {
                            roomMemberList.get(position).userMuteTime = 600;
                            memberAdapter.notifyItemChanged(position);
                            ToastUtils2.show(getContext().getApplicationContext(), "禁言成功");
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setContent(roomMemberList.get(position).userName + " 被你禁言10分钟");
                            chatMessage.setMessageType(4);
                            liveController.onAddMessage(chatMessage);
                            liveApi.sendMessage(String.valueOf(18),
                                    buildMuteInfoJson(false, true, roomMemberList.get(position)), new ResultCallback() {
                                        @Override
                                        public void onResult(int code, String msg) {

                                        }
                                    });

                        } else {
                            ToastUtils2.show(getContext().getApplicationContext(), "禁言失败");
                        }
                    }
                });
            }
        } else if (view.getId() == R.id.live_member_avatar_iv) {
            // An avatar tap passes only the member's userId to the controller.
            liveController.onWarning(roomMemberList.get(position).userId);

        }

    }

    public void setAnchorList(List<LiveUserInfo> anchorList) {
        // The reference is stored as given and takes effect at the next showMembers call.
        this.anchorList = anchorList;
    }

    public void setLiveController(LiveController liveController) {
        this.liveController = liveController;
        // Owner status is true only when selfUserId equals anchorUserId. It turns the adapter's
        // editing on or off and shows or hides the mute-all bar.
        boolean isOwner = liveController.getSuperPlayerModel().selfUserId.equals(liveController.getSuperPlayerModel().anchorUserId);
        memberAdapter.setEditable(isOwner);

        if (isOwner) {
            binding.muteAllLayout.setVisibility(View.VISIBLE);
        } else {
            binding.muteAllLayout.setVisibility(View.GONE);
        }

    }

    public void setNextSeq(long nextSeq) {
        // Seeds the cursor for the first pull-up load and for the no-more-data check in
        // showMembers.
        this.nextSeq = nextSeq;
    }
}
