/*
 * Reads one pair of 4-byte unsigned values from a table of 8-byte records that starts at the given
 * offset, in the header's byte order.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Entry extends ElfEntry {

    public Elf32Entry(ElfReader arr, ElfHeader header, long offset, int counter) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Records are 8 bytes apart, so counter 3 with offset 100 reads at 124 and 128.
        long entryStart = offset + counter * 8;
        first = arr.readUnsignedInt(buf, entryStart);
        second = arr.readUnsignedInt(buf, entryStart + 4);
    }
}
