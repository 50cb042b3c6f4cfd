/*
 * Process-wide record of a single player view. setCurrentPlayer overwrites the record without
 * releasing the view it held. Callers must therefore call release before recording a new player,
 * or the old one keeps running.
 */
package player;

import com.norrenix.video.videoplayer.player.BBT_VideoView;

/**
 * Keeps the one player view that is playing, so starting another releases it first.
 */
public class PlayerManager {
    private static PlayerManager instance;
    private BBT_VideoView currentVideoView;

    private PlayerManager() {
    }

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    public void setCurrentPlayer(BBT_VideoView videoView) {
        currentVideoView = videoView;
    }

    public BBT_VideoView getCurrentVideoView() {
        return currentVideoView;
    }

    /**
     * Releases the current player, if any, and forgets it.
     */
    public void release() {
        if (currentVideoView != null) {
            // The field is cleared before videoView.release runs. A call back into this manager
            // during the release then sees no current player and does not release it again.
            BBT_VideoView videoView = currentVideoView;
            currentVideoView = null;
            videoView.release();
        }
    }
}
