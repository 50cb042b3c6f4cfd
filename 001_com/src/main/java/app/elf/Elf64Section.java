/*
 * Reads one section-table record, found at table offset plus counter times record size: a 4-byte
 * unsigned name at 0, then 8-byte type, flags and size at 8, 16 and 40.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Section extends ElfSection {

    public Elf64Section(ElfReader arr, ElfHeader header, long counter) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long sectionEntryStart = header.sectionTableOffset + counter * header.sectionEntrySize;
        name = arr.readUnsignedInt(buf, sectionEntryStart);
        type = arr.readLong(buf, sectionEntryStart + 8);
        flags = arr.readLong(buf, sectionEntryStart + 16);
        size = arr.readLong(buf, sectionEntryStart + 40);
    }

}
