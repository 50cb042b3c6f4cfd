/*
 * Declares the fields that an audit list item binding exposes: the root layout, a type text and a
 * bindable AuditInfo that the subclass renders. setAuditInfo is left for the subclass to
 * implement.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;

public abstract class ItemAuditBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView typeText;
    @Bindable
    protected AuditInfo auditInfo;

    protected ItemAuditBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout, TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The root layout field is filled from the headerLayout argument; the subclass passes slot
        // 0, the item's root, here.
        this.rootLayout = headerLayout;
        this.typeText = typeText;
    }

    public abstract void setAuditInfo(@Nullable AuditInfo auditInfo);
}
