/*
 * Implemented by a player view and driven by its overlays. Callers read position, duration and
 * network speed, and move between the inline and full-screen modes with switchPlayMode.
 * getPlayMode and getLastPlayMode return those mode numbers.
 */
package playback;

/**
 * Playback operations of a player view, as its controller and overlays drive them.
 * Play modes: 0 and 1 are the inline modes, 2 is full screen.
 */
public interface PlaybackController {

    void play();

    void pause();

    void resume();

    void replay();

    void seekTo(long position);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    long getTcpSpeed();

    int getPlayMode();

    int getLastPlayMode();

    void switchPlayMode(int playMode);

    void setFlowRemind(boolean flowRemind);

    void onPlayError(int what, Object extra);

    void onMore();

    void quit(int type);
}
