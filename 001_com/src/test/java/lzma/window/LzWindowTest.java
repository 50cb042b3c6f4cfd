/*
 * Checks the sliding window an LZMA decoder writes into, seeded with the preset dictionary "ab".
 * Distances count back from the newest byte, with distance 0 being the last one, and copyOut
 * returns what was written since the previous copy.
 */
package lzma.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.tukaani.xz.CorruptedInputException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.buffer.BytePool;

public class LzWindowTest {

    /**
     * 32 bytes are more than the 16-byte window can hold between two copies.
     */
    private static String out(LzWindow window) {
        byte[] out = new byte[32];
        int n = window.copyOut(out, 0);
        return new String(out, 0, n, StandardCharsets.US_ASCII);
    }

    @Test
    public void literalsAndMatchesBuildTheOutputAndAMatchCutByTheLimitGoesOnLater() throws IOException {
        LzWindow window = new LzWindow(16, "ab".getBytes(StandardCharsets.US_ASCII), BytePool.getCurrent());
        window.setLimit(16);
        window.putByte((byte) 'c');
        // Traced: after "abc", distance 2 starts three bytes back at 'a', and the copy overlaps
        // itself to give "abca".
        window.copyMatch(2, 4);
        assertEquals("cabca", out(window));
        assertEquals('a', window.getByte(0));
        assertEquals('b', window.getByte(2));

        window.setLimit(3);
        // A run of five copies of the last byte, cut by a limit of three: three are written and
        // two wait as pending for repeatPending.
        window.copyMatch(0, 5);
        assertTrue(window.hasPending());
        assertFalse(window.hasSpace());
        assertEquals("aaa", out(window));
        window.setLimit(8);
        window.repeatPending();
        assertFalse(window.hasPending());
        window.readFrom(new DataInputStream(new ByteArrayInputStream("xyz".getBytes(StandardCharsets.US_ASCII))), 3);
        assertEquals("aaxyz", out(window));
    }

    @Test
    public void aDistanceBeyondTheFilledPartIsCorrupt() {
        final LzWindow window = new LzWindow(16, "ab".getBytes(StandardCharsets.US_ASCII), BytePool.getCurrent());
        window.setLimit(16);
        assertThrows(CorruptedInputException.class, new ThrowingRunnable() {
            @Override
            public void run() throws Throwable {
                // Only two bytes are filled, and distance 2 needs three.
                window.copyMatch(2, 1);
            }
        });
        // After reset even distance 0 fails, so the preset dictionary no longer counts as filled.
        window.reset();
        assertThrows(CorruptedInputException.class, new ThrowingRunnable() {
            @Override
            public void run() throws Throwable {
                window.copyMatch(0, 1);
            }
        });
    }
}
