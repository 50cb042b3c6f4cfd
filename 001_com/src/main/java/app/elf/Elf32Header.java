/*
 * Parses a header laid out with 4-byte offsets: table offsets at 28 and 32, then 2-byte sizes and
 * count at 42, 44 and 46, all in the byte order given by big. It then acts as a factory, passing
 * its reader and itself to the section, symbol and entry parsers below, which locate their records
 * from these fields.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends ElfHeader {

    /**
     * Kept so every record read later goes to the same source the header came from.
     */
    private final ElfReader arr;

    public Elf32Header(boolean big, ElfReader arr) throws IOException {
        bigEndian = big;
        this.arr = arr;
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        arr.readUnsignedShort(buf,16);
        sectionTableOffset = arr.readUnsignedInt(buf,28);
        symbolTableOffset = arr.readUnsignedInt(buf,32);
        sectionEntrySize = arr.readUnsignedShort(buf,42);
        headerCount = arr.readUnsignedShort(buf,44);
        symbolEntrySize = arr.readUnsignedShort(buf,46);
        arr.readUnsignedShort(buf,48);
        arr.readUnsignedShort(buf,50);
    }

    @Override
    public ElfSection readSectionHeader(long counter) throws IOException {
        return new Elf32Section(arr, this, counter);
    }

    @Override
    public ElfSymbol readSymbol(int counter) throws IOException {
        return new Elf32Symbol(arr, this, counter);
    }

    @Override
    public ElfEntry readEntry(long offset, int counter) throws IOException {
        return new Elf32Entry(arr, this, offset, counter);
    }
}
