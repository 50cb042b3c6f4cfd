/*
 * Circular dictionary window for an LZ-style decoder. Decoded bytes are written at pos,
 * back-references copy from earlier positions, and copyOut hands the newly written span to the
 * caller. The buffer is taken from a BytePool and goes back through flushTo. Each decode round
 * calls setLimit first, then putByte, copyMatch or readFrom while hasSpace holds, then copyOut to
 * drain. A match cut short by the limit is resumed by repeatPending.
 */
package lzma.window;

import app.buffer.BytePool;

import java.io.DataInputStream;
import java.io.IOException;

import org.tukaani.xz.CorruptedInputException;

public final class LzWindow {
    private final byte[] buf;
    private final int size;
    private int readPos = 0;
    private int pos = 0;
    /**
     * Count of valid bytes. It only grows until reset, so after a wrap it stays at size and
     * copyMatch accepts distances reaching behind the wrap.
     */
    private int filled = 0;
    private int limit = 0;
    private int pendingLen = 0;
    private int rep0 = 0;

    public LzWindow(int dictSize, byte[] presetDict, BytePool pool) {
        size = dictSize;
        buf = pool.allocate(dictSize, false);
        if (presetDict != null) {
            // Only the tail of a long preset fits, e.g. a 10-byte preset with dictSize 4 keeps its
            // last 4 bytes at indexes 0 to 3.
            int copyLen = Math.min(presetDict.length, dictSize);
            pos = copyLen;
            filled = copyLen;
            readPos = copyLen;
            System.arraycopy(presetDict, presetDict.length - copyLen, buf, 0, copyLen);
        }
    }

    // === I/O Buffer ===
    public void readFrom(DataInputStream in, int len) throws IOException {
        int copySize = Math.min(size - pos, len);
        in.readFully(buf, pos, copySize);
        pos += copySize;
        if (filled < pos) filled = pos;
    }

    public int copyOut(byte[] out, int offset) {
        int count = pos - readPos;
        // Wraps only after the window end is reached, and the count is taken first, e.g. readPos 3
        // with pos at size 8 still copies 5 bytes.
        if (pos == size) pos = 0; // wrap-around
        System.arraycopy(buf, readPos, out, offset, count);
        readPos = pos;
        return count;
    }

    // === Dictionary Access ===
    public int getByte(int dist) {
        int idx = pos - dist - 1;
        // A distance reaching before index 0 wraps to the end: with size 8, pos 2 and dist 3, idx
        // is -2 + 8 = 6.
        if (dist >= pos) idx += size;
        return buf[idx] & 0xFF;
    }

    public int getPos() {
        return pos;
    }

    // === Match Decoding ===
    public boolean hasPending() {
        return pendingLen > 0;
    }

    public boolean hasSpace() {
        return pos < limit;
    }

    public void flushTo(BytePool pool) {
        pool.release(buf);
    }

    public void putByte(byte b) {
        buf[pos++] = b;
        if (filled < pos) filled = pos;
    }

    public void copyMatch(int dist, int maxLen) throws IOException {
        if (dist < 0 || dist >= filled)
            throw new CorruptedInputException();

        // Copies only up to the limit and keeps the rest in pendingLen, e.g. maxLen 10 with 4
        // bytes of room copies 4 and leaves 6 for repeatPending.
        int len = Math.min(limit - pos, maxLen);
        pendingLen = maxLen - len;
        rep0 = dist;

        int backPos = pos - dist - 1;
        if (dist >= pos) backPos += size;

        do {
            buf[pos++] = buf[backPos++];
            if (backPos == size) backPos = 0;
        } while (--len > 0);

        if (filled < pos) filled = pos;
    }

    public void repeatPending() throws IOException {
        if (pendingLen > 0)
            copyMatch(rep0, pendingLen);
    }

    // === Control ===
    public void reset() {
        pos = 0;
        filled = 0;
        readPos = 0;
        limit = 0;
        buf[size - 1] = 0x00;
    }

    public void setLimit(int outMax) {
        limit = (size - pos <= outMax) ? size : pos + outMax;
    }
}
