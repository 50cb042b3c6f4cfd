/*
 * Binds one FeedbackCategory to a list row. setCategory, called directly or through setVariable
 * with id 34, stores the object and raises dirty bit 0x1, then requestRebind schedules
 * executeBindings. executeBindings reads selected, leaf and levelName and sets both icons'
 * visibility and the name text. mDirtyFlags, guarded by synchronized(this), carries pending work
 * from the setters to the binding pass. The constructor calls invalidateAll, so the first pass
 * applies the views even if no category has been set yet.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;

public class ItemFeedbackCategoryEmptyDescBindingImpl extends ItemFeedbackCategoryEmptyDescBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id into slot 4 of the bindings array, and the
        // private constructor casts that slot to itemLayout.
        sViewsWithIds.put(2131297215, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFeedbackCategoryEmptyDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the bindings array for slots 0 to 4, the highest slot the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackCategoryEmptyDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.leafIcon.setTag(null);
        this.selectedIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass, so the row starts in its
        // null-category state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It replaces any pending bits rather than adding
                // to them, and executeBindings tests it together with 0x1 through the mask 0x5.
                mDirtyFlags = 0x4L;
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
        // Ids 34 and 82 go to the two setters. Any other id returns false, telling the caller that
        // this layout has no such variable.
        if (34 == variableId) {
            setCategory((FeedbackCategory) variable);
        }
        else if (82 == variableId) {
            setHandler((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable FeedbackCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. If a category is set after a pass has cleared the bits, it stays pending for
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setHandler(@Nullable View Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, and the pass then works only from
        // the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory category = mCategory;
        int categoryLeafVisibleInt = 0;
        java.lang.String categoryLevelName = null;
        int categorySelectedVisibleInt = 0;
        boolean categoryLeafVisibleBoolean = false;
        boolean categorySelectedVisibleBoolean = false;

        // Mask 0x5 covers 0x1 (category set) and 0x4 (invalidateAll). If neither bit is set, the
        // pass changes no view.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null category both booleans stay false and categoryLevelName stays null.
                if (category != null) {
                    // read category.selected
                    categorySelectedVisibleBoolean = category.isSelected();
                    // read category.leaf
                    categoryLeafVisibleBoolean = category.getLeaf();
                    // read category.levelName
                    categoryLevelName = category.getLevelName();
                }
            // Bits 0x8 to 0x40 record which branch each condition took. They are written only to
            // the local copy, so they never reach mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(categorySelectedVisibleBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(categoryLeafVisibleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read category.selected ? View.VISIBLE : View.INVISIBLE
                categorySelectedVisibleInt = ((categorySelectedVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read category.leaf ? View.GONE : View.VISIBLE
                categoryLeafVisibleInt = ((categoryLeafVisibleBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a selected category that is not a leaf gives selectedIcon VISIBLE and leafIcon
        // VISIBLE. A leaf that is not selected gives selectedIcon INVISIBLE, which keeps its
        // space, and leafIcon GONE, which removes it from the layout.
        if ((dirtyFlags & 0x5L) != 0) {

            this.leafIcon.setVisibility(categoryLeafVisibleInt);
            this.selectedIcon.setVisibility(categorySelectedVisibleInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryLevelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 2 (0x4L): null
        flag 3 (0x8L): category.selected ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): category.selected ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): category.leaf ? View.GONE : View.VISIBLE
        flag 6 (0x40L): category.leaf ? View.GONE : View.VISIBLE
    flag mapping end*/
}
