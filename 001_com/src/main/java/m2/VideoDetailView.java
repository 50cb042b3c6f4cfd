package m2;

import app.base.CommentContract;
import videoswitch.VideoSwitchCallback;

/**
 * The player screen, as attached to its VideoCommentPresenter: it switches videos and hears of the
 * comments it posts.
 */
public interface VideoDetailView extends VideoSwitchCallback, CommentContract.SubmitCallback {
}
