/*
 * Plain data carrier that the room engine fills from member-change events.
 */
package app.data;

/**
 * A live-room member as the room reports mute changes: who it is and for how many seconds the
 * member is muted (0 or less: not muted).
 */
public class UserInfo2 {
    public String userId;
    public int muteTime;
}
