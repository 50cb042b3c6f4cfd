/*
 * Reads one pair of 8-byte values from a table of 16-byte records that starts at the given offset,
 * in the header's byte order.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Entry extends ElfEntry {

    public Elf64Entry(ElfReader arr, ElfHeader header, long offset, int counter) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Records are 16 bytes apart, so counter 2 with offset 64 reads at 96 and 104.
        long entryStart = offset + counter * 16;
        first = arr.readLong(buf, entryStart);
        second = arr.readLong(buf, entryStart + 8);
    }

}
