/*
 * name is long so both file widths share one holder.
 */
package app.elf;

/**
 * One symbol of the symbol table; the 32- and 64-bit subclasses read it.
 */
public abstract class ElfSymbol {
    public long name;
}
