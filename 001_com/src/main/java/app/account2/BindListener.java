/*
 * AccountBinder's events: cancel, request sent, and result, where code 0 is success.
 */
package app.account2;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

public interface BindListener {
    void onCancel();

    void onBinding();

    void onResult(int code, UserInfo info, String msg);
}
