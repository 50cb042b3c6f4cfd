/*
 * Connects one FeedbackCategory to a category row. setFeedbackCategory, or setVariable with id 34,
 * stores the value, sets bit 0 of mDirtyFlags and requests a rebind, while invalidateAll sets bit
 * 1. executeBindings takes and clears the flags under the lock. When either bit is set, it writes
 * the level name and description and sets both icons from isSelected and getLeaf.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

/**
 * Binds a FeedbackCategory into a category row: the arrow shows for a category that has
 * children, the mark for the selected one.
 */
public class ItemFeedbackCategoryDescBindingImpl extends ItemFeedbackCategoryDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content layout has no expression, so it is found by id at index 5; indexes 1 to 4
        // are the bound views found by tag and index 0 is the root.
        sViewsWithIds.put(R.id.child_category_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFeedbackCategoryDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackCategoryDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so changing isSelected on the stored category shows only after
        // setFeedbackCategory or invalidateAll runs again.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // The four views with expressions had lookup tags, which are no longer needed once the
        // views are mapped.
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.selectedIcon.setTag(null);
        this.leafIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh flag; the 0x3 mask in executeBindings treats it the
                // same as a new value.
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
        // Ids other than 34 return false, telling the caller this layout has no such variable.
        if (34 == variableId) {
            setFeedbackCategory((com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedbackCategory(@Nullable com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory FeedbackCategory) {
        this.mFeedbackCategory = FeedbackCategory;
        synchronized(this) {
            // OR keeps a pending full refresh (bit 1) in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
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
            mDirtyFlags = 0;
        }
        // Read once, so all four view updates in this pass see the same category.
        com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory feedbackCategory = mFeedbackCategory;
        java.lang.String feedbackCategoryLevelName = null;
        java.lang.String feedbackCategoryLevelDesc = null;

        // After invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x3 = 0x2, so the views are written
        // even if no category was ever set.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null category leaves both strings null, so the texts are cleared.
                if (feedbackCategory != null) {
                    // read feedbackCategory.getLevelName()
                    feedbackCategoryLevelName = feedbackCategory.getLevelName();
                    // read feedbackCategory.getLevelDesc()
                    feedbackCategoryLevelDesc = feedbackCategory.getLevelDesc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, feedbackCategoryLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, feedbackCategoryLevelDesc);
            // Hiding the mark with INVISIBLE rather than GONE keeps its space in the layout.
            this.selectedIcon.setVisibility(feedbackCategory != null && feedbackCategory.isSelected() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            // The arrow uses the reverse test, and GONE frees its space for a leaf; a null
            // category counts as not a leaf. So getLeaf() true gives GONE, while false or a null
            // category gives VISIBLE.
            this.leafIcon.setVisibility(feedbackCategory != null && feedbackCategory.getLeaf() ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedbackCategory
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
