/*
 * Reads one section-table record, found at table offset plus counter times record size, taking
 * name, type, flags and size as 4-byte unsigned values at 0, 4, 8 and 20.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Section extends ElfSection {

    public Elf32Section(ElfReader arr, ElfHeader header, long counter) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Example: table offset 52 and 40-byte records put counter 2 at 132.
        long sectionEntryStart = header.sectionTableOffset + counter * header.sectionEntrySize;
        name = arr.readUnsignedInt(buf, sectionEntryStart);
        type = arr.readUnsignedInt(buf, sectionEntryStart + 4);
        flags = arr.readUnsignedInt(buf, sectionEntryStart + 8);
        size = arr.readUnsignedInt(buf, sectionEntryStart + 20);
    }

}
