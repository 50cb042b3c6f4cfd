/*
 * Widened to long so 32- and 64-bit headers share one holder.
 */
package app.elf;

/**
 * One section header; the 32- and 64-bit subclasses read it.
 */
public abstract class ElfSection {
    public long name;
    public long type;
    public long flags;
    public long size;
}
