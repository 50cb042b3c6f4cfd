/*
 * Plain holder of a live room's identity and its participants. roleType holds one of the role
 * constants, and the other fields are public strings with no checks.
 */
package model;

/**
 * What a live room view plays: the room, this user's role in it, this user and the anchor.
 */
public class PlayModel {
    // Roles, as the room service numbers them.
    public static final int ROLE_ANCHOR = 20;
    public static final int ROLE_AUDIENCE = 21;
    // Other names the screens use for the same roles.
    public static final int ROLE_HOST = ROLE_ANCHOR;
    /**
     * All three anchor names equal 20 and both audience names equal 21, so comparing roleType
     * against any alias gives the same result.
     */
    public static final int HOST = ROLE_ANCHOR;
    public static final int AUDIENCE = ROLE_AUDIENCE;

    public int roleType;
    // The room id, a decimal integer string.
    public String roomId;
    public String roomName;
    public String coverUrl;
    public String selfUserId;
    public String selfUserName;
    public String selfUserAvatar;
    public String anchorUserId;
    public String anchorName;
    public String anchorAvatar;
}
