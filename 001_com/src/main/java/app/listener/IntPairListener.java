/*
 * Callback interface that receives two int values, a count and an index, when something changes.
 */
package app.listener;

public interface IntPairListener {
    void onChanged(int count, int index);
}
