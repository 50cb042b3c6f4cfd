/*
 * Gives the watch-history screen typed references to its list, refresh layout and footer, the
 * guest login prompt and the edit-mode bar, plus a bindable WatchHistoryActivity. The subclass
 * finds the views and passes them in layout order. The constructor stores each one and makes
 * deleteText a second name for the delete button. The activity reaches the layout only through
 * setActivity.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.history.ui.WatchHistoryActivity;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;

/**
 * Base for the watch-history binding: the refreshable list, the login prompt shown to guests and
 * the bottom bar of the edit mode (clear all, delete). The delete button's text is also reached
 * as deleteText, whose colour tells whether anything is selected.
 */
public abstract class ActivityWatchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView deleteBtn;
    /**
     * Same TextView as deleteBtn, with no parameter of its own, so styling it styles the delete
     * button.
     */
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final ClassicsFooter refreshFooter;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView login;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView onekeyClear;
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @Bindable
    protected WatchHistoryActivity activity;

    /**
     * Parameter order must match what the subclass passes; _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected ActivityWatchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deleteBtn
        , ClassicsFooter refreshFooter
        , com.norrenix.video.refreshlayout.header.ClassicsHeader refreshHeader
        , LinearLayout bottomBar
        , RecyclerView recyclerView
        , TextView login
        , LinearLayout loginLayout
        , TextView onekeyClear
        , BBT_RefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteBtn = deleteBtn;
        // Assigned from the same parameter as deleteBtn, so the two fields can never hold
        // different views.
        this.deleteText = deleteBtn;
        this.refreshFooter = refreshFooter;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.login = login;
        this.loginLayout = loginLayout;
        this.onekeyClear = onekeyClear;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Left to the subclass; the annotation allows null.
     */
    public abstract void setActivity(@Nullable WatchHistoryActivity activity);
}
