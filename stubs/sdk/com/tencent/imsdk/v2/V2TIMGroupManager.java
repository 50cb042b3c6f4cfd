// Stands in for the Tencent IM SDK's group manager (com.tencent.imsdk.v2): a group's member list,
// page by page, member mutes and the all-muted setting; see V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    // Members per page of getGroupMemberList.
    private static final int PAGE_SIZE = 20;

    private final V2TIMManager client;

    V2TIMGroupManager(V2TIMManager client) {
        this.client = client;
    }

    /**
     * The groups' settings; a group that does not exist comes back with an error result code.
     */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (V2TIMManager.GROUPS) {
            for (String groupID : groupIDList) {
                V2TIMManager.Group group = V2TIMManager.GROUPS.get(groupID);
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.setGroupID(groupID);
                if (group == null) {
                    results.add(new V2TIMGroupInfoResult(V2TIMManager.ERR_SVR_GROUP_NOT_FOUND, info));
                } else {
                    info.setOwner(group.owner);
                    info.setAllMuted(group.allMuted);
                    results.add(new V2TIMGroupInfoResult(0, info));
                }
            }
        }
        client.succeed(callback, results);
    }

    /**
     * Members from nextSeq on (0 is the first page), in the order they joined.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        synchronized (V2TIMManager.GROUPS) {
            V2TIMManager.Group group = V2TIMManager.GROUPS.get(groupID);
            if (group == null) {
                client.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>(group.members.values());
            int from = (int) Math.min(nextSeq, all.size());
            int to = Math.min(from + PAGE_SIZE, all.size());
            long next = to < all.size() ? to : 0;
            client.succeed(callback, new V2TIMGroupMemberInfoResult(next, new ArrayList<>(all.subList(from, to))));
        }
    }

    /**
     * Only the owner mutes; seconds 0 lifts the mute. Every member's client is told.
     */
    public void muteGroupMember(final String groupID, String userID, int seconds, V2TIMCallback callback) {
        synchronized (V2TIMManager.GROUPS) {
            V2TIMManager.Group group = V2TIMManager.GROUPS.get(groupID);
            if (group == null) {
                client.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            // Only the owner may mute here, while the IM service also lets group admins mute
            // members.
            if (!group.owner.equals(client.loginUser)) {
                client.fail(callback, V2TIMManager.ERR_SVR_GROUP_PERMISSION_DENY, "only the owner can mute");
                return;
            }
            V2TIMGroupMemberFullInfo member = group.members.get(userID);
            if (member == null) {
                client.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_MEMBER, "not a group member");
                return;
            }
            member.muteUntil = seconds > 0 ? System.currentTimeMillis() / 1000 + seconds : 0;
            final List<V2TIMGroupMemberChangeInfo> changes =
                    Collections.singletonList(new V2TIMGroupMemberChangeInfo(userID, Math.max(seconds, 0)));
            for (final V2TIMManager other : group.clientsExcept(null)) {
                other.post(new Runnable() {
                    @Override
                    public void run() {
                        for (V2TIMGroupListener listener : other.groupListeners) {
                            listener.onMemberInfoChanged(groupID, changes);
                        }
                    }
                });
            }
        }
        client.succeed(callback);
    }

    /**
     * Only the owner changes the group; of its settings the stand-in keeps whether all are muted.
     */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        synchronized (V2TIMManager.GROUPS) {
            String groupID = info.getGroupID();
            V2TIMManager.Group group = V2TIMManager.GROUPS.get(groupID);
            if (group == null) {
                client.fail(callback, V2TIMManager.ERR_SVR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            // Only the owner passes here, while the IM service also lets group admins change the
            // all-muted setting.
            if (!group.owner.equals(client.loginUser)) {
                client.fail(callback, V2TIMManager.ERR_SVR_GROUP_PERMISSION_DENY, "only the owner can change the group");
                return;
            }
            if (info.hasAllMuted()) {
                group.allMuted = info.isAllMuted();
            }
        }
        client.succeed(callback);
    }
}
