package m2;

import videoswitch.VideoSwitchCallback;

/**
 * The player screen, as attached to its VideoCommentPresenter.
 */
public interface VideoDetailView extends VideoSwitchCallback {
}
