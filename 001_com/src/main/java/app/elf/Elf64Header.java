/*
 * Parses a header laid out with 8-byte offsets: table offsets at 32 and 40, then 2-byte sizes and
 * count at 54, 56 and 58, all in the byte order given by big. It then acts as a factory, passing
 * its reader and itself to the section, symbol and entry parsers below, which locate their records
 * from these fields.
 */
package app.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends ElfHeader {

    /**
     * Kept so every record read later goes to the same source the header came from.
     */
    private final ElfReader arr;

    public Elf64Header(boolean big, ElfReader arr) throws IOException {
        bigEndian = big;
        this.arr = arr;
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        arr.readUnsignedShort(buf,16);
        sectionTableOffset = arr.readLong(buf,32);
        symbolTableOffset = arr.readLong(buf,40);
        sectionEntrySize = arr.readUnsignedShort(buf,54);
        headerCount = arr.readUnsignedShort(buf,56);
        symbolEntrySize = arr.readUnsignedShort(buf,58);
        arr.readUnsignedShort(buf,60);
        arr.readUnsignedShort(buf,62);
    }

    @Override
    public ElfSection readSectionHeader(long counter) throws IOException {
        return new Elf64Section(arr, this, counter);
    }

    @Override
    public ElfSymbol readSymbol(int counter) throws IOException {
        return new Elf64Symbol(arr, this, counter);
    }

    @Override
    public ElfEntry readEntry(long offset, int counter) throws IOException {
        return new Elf64Entry(arr, this, offset, counter);
    }

}
