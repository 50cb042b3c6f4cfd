/*
 * Declares the contract a media engine keeps for the player view. The view sets a
 * ListUpdateListener and calls initPlayer once. It then gives a data source, prepares
 * asynchronously, drives start, pause, seek and reset, and finally calls release. Engines answer
 * position, duration and buffer queries themselves and push state changes through the listener.
 */
package engine;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import app.list.ListUpdateListener;

/**
 * A media engine behind a player view. It reports its events to the view through the
 * ListUpdateListener methods: onLoadingStarted when prepared, onRefreshComplete when playback
 * completes, onItemRemoved(what) on an error, onItemRangeInserted(what, extra) for an info event
 * and onItemRangeChanged(width, height) when the video size is known.
 */
public abstract class AbstractPlayer {

    /**
     * Null until the view sets it; DefaultPlayer checks it before every report.
     */
    protected ListUpdateListener playerEventListener;

    public void setPlayerEventListener(ListUpdateListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    /**
     * In DefaultPlayer this creates the MediaPlayer, so every other call needs it to have run
     * first.
     */
    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void setAssetDataSource(AssetFileDescriptor fd);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract void release();

    /**
     * DefaultPlayer narrows this to int milliseconds for MediaPlayer.
     */
    public abstract void seekTo(long time);

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract long getTcpSpeed();

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setLooping(boolean isLooping);

    public abstract void setEnableMediaCodec(boolean isEnable);

    public abstract void setSpeed(float speed);
}
