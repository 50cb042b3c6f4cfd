/*
 * Holds the byte order, table offsets, record sizes and count parsed from a header, and declares
 * the record reads each layout subclass supplies.
 */
package app.elf;

import java.io.IOException;

public abstract class ElfHeader {
    public boolean bigEndian;
    public long sectionTableOffset;
    public long symbolTableOffset;
    public int sectionEntrySize;
    public int headerCount;
    public int symbolEntrySize;

    public abstract ElfSection readSectionHeader(long counter) throws IOException;
    public abstract ElfSymbol readSymbol(int counter) throws IOException;
    public abstract ElfEntry readEntry(long offset, int counter) throws IOException;
}
