/*
 * Fragment pager adapter that keeps one ItemInfo per page, pairing each fragment with its data
 * item, so pages can follow their data when the list is reordered. The ViewPager calls
 * startUpdate, then instantiateItem and destroyItem, which add to one lazily started transaction,
 * then finishUpdate, which commits it. On a data change, getItemPosition finds each entry's new
 * index through the subclass's isSameItem and indexOfItem and records it, and reorderItems then
 * moves the entries into those slots. Removed pages keep their saved fragment state by position;
 * saveState and restoreState keep those states and the live fragments across recreation under the
 * keys "states" and "f" plus index.
 */
package com.norrenix.video.live.bbt_video.community.article.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class BBT_FragmentStatePagerAdapter<T> extends PagerAdapter
{
    private FragmentManager fragmentManager;
    /**
     * Opened by the first instantiateItem or destroyItem in an update pass and committed and
     * cleared in finishUpdate.
     */
    private FragmentTransaction curTransaction = null;
    /**
     * Indexed by page position; a slot stays null when the page was never destroyed or its
     * fragment was not added when it was destroyed.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    /**
     * Indexed by page position; null marks a destroyed or never-created page, and an entry's own
     * position can differ from its slot until reorderItems runs.
     */
    private ArrayList<ItemInfo<T>> items = new ArrayList<>();
    private Fragment currentPrimary = null;

    // 数据更新标志，调用 getItemPosition 时设为true，重排序后复位
    private boolean dataChanged = false;

    public BBT_FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Subclasses decide item identity here, give the current index of an item (negative when it is
     * gone) and the data at a position; all three must read the same current data set.
     */
    protected abstract boolean isSameItem(T item1, T item2);
    protected abstract int indexOfItem(T item);
    protected abstract T getItemData(int position);

    protected static class ItemInfo<D>
    {
        /**
         * Slot the entry belongs in; getItemPosition sets it to the item's new index or to
         * POSITION_NONE.
         */
        int position;
        D item;
        Fragment fragment;

        public ItemInfo(Fragment f, D item, int pos)
        {
            fragment = f;
            this.item = item;
            position = pos;
        }
    }

    //  对items排序
    private void reorderItems()
    {
        // 只有数据更新后才会重新排序
        if (!dataChanged)
            return;

        // Reset first, so later calls do nothing until getItemPosition marks a change again.
        dataChanged = false;
        // Starts as a null-filled list of the same length, so slots whose entries moved away or
        // were dropped end up null.
        ArrayList<ItemInfo<T>> temp = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); ++i) {
            temp.add(null);
        }

        for (ItemInfo<T> info: items) {
            if (info == null)
                continue;

            int pos = info.position;
            // POSITION_NONE is negative, so pages whose data was removed are left out of the new
            // list.
            if (pos < 0)
                continue;

            // Grows the list when an item moved past the old end; if two entries claim one slot,
            // the later one wins. Example: channels [A,B,C] become [C,A,B], so A gets 1, B gets 2,
            // C gets 0, and the new list is [C,A,B].
            while (temp.size() <= pos)
                temp.add(null);
            temp.set(pos, info);
        }

        items = temp;
    }

    /**
     * Must be the last call on the adapter: every other method dereferences the fields cleared
     * here.
     */
    public void release()
    {
        curTransaction = null;
        fragmentManager = null;
        currentPrimary = null;

        savedStates.clear();
        savedStates = null;

        items.clear();
        items = null;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        // The object is the ItemInfo returned by instantiateItem, not the fragment itself.
        ItemInfo info = (ItemInfo) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // Pads with nulls so set() at this position cannot go out of range.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }

        // Save the fragment state for later
        savedStates.set(position, info.fragment.isAdded() ?
                                fragmentManager.saveFragmentInstanceState(info.fragment) : null
                        );

        // Remove the data item
        items.set(position, null);

        // Remove the fragment
        curTransaction.remove(info.fragment);
    }

    /**
     * Commits every add and remove from this pass at once; allowing state loss lets it run even
     * after the host has saved its state.
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container)
    {
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    /**
     * Result steps: find the slot that holds this entry; if the data now at that slot is the same
     * item, nothing moves; otherwise look up its new index and store it on the entry for
     * reorderItems. Example: the entry holding C sits in slot 2, the data at 2 is now B and
     * indexOfItem(C) is 0, so it returns 0 and the entry's position becomes 0.
     */
    @Override
    public int getItemPosition(@NonNull Object object)
    {
        // 标记数据已变化，之后需要重排 items
        dataChanged = true;

        ItemInfo<T> info = (ItemInfo<T>) object;
        int index = items.indexOf(info);
        if (index >= 0) {
            T item = info.item;
            // A slot at or past the new count means the list shrank past this page, so it falls
            // through to POSITION_NONE.
            if (index < getCount()) {
                if (isSameItem(item, getItemData(index)))
                    return POSITION_UNCHANGED;

                int newIndex = indexOfItem(item);
                if (newIndex < 0)
                    newIndex = POSITION_NONE;

                ItemInfo existingInfo = items.get(index);
                if (existingInfo != null)
                    existingInfo.position = newIndex;

                return newIndex;
            }
        }

        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        if (items.size() > position) {
            ItemInfo info = items.get(position);
            if (info != null) {
                if (info.position == position)
                    return info;

                // items的position不对应，重排序下
                reorderItems();
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment f = getItem(position);
        // Restores the state saved when the page at this position was destroyed, if there was one.
        if (savedStates.size() > position) {
            Fragment.SavedState fs = savedStates.get(position);
            if (fs != null)
                f.setInitialSavedState(fs);
        }

        while (items.size() <= position) {
            items.add(null);
        }

        // New pages start as non-primary; setPrimaryItem turns menu and visibility on for the
        // current page only.
        f.setMenuVisibility(false);
        f.setUserVisibleHint(false);

        T data = getItemData(position);
        ItemInfo info = new ItemInfo(f, data, position);
        items.set(position, info);
        // Adds to the pager's container by id, which startUpdate has checked is set.
        curTransaction.add(container.getId(), f);

        return info;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return ((ItemInfo) object).fragment.getView() == view;
    }

    /**
     * super lets the ViewPager call getItemPosition for each page, which sets dataChanged and the
     * new positions; reorderItems must run after that to move the entries into their new slots.
     */
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        reorderItems();
    }

    /**
     * Rebuilds savedStates and the entries from the bundle written by saveState; each entry's data
     * is read again from getItemData, so the data set must already cover every restored index.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);

            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            items.clear();
            if (fss != null) {
                for (Parcelable savedState: fss) {
                    savedStates.add((Fragment.SavedState) savedState);
                }
            }

            Iterable<String> keys = bundle.keySet();
            for (String key: keys) {
                // Only fragment keys start with "f"; the key "states" is skipped. Example: key
                // "f3" gives index 3.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (items.size() <= index) {
                            items.add(null);
                        }
                        f.setMenuVisibility(false);
                        T data = getItemData(index);
                        ItemInfo info = new ItemInfo(f, data, index);
                        items.set(index, info);
                    } else {
                        Log.w("bbt_video_live", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is neither saved state nor an added fragment to store.
     */
    @Override
    public Parcelable saveState()
    {
        Bundle bundle = null;
        if (savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);

            bundle.putParcelableArray("states", fss);
        }

        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i) == null)
                continue;

            Fragment f = items.get(i).fragment;
            // Fragments not added to the manager are left out, so only live pages are stored under
            // their index.
            if (f != null && f.isAdded()) {
                if (bundle == null)
                    bundle = new Bundle();
                String key = "f" + i;
                fragmentManager.putFragment(bundle, key, f);
            }
        }

        return bundle;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        // Switching pages hides the menu and visibility hint of the previous primary fragment
        // before showing the new one; calling again with the same fragment changes nothing.
        Fragment fragment = ((ItemInfo) object).fragment;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }

            currentPrimary = fragment;
        }
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container)
    {
        // Fragments are added to the container by its id, so a pager without an id is rejected
        // before any transaction starts.
        if (container.getId() == View.NO_ID)
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
    }
}
