/*
 * Binds one search-history row by writing the bound SearchHistoryBean's content into the row's
 * text view; no other view in the layout gets data. setSearchHistory stores the bean, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and
 * clears the flags under the object's lock. If either bit is set, it reads the content and pushes
 * it to contentView. The constructor finds the views once through mapBindings and ends with
 * invalidateAll, so a first binding pass is scheduled before any bean is set.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

public class ItemHistorySearchBindingImpl extends ItemHistorySearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These IDs are found by ID and placed in slots 2 to 4 of the bindings array. Slots 0 and
        // 1 (container and contentView) have no entry here, so mapBindings fills them from the
        // views' tags.
        sViewsWithIds.put(R.id.iv_history_item_clear, 2);
        sViewsWithIds.put(R.id.deleteView, 3);
        sViewsWithIds.put(R.id.tv_history_item_content, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView contentView;

    public ItemHistorySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, slots 0 to 4, which matches the highest index
        // the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHistorySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // The tag was needed only so mapBindings could locate the view, so it is reset to null
        // once the reference is held.
        this.container.setTag(null);
        this.contentView = (android.widget.TextView) bindings[1];
        this.contentView.setTag(null);

        // Stores this binding on the root view so the binding can later be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and falls inside the 0x3 mask tested in
                // executeBindings, so the text is bound even when no bean was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 67 is the ID routed to searchHistory; any other ID leaves the binding untouched and
        // returns false so the caller knows the value was not accepted.
        if (67 == variableId) {
            setSearchHistory((com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchHistory(@Nullable com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean SearchHistory) {
        this.mSearchHistory = SearchHistory;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit, so a full refresh requested earlier is not lost when
            // the bean changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under one lock means a setter that runs during this pass sets a
            // fresh bit and gets its own later pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // searchHistory
        com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean searchHistory = mSearchHistory;
        // searchHistory.content
        java.lang.String searchHistoryContent = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves searchHistoryContent null, so setText receives null and the text
            // view ends up empty.
            if (searchHistory != null) {
                // read searchHistory.content
                searchHistoryContent = searchHistory.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, searchHistoryContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchHistory
        flag 1 (0x2L): null
    flag mapping end*/
}
