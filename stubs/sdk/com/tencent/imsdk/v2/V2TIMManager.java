// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2), the chat service behind a live room's
// group: members, text and custom messages, mutes and one-to-one signalling messages. The service
// itself is kept in memory, shared by every client of the process. Each V2TIMManager instance is
// one client (device) with its own logged-in user; getInstance() is this process's, and a test
// plays another device with an instance of its own. Results and events are delivered on the main
// thread. Error codes are the SDK's.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;
    static final int ERR_SVR_GROUP_NOT_MEMBER = 10009;
    static final int ERR_SVR_GROUP_SHUTUP_DENY = 10017;
    static final int ERR_SVR_GROUP_GROUPID_IN_USED = 10021;

    // The service: groups by id and the logged-in clients by user.
    static final Map<String, Group> GROUPS = new HashMap<>();
    static final Map<String, V2TIMManager> ONLINE = new HashMap<>();
    private static final Map<String, V2TIMUserFullInfo> PROFILES = new HashMap<>();
    private static int messageSeq;
    private static V2TIMManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    String loginUser;

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    /**
     * The userSig is never checked and login always succeeds, unlike the IM SDK, whose server
     * rejects an invalid or expired UserSig.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (GROUPS) {
            if (loginUser != null) {
                ONLINE.remove(loginUser);
            }
            loginUser = userID;
            ONLINE.put(userID, this);
        }
        succeed(callback);
    }

    /** The user signed in on this client, or null. */
    public String getLoginUser() {
        synchronized (GROUPS) {
            return loginUser;
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (GROUPS) {
            if (loginUser != null) {
                ONLINE.remove(loginUser);
            }
            loginUser = null;
        }
        succeed(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (GROUPS) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            PROFILES.put(loginUser, info);
            for (Group group : GROUPS.values()) {
                V2TIMGroupMemberFullInfo member = group.members.get(loginUser);
                if (member != null) {
                    member.nickName = info.getNickName();
                    member.faceUrl = info.getFaceUrl();
                }
            }
        }
        succeed(callback);
    }

    /**
     * groupType is ignored, so every group here follows the same rules; in the IM SDK the type,
     * such as AVChatRoom or Work, decides how members join and how many a group may hold.
     */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        synchronized (GROUPS) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Group group = GROUPS.get(groupID);
            if (group != null && !loginUser.equals(group.owner)) {
                fail(callback, ERR_SVR_GROUP_GROUPID_IN_USED, "group id in use");
                return;
            }
            if (group == null) {
                group = new Group(groupID, groupName, loginUser);
                GROUPS.put(groupID, group);
            }
            group.members.put(loginUser, memberOf(loginUser));
        }
        succeed(callback, groupID);
    }

    public void joinGroup(final String groupID, String message, V2TIMCallback callback) {
        synchronized (GROUPS) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Group group = GROUPS.get(groupID);
            if (group == null) {
                fail(callback, ERR_SVR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (!group.members.containsKey(loginUser)) {
                V2TIMGroupMemberFullInfo member = memberOf(loginUser);
                group.members.put(loginUser, member);
                final List<V2TIMGroupMemberInfo> entered = Collections.<V2TIMGroupMemberInfo>singletonList(member);
                for (final V2TIMManager other : group.clientsExcept(loginUser)) {
                    other.post(new Runnable() {
                        @Override
                        public void run() {
                            for (V2TIMGroupListener listener : other.groupListeners) {
                                listener.onMemberEnter(groupID, entered);
                            }
                        }
                    });
                }
            }
        }
        succeed(callback);
    }

    public void quitGroup(final String groupID, V2TIMCallback callback) {
        synchronized (GROUPS) {
            Group group = GROUPS.get(groupID);
            if (group == null || loginUser == null || !group.members.containsKey(loginUser)) {
                fail(callback, ERR_SVR_GROUP_NOT_MEMBER, "not a group member");
                return;
            }
            if (loginUser.equals(group.owner)) {
                fail(callback, ERR_SVR_GROUP_PERMISSION_DENY, "the owner cannot quit");
                return;
            }
            final V2TIMGroupMemberFullInfo member = group.members.remove(loginUser);
            for (final V2TIMManager other : group.clientsExcept(loginUser)) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        for (V2TIMGroupListener listener : other.groupListeners) {
                            listener.onMemberLeave(groupID, member);
                        }
                    }
                });
            }
        }
        succeed(callback);
    }

    public void dismissGroup(final String groupID, V2TIMCallback callback) {
        synchronized (GROUPS) {
            Group group = GROUPS.get(groupID);
            if (group == null) {
                fail(callback, ERR_SVR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (!group.owner.equals(loginUser)) {
                fail(callback, ERR_SVR_GROUP_PERMISSION_DENY, "only the owner can dismiss");
                return;
            }
            final V2TIMGroupMemberFullInfo owner = group.members.get(loginUser);
            List<V2TIMManager> others = group.clientsExcept(loginUser);
            GROUPS.remove(groupID);
            for (final V2TIMManager other : others) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        for (V2TIMGroupListener listener : other.groupListeners) {
                            listener.onGroupDismissed(groupID, owner);
                        }
                    }
                });
            }
        }
        succeed(callback);
    }

    /**
     * priority is ignored; in the IM SDK it decides which messages of an AVChatRoom the server
     * drops first when messages come too fast.
     */
    public String sendGroupTextMessage(final String text, final String groupID, int priority,
                                       V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (GROUPS) {
            final V2TIMGroupMemberFullInfo sender = checkSpeaker(groupID, callback);
            if (sender == null) {
                return null;
            }
            final String msgID = nextMessageId();
            for (final V2TIMManager other : GROUPS.get(groupID).clientsExcept(loginUser)) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        for (V2TIMSimpleMsgListener listener : other.msgListeners) {
                            listener.onRecvGroupTextMessage(msgID, groupID, sender, text);
                        }
                    }
                });
            }
            succeed(callback, new V2TIMMessage(msgID));
            return msgID;
        }
    }

    /**
     * priority is ignored here too, unlike the IM SDK, where it ranks the message for dropping
     * under load in an AVChatRoom.
     */
    public String sendGroupCustomMessage(final byte[] customData, final String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (GROUPS) {
            final V2TIMGroupMemberFullInfo sender = checkSpeaker(groupID, callback);
            if (sender == null) {
                return null;
            }
            final String msgID = nextMessageId();
            for (final V2TIMManager other : GROUPS.get(groupID).clientsExcept(loginUser)) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        for (V2TIMSimpleMsgListener listener : other.msgListeners) {
                            listener.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                        }
                    }
                });
            }
            succeed(callback, new V2TIMMessage(msgID));
            return msgID;
        }
    }

    /**
     * A message to a user who is not logged in on any client is not delivered.
     */
    public String sendC2CCustomMessage(final byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (GROUPS) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            final String msgID = nextMessageId();
            final V2TIMUserInfo sender = new V2TIMUserInfo();
            V2TIMGroupMemberFullInfo profile = memberOf(loginUser);
            sender.userID = loginUser;
            sender.nickName = profile.nickName;
            sender.faceURL = profile.faceUrl;
            final V2TIMManager target = ONLINE.get(userID);
            if (target != null) {
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        for (V2TIMSimpleMsgListener listener : target.msgListeners) {
                            listener.onRecvC2CCustomMessage(msgID, sender, customData);
                        }
                    }
                });
            }
            succeed(callback, new V2TIMMessage(msgID));
            return msgID;
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.add(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        groupListeners.add(listener);
    }

    /**
     * The sender as a member of the group, or null (with the callback failed) when it may not
     * speak there.
     */
    private V2TIMGroupMemberFullInfo checkSpeaker(String groupID, V2TIMValueCallback<?> callback) {
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        Group group = GROUPS.get(groupID);
        V2TIMGroupMemberFullInfo sender = group == null ? null : group.members.get(loginUser);
        if (sender == null) {
            fail(callback, ERR_SVR_GROUP_NOT_MEMBER, "not a group member");
            return null;
        }
        if (!loginUser.equals(group.owner)
                && (group.allMuted || sender.muteUntil > System.currentTimeMillis() / 1000)) {
            fail(callback, ERR_SVR_GROUP_SHUTUP_DENY, "muted in this group");
            return null;
        }
        return sender;
    }

    static V2TIMGroupMemberFullInfo memberOf(String userID) {
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.userID = userID;
        V2TIMUserFullInfo profile = PROFILES.get(userID);
        if (profile != null) {
            member.nickName = profile.getNickName();
            member.faceUrl = profile.getFaceUrl();
        }
        return member;
    }

    private static String nextMessageId() {
        return "msg-" + (++messageSeq);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    <T> void succeed(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    /**
     * A group of the service: its owner, its members in the order they joined and whether only
     * the owner may speak.
     */
    static final class Group {
        final String id;
        final String name;
        final String owner;
        final LinkedHashMap<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        boolean allMuted;

        Group(String id, String name, String owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }

        /**
         * The clients logged in as the group's members, but the given user's.
         */
        List<V2TIMManager> clientsExcept(String userID) {
            List<V2TIMManager> clients = new ArrayList<>();
            for (String member : members.keySet()) {
                V2TIMManager client = ONLINE.get(member);
                if (client != null && !member.equals(userID)) {
                    clients.add(client);
                }
            }
            return clients;
        }
    }
}
