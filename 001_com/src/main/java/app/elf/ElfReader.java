/*
 * Wraps one file channel for random access. Each read method fills the caller's buffer from an
 * absolute offset and decodes it in the buffer's byte order, without moving any shared file
 * position. The reader owns the stream, so close it when done.
 */
package app.elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads fixed-width values at absolute offsets of an ELF file. The buffer passed in carries the
 * byte order of the file.
 */
public class ElfReader implements Closeable {
    private final FileInputStream input;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        input = new FileInputStream(file);
        channel = input.getChannel();
    }

    public int readUnsignedShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // The mask turns the signed short into its unsigned value, so bytes FF FF read as 65535;
        // readUnsignedInt does the same for four bytes.
        return buffer.getShort() & 0xFFFF;
    }

    public long readUnsignedInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    /**
     * The buffer needs a capacity of at least length, which is 8 for readLong.
     */
    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.clear();
        buffer.limit(length);
        while (buffer.hasRemaining()) {
            // A positional read can return fewer bytes than asked, so the loop retries at the next
            // offset; -1 means the file ended first.
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new EOFException("ELF file ends before offset " + (offset + length));
            }
        }
        // flip leaves exactly the bytes just read ready to decode from position 0.
        buffer.flip();
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
