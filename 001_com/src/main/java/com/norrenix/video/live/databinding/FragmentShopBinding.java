/*
 * Declares the Shop tab's views (the search text, the refresh layout with its header and footer,
 * and the goods list) together with the bindable fragment that handles clicks. A generated
 * subclass finds the views, passes them to the constructor and implements setFragment. setFragment
 * stores into mFragment and schedules a rebind, which wires the search text to the fragment.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.fragment.ui.ShopFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

/**
 * Base for the Shop tab binding: the search text on top and the refreshable goods list.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final BBT_RefreshLayout refreshLayout;
    @NonNull
    public final ClassicsHeader header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ClassicsFooter footer;
    /**
     * Read by the subclass's executeBindings to build the search click listener.
     */
    @Bindable
    protected ShopFragment mFragment;

    /**
     * The views arrive in the order the subclass casts them from its binding array, slots 1 to 5.
     */
    protected FragmentShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText
        , BBT_RefreshLayout refreshLayout
        , ClassicsHeader header
        , RecyclerView recyclerView
        , ClassicsFooter footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    /**
     * A null fragment makes the next bind remove the search text's click listener.
     */
    public abstract void setFragment(@Nullable ShopFragment fragment);
}
