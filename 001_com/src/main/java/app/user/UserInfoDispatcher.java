/*
 * Switches the current account and broadcasts the change. switchUser writes the uid to
 * preferences, schedules a Realm save on a worker thread, then calls every registered listener in
 * registration order.
 */
package app.user;

import android.content.Context;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

import java.util.ArrayList;
import java.util.List;

import util.ThreadUtils;

import app.core.PreferenceHelper;

import app.database.RealmHelper;

import app.database.OperationCallback;

public class UserInfoDispatcher {
    /**
     * A plain static ArrayList: a listener added twice is called twice, and adding or removing a
     * listener from inside onUserInfoChanged can throw ConcurrentModificationException during the
     * loop.
     */
    private static List<UserInfoListener> listeners = new ArrayList<>();

    private static void notifyListeners(UserInfo userInfo) {
        for (UserInfoListener listener : listeners) {
            listener.onUserInfoChanged(userInfo);
        }
    }

    public static void addListener(UserInfoListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(UserInfoListener listener) {
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

    /**
     * 切换到新账号，数据库中更新账号
     *
     * @param context 上下文
     * @param user    新的用户信息
     */
    public static void switchUser(Context context, UserInfo user) {
        PreferenceHelper.setUid(context, user.getUid());
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Both callbacks are empty, so the outcome of the save is not reported to anyone.
                RealmHelper.saveOrUpdate(user, new OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });
        // Listeners are notified right away on the calling thread, without waiting for the Realm
        // write to finish.
        notifyListeners(user);
    }
}
