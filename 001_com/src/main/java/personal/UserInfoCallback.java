/*
 * Receives either the updated user profile or an error text after a profile change.
 */
package personal;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

public interface UserInfoCallback {

    void onUserInfoUpdated(UserInfo userInfo);

    void onUserInfoUpdateFailed(String errorMsg);

}
