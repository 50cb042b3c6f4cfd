/*
 * Receives the new UserInfo when UserInfoDispatcher switches accounts.
 */
package app.user;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

/**
 * 用户信息监听
 */
public interface UserInfoListener {

    void onUserInfoChanged(UserInfo user);

}
