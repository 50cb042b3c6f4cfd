/*
 * Reads into name only the 4-byte unsigned value at byte 44 of one symbol record, found at table
 * offset plus counter times record size.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Symbol extends ElfSymbol {

    public Elf64Symbol(ElfReader arr, ElfHeader header, int counter) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        name = arr.readUnsignedInt(buf, header.symbolTableOffset + counter * header.symbolEntrySize + 44);
    }

}
