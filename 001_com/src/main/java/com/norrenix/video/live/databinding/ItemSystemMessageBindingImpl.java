/*
 * Binds a system-message row to a Message: setMessage stores it and sets bit 0x1, and
 * executeBindings reads avatar, content, time, nickname and the result of operateMessageStr(),
 * writes the four texts and loads the avatar through Message.loadAvatar. Here the invalidate-all
 * bit is 0x2 and the update mask is 0x3. Bits accumulate in mDirtyFlags under the lock until
 * executeBindings takes and clears them.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemSystemMessageBindingImpl extends ItemSystemMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 are id-mapped; the constructor clears tags only on the views in slots 0 to
        // 5.
        sViewsWithIds.put(R.id.operate_layout, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.select_icon, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemSystemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSystemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.contentView.setTag(null);
        this.operateView.setTag(null);
        this.timeView.setTag(null);
        // Ties the binding to root, then schedules the first bind; with no message set, every text
        // is set to null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this layout's invalidate-all bit; assigning it discards the initial
                // all-ones value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction, because mDirtyFlags starts as all ones, until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted; every other id returns false, and a non-Message value for 50
        // throws ClassCastException.
        if (50 == variableId) {
            setMessage((com.norrenix.video.live.bbt_video.personal.message.info.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.norrenix.video.live.bbt_video.personal.message.info.Message Message) {
        // notifyPropertyChanged(50) informs property listeners before the rebind is requested;
        // repeated calls just OR the same bit.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
            // Clearing under the same lock that setters use keeps bits set during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.message.info.Message message = mMessage;
        java.lang.String messageAvatar = null;
        java.lang.String messageMessageContent = null;
        java.lang.String messageMessageTime = null;
        java.lang.String messageNickName = null;
        java.lang.String messageOperateMessageStr = null;

        // Mask 0x3 is the message bit 0x1 plus invalidate-all 0x2; for example, after setMessage,
        // 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {



                // operateMessageStr() is called on every bind that passes the mask, just like the
                // getters beside it.
                if (message != null) {
                    // read message.avatar
                    messageAvatar = message.getAvatar();
                    // read message.operateMessageStr
                    messageOperateMessageStr = message.operateMessageStr();
                    // read message.messageContent
                    messageMessageContent = message.getMessageContent();
                    // read message.messageTime
                    messageMessageTime = message.getMessageTime();
                    // read message.nickName
                    messageNickName = message.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Message.loadAvatar receives the avatar view and the possibly null avatar string.
            com.norrenix.video.live.bbt_video.personal.message.info.Message.loadAvatar(this.avatarView, messageAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, messageMessageContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, messageNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operateView, messageOperateMessageStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, messageMessageTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
    flag mapping end*/
}
