/*
 * Callback receiving a user's info together with a status code and message.
 */
package live.room;

import com.norrenix.video.apputils.info.UserInfo;

public interface UserInfoCallback {
    void onUserInfo(int code, UserInfo userInfo, String message);
}
