/*
 * Every public method ignores its argument and posts the same EventMessage with code 4 on the
 * default bus. Any of the names therefore has the same effect.
 */
package follow;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

/**
 * Told when the user followed or unfollowed someone (user: the followed user with its new flag).
 * The user's own follow count has changed, so the user info is asked to refresh
 * (EventMessage 4). Screens call it under several names.
 */
public class FollowCallback {

    public void onFollowChanged(UserInfo user) {
        followChanged();
    }

    public void updateFollow(UserInfo user) {
        followChanged();
    }

    public void updateFollowState(UserInfo user) {
        followChanged();
    }

    public void bindUserInfo(UserInfo user) {
        followChanged();
    }

    public void handleResult(UserInfo user) {
        followChanged();
    }

    public void notifyFollowChanged(UserInfo user) {
        followChanged();
    }

    /**
     * A new message is made per call; its data stays null, so subscribers cannot tell which user
     * changed.
     */
    private void followChanged() {
        EventBus.getDefault().post(new EventMessage(4));
    }
}
