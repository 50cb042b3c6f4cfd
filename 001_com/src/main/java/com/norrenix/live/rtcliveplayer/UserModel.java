/*
 * Serializable user record holding identity, avatar, name, signature and phone strings, plus a
 * user type that defaults to NONE.
 */
package com.norrenix.live.rtcliveplayer;

import java.io.Serializable;

public class UserModel implements Serializable {
  public enum UserType {
    NONE,
    MEETING,
    CALLING,
    CHAT_SALON,
    VOICE_ROOM,
    LIVE_ROOM,
  }

  public String userId;
  public String userAvatar;
  public String userName;
  public String userSig;
  public String phone;

  public UserType userType = UserType.NONE;
}
