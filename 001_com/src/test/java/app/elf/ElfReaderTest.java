/*
 * Checks the ELF reader against hand-built files written to temp files. It covers header fields,
 * one entry of each table, and pairs read through readEntry, in a little-endian 64-bit layout and
 * a big-endian 32-bit one. Each test puts values at fixed byte offsets of a zeroed ByteBuffer, so
 * every assertion traces back to one put call.
 */
package app.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public class ElfReaderTest {

    /**
     * Writes the whole backing array, so the file length equals the buffer's capacity, zero-filled
     * wherever nothing was put.
     */
    private static File write(ByteBuffer content) throws IOException {
        File file = File.createTempFile("lib", ".so");
        file.deleteOnExit();
        Files.write(file.toPath(), content.array());
        return file;
    }

    @Test
    public void aLittleEndian64BitFileGivesItsTablesEntriesAndDynamicPairs() throws IOException {
        ByteBuffer elf = ByteBuffer.allocate(384).order(ByteOrder.LITTLE_ENDIAN);
        // The magic bytes, then class 2 for 64-bit and data 1 for little-endian, as the ELF
        // identification defines.
        elf.put(new byte[]{0x7F, 'E', 'L', 'F', 2, 1});
        // Offsets 32 and 40 hold the two table offsets, 64 and 256. Offsets 54, 56 and 58 hold the
        // first table's entry size 56, its count 2, and the second table's entry size 64.
        elf.putLong(32, 64).putLong(40, 256).putShort(54, (short) 56).putShort(56, (short) 2).putShort(58, (short) 64);
        // the second table entry: kind 2, at 192, address 0x1000, 32 bytes; then two 16-byte pairs at 192
        elf.putInt(120, 2).putLong(128, 192).putLong(136, 0x1000).putLong(160, 32);
        // Entry 1 starts at 64 + 56 = 120, so its name, type, flags and size above sit 0, 8, 16
        // and 40 bytes into it. Pair 0 at 192 gets first 1 and second 7.
        elf.putLong(192, 1).putLong(200, 7);
        // the second entry of the other table: the value 44 bytes in
        elf.putInt(256 + 64 + 44, 9);
        try (ElfReader reader = new ElfReader(write(elf))) {
            final ElfHeader header = new Elf64Header(false, reader);
            assertEquals(64, header.sectionTableOffset);
            assertEquals(256, header.symbolTableOffset);
            assertEquals(56, header.sectionEntrySize);
            assertEquals(2, header.headerCount);
            assertEquals(64, header.symbolEntrySize);
            ElfSection section = header.readSectionHeader(1);
            assertEquals(2, section.name);
            assertEquals(192, section.type);
            assertEquals(0x1000, section.flags);
            assertEquals(32, section.size);
            ElfEntry entry = header.readEntry(192, 0);
            assertEquals(1, entry.first);
            assertEquals(7, entry.second);
            // Pair 1 starts 16 bytes later, at 208, which was never written, so it reads zero.
            assertEquals(0, header.readEntry(192, 1).first);
            assertEquals(9, header.readSymbol(1).name);

            // Symbol 2 would start at 256 + 2 × 64 = 384, the file's exact length, so reading it
            // hits end of file.
            assertThrows(EOFException.class, new ThrowingRunnable() {
                @Override
                public void run() throws Throwable {
                    header.readSymbol(2);
                }
            });
        }
    }

    @Test
    public void aBigEndian32BitFileIsReadInItsOrder() throws IOException {
        ByteBuffer elf = ByteBuffer.allocate(256).order(ByteOrder.BIG_ENDIAN);
        // Class 1 for 32-bit and data 2 for big-endian.
        elf.put(new byte[]{0x7F, 'E', 'L', 'F', 1, 2});
        // In the 32-bit header the table offsets sit at 28 and 32, and the three 16-bit fields at
        // 42, 44 and 46.
        elf.putInt(28, 52).putInt(32, 160).putShort(42, (short) 32).putShort(44, (short) 1).putShort(46, (short) 40);
        // Entry 0 sits at 52, with its fields 0, 4, 8 and 20 bytes in, tighter than in the 64-bit
        // layout.
        elf.putInt(52, 2).putInt(56, 128).putInt(60, 0x8000).putInt(72, 16);
        // A 32-bit pair is two 4-byte values, so first and second sit at 128 and 132.
        elf.putInt(128, 5).putInt(132, 0x1234);
        // Symbol 0's name is read 28 bytes into its entry.
        elf.putInt(160 + 28, 3);
        try (ElfReader reader = new ElfReader(write(elf))) {
            // true here and false in the 64-bit test: the flag selects the byte order the file was
            // written in.
            ElfHeader header = new Elf32Header(true, reader);
            assertEquals(52, header.sectionTableOffset);
            assertEquals(160, header.symbolTableOffset);
            ElfSection section = header.readSectionHeader(0);
            assertEquals(2, section.name);
            assertEquals(128, section.type);
            assertEquals(0x8000, section.flags);
            assertEquals(16, section.size);
            assertEquals(5, header.readEntry(128, 0).first);
            assertEquals(0x1234, header.readEntry(128, 0).second);
            assertEquals(3, header.readSymbol(0).name);
        }
    }
}
