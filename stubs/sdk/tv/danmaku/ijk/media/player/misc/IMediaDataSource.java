// Stands in for ijkplayer's IMediaDataSource (tv.danmaku.ijk.media.player.misc), which is not
// served: a random-access source of media bytes that a player reads from.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/**
 * Declares the same three method signatures as ijkplayer's interface, with no behavior of its own.
 */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
