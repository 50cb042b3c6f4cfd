/*
 * Wraps one MediaPlayer, created in initPlayer and shared by every method; calls must follow
 * initPlayer, a data source, then prepareAsync, after which the engine starts itself. Failures of
 * state-changing calls become a single error report per source through errorReported, which the
 * data-source setters and reset clear. MediaPlayer's own error callback checks the same flag, so
 * the view hears of one failure only once. The isPreparing flag counts the first frame once per
 * preparation, and an audio-only stream gets that event made up in onPrepared. Queries swallow
 * IllegalStateException and answer false or 0.
 */
package engine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * The built-in engine: hands every call on to android.media.MediaPlayer and reports its events to
 * the player view. Errors are reported on the main thread after the failing call has returned, as
 * MediaPlayer itself does, and at most once per data source.
 */
public class DefaultPlayer extends AbstractPlayer {

    // MediaPlayer's info code for the first video frame; the view treats it as "playing".
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    /**
     * Application context, so the engine holds no activity; it resolves URI data sources with
     * their headers.
     */
    private final Context appContext;
    /**
     * Carries deferred error reports; reset and release drop any that are still pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Last percentage from the buffering callback, back to 0 after reset.
     */
    private int bufferedPercent;
    /**
     * Set when preparation starts; cleared by the first frame or, for a stream without video, in
     * onPrepared.
     */
    private boolean isPreparing;
    /**
     * While set, further errors are neither posted nor delivered and prepareAsync is skipped.
     */
    private boolean errorReported;
    /**
     * Remembered because MediaPlayer.reset drops looping, and reset reapplies it.
     */
    private boolean isLooping;

    public DefaultPlayer(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        // Audio attributes are set here, before any preparation, so they take effect for every
        // source.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        // The callbacks are the final fields below, so release can detach exactly these.
        mediaPlayer.setOnErrorListener(onErrorListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnInfoListener(onInfoListener);
        mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // A new source starts with a clear error state; any exception from setDataSource becomes
        // MEDIA_ERROR_UNKNOWN.
        errorReported = false;
        try {
            mediaPlayer.setDataSource(appContext, Uri.parse(path), headers);
        } catch (Exception e) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void setAssetDataSource(AssetFileDescriptor fd) {
        errorReported = false;
        try {
            // Plays only the asset's byte range, because the descriptor can point into a larger
            // file.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } catch (Exception e) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void prepareAsync() {
        // A data source that failed leaves the player idle: its error is already on its way.
        if (errorReported) {
            return;
        }
        try {
            // Set before the call so that a first-frame info arriving for this preparation is
            // counted.
            isPreparing = true;
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void pause() {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void reset() {
        // Pending error posts belong to the old source and would otherwise reach the view after it
        // has moved on.
        mainHandler.removeCallbacksAndMessages(null);
        errorReported = false;
        bufferedPercent = 0;
        // MediaPlayer goes back to idle here, so a new data source must come before the next
        // prepareAsync.
        mediaPlayer.reset();
        // Reapplied because reset restores MediaPlayer's defaults.
        mediaPlayer.setLooping(isLooping);
    }

    @Override
    public void release() {
        // Pending posts are removed and callbacks detached first, so no event reaches the listener
        // from a released player.
        mainHandler.removeCallbacksAndMessages(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnInfoListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.release();
    }

    @Override
    public void seekTo(long time) {
        try {
            mediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            // MediaPlayer throws when asked before preparation or after an error; those states
            // read as not playing.
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            // Same fallback: 0 while MediaPlayer is in a state that cannot report a position.
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public int getBufferedPercentage() {
        // Cached, because MediaPlayer only pushes this value through its buffering callback.
        return bufferedPercent;
    }

    /**
     * MediaPlayer does not tell the download speed.
     */
    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setLooping(boolean isLooping) {
        // Stored as well as applied, so that reset can restore it.
        this.isLooping = isLooping;
        mediaPlayer.setLooping(isLooping);
    }

    /**
     * MediaPlayer always decodes with the platform codecs, so there is nothing to switch.
     */
    @Override
    public void setEnableMediaCodec(boolean isEnable) {
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exist only from API 23; on older systems the speed stays unchanged, with
        // no report.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                // Keeps the other current parameters and changes only the speed; a failure is
                // reported like any other error.
                mediaPlayer.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            }
        }
    }

    private void reportError(final int what) {
        if (errorReported) {
            return;
        }
        // Set before posting so that a second failure is dropped: if setDataSource fails,
        // prepareAsync then sees the flag and returns, and only one onItemRemoved reaches the
        // view.
        errorReported = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playerEventListener != null) {
                    playerEventListener.onItemRemoved(what);
                }
            }
        });
    }

    /**
     * A stream without a video track never reports its first frame, so playing is reported when
     * it starts.
     */
    private boolean hasVideoTrack() {
        try {
            // getTrackInfo throws in a wrong state; that and a null array both count as no video.
            MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
            if (tracks == null) {
                return false;
            }
            for (MediaPlayer.TrackInfo track : tracks) {
                if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Called by MediaPlayer directly rather than through mainHandler; it shares errorReported with
     * reportError, so an error from a call and one from MediaPlayer are never both delivered.
     */
    private final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (!errorReported) {
                errorReported = true;
                if (playerEventListener != null) {
                    playerEventListener.onItemRemoved(what);
                }
            }
            // Returning true tells MediaPlayer the error was handled, so it does not also call the
            // completion listener.
            return true;
        }
    };

    private final MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (playerEventListener != null) {
                playerEventListener.onRefreshComplete();
            }
        }
    };

    private final MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // The first frame counts once per preparation.
            if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                // A repeated first-frame report with no preparation pending is swallowed; every
                // other info code passes through each time.
                if (!isPreparing) {
                    return true;
                }
                isPreparing = false;
            }
            if (playerEventListener != null) {
                playerEventListener.onItemRangeInserted(what, extra);
            }
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // percent is 0 to 100, as MediaPlayer reports it.
            bufferedPercent = percent;
        }
    };

    private final MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The view hears of preparation first; playback then starts without being asked,
            // through this engine's own start.
            if (playerEventListener != null) {
                playerEventListener.onLoadingStarted();
            }
            start();
            // Only when this preparation's first frame has not been counted: an audio-only stream
            // gets one made-up rendering-start event with extra 0, while a video stream waits for
            // the real one in onInfo.
            if (!hasVideoTrack() && isPreparing) {
                isPreparing = false;
                if (playerEventListener != null) {
                    playerEventListener.onItemRangeInserted(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // MediaPlayer reports zero sizes while the size is unknown; they are skipped so the
            // view never scales by zero.
            if (width != 0 && height != 0 && playerEventListener != null) {
                playerEventListener.onItemRangeChanged(width, height);
            }
        }
    };
}
