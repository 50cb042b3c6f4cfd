/*
 * Fields are long so 32- and 64-bit entries share one holder.
 */
package app.elf;

/**
 * A pair of values of a table entry (tag and value); the 32- and 64-bit subclasses read it.
 */
public abstract class ElfEntry {
    public long first;
    public long second;
}
