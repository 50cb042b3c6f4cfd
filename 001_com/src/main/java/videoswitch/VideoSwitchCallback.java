/*
 * Lets the detail pane ask its host player screen to change to another video, passing only the
 * chosen video's VInfo.
 */
package videoswitch;

import com.norrenix.video.live.bbt_video.player.info.VInfo;

/**
 * The player screen as the detail pane sees it: a tapped recommendation switches the video.
 */
public interface VideoSwitchCallback {
    void switchVideo(VInfo info);
}
