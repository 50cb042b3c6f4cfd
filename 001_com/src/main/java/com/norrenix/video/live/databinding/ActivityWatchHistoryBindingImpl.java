/*
 * Binds the watch-history screen to a WatchHistoryActivity so that three views send their clicks
 * to the activity's delete, login and onekeyClear methods. The public constructor looks up the
 * layout's views into an array, hands the typed views to the base binding and then marks
 * everything dirty. setActivity stores the activity and sets a dirty bit. executeBindings later
 * reads and clears the dirty bits under a lock, then attaches or clears the click listeners.
 * Listener objects are created once and repointed at whichever activity is current.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.history.ui.WatchHistoryActivity;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public class ActivityWatchHistoryBindingImpl extends ActivityWatchHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297186, 4);
        sViewsWithIds.put(2131296752, 5);
        sViewsWithIds.put(2131296766, 6);
        sViewsWithIds.put(2131296713, 7);
        sViewsWithIds.put(2131296898, 8);
        sViewsWithIds.put(2131296760, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private LoginClickListener mLoginClickListener;
    private OnekeyClearClickListener mOnekeyClearClickListener;
    private DeleteClickListener mDeleteClickListener;

    public ActivityWatchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the total slot count: indices 0 to 3 for the tagged views plus 4 to 9 from
        // sViewsWithIds, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWatchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this layout observes no fields, which is why onFieldChange always returns
        // false. Slots are cast in the base constructor's parameter order, not in index order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ClassicsFooter) bindings[7]
            , (ClassicsHeader) bindings[5]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[2]
            , (BBT_RefreshLayout) bindings[4]
            );
        this.deleteBtn.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onekeyClear.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules a first pass, so the listeners are set even before any activity is supplied;
        // they are set to null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing, which also overwrites the all-ones start
                // value; 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones value the field holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 84 is the variable id for activity; any other id is left unhandled and reported by
        // returning false.
        if (84 == variableId) {
            setActivity((WatchHistoryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable WatchHistoryActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // ORing keeps an invalidateAll bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change before the rebind is requested.
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock the setters use means a setter that runs during this
        // pass sets fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps all three listeners bound to the same activity, even if
        // setActivity runs mid-pass.
        WatchHistoryActivity activity = this.activity;
        View.OnClickListener deleteListener = null;
        View.OnClickListener loginListener = null;
        View.OnClickListener onekeyClearListener = null;

        // 0x3 covers both the activity bit and the invalidateAll bit. For example, dirtyFlags is
        // 0x1 after setActivity alone and 0x2 after invalidateAll, and both values pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity all three locals stay null, so the block below clears the
                // click listeners instead of leaving stale ones.
                if (activity != null) {
                    // read activity::delete
                    deleteListener = (((mDeleteClickListener == null) ? (mDeleteClickListener = new DeleteClickListener()) : mDeleteClickListener).bindActivity(activity));
                    // read activity::login
                    loginListener = (((mLoginClickListener == null) ? (mLoginClickListener = new LoginClickListener()) : mLoginClickListener).bindActivity(activity));
                    // read activity::onekeyClear
                    onekeyClearListener = (((mOnekeyClearClickListener == null) ? (mOnekeyClearClickListener = new OnekeyClearClickListener()) : mOnekeyClearClickListener).bindActivity(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.deleteBtn.setOnClickListener(deleteListener);
            this.login.setOnClickListener(loginListener);
            this.onekeyClear.setOnClickListener(onekeyClearListener);
        }
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements View.OnClickListener{
        /**
         * Null until bindActivity runs; executeBindings only attaches this object after binding a
         * non-null activity, so onClick finds it set.
         */
        private WatchHistoryActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.login(arg0); 
        }
        /**
         * Returns this object only for a non-null activity, so the result can go straight to
         * setOnClickListener. The same instance is repointed on each pass.
         */
        public LoginClickListener bindActivity(WatchHistoryActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class OnekeyClearClickListener implements View.OnClickListener{
        private WatchHistoryActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.onekeyClear(arg0); 
        }
        public OnekeyClearClickListener bindActivity(WatchHistoryActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class DeleteClickListener implements View.OnClickListener{
        private WatchHistoryActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.delete(arg0); 
        }
        public DeleteClickListener bindActivity(WatchHistoryActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
