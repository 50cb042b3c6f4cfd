/*
 * Callbacks reporting load start, refresh end, and changed, inserted or removed list items.
 */
package app.list;

public interface ListUpdateListener {

    void onLoadingStarted();

    void onRefreshComplete();

    void onItemRangeChanged(int positionStart, int itemCount);

    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRemoved(int count);
}
