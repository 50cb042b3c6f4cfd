// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2), which is not served; see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private String groupID;
    private String owner;
    private Boolean allMuted;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getOwner() {
        return owner;
    }

    void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isAllMuted() {
        return Boolean.TRUE.equals(allMuted);
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
    }

    boolean hasAllMuted() {
        return allMuted != null;
    }
}
