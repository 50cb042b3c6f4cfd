/*
 * Holds the log tag shared by the video player classes.
 */
package constants;

/**
 * Constants shared by the video player.
 */
public class PlayerConstants {
    public static final String TAG = "BBT_VideoPlayer";
}
