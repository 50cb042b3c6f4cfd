/*
 * Writes three bytes at offset 5 of a file stretched to 8 bytes and checks its exact contents:
 * setLength pads with zeros, and write with offset 1 and length 3 takes "abc" from the middle of
 * "xabcx", so bytes 5 to 7 hold it and bytes 0 to 4 stay zero.
 */
package io.randomaccess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RandomAccessWriterTest {

    @Test
    public void aDownloadPartLandsAtItsOffsetInAFileOfTheFullLength() throws Exception {
        File file = File.createTempFile("download", ".tmp");
        file.deleteOnExit();
        RandomAccessWriter.Factory factory = new RandomAccessWriter.Factory();
        assertTrue(factory.isAvailable());
        RandomWriter writer = factory.create(file);
        writer.setLength(8);
        writer.seek(5);
        writer.write("xabcx".getBytes(StandardCharsets.US_ASCII), 1, 3);
        writer.sync();
        writer.close();
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 'a', 'b', 'c'}, Files.readAllBytes(file.toPath()));
    }
}
