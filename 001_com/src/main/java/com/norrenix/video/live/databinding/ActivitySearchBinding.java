/*
 * Holds typed references to the search screen: the keyword input, the search icon, the clear
 * button, the result container and a text view. It also keeps the activity variable used by the
 * clear button's click. The keyword input can be reached under two field names, and both point to
 * the same view object. A concrete subclass finds the views and implements the setter.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.search.ui.SearchActivity;

/**
 * Base for the search screen binding: the keyword input (also reached as etSearch), the search
 * icon, the clear button, the back text and the layout that holds the result fragments.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteButton;
    /**
     * The result container. Nothing in the binding fills it, so its contents are managed outside
     * the binding.
     */
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final ImageView searchIcon;
    /**
     * Also stored as etSearch. Both fields refer to one view, so text or listeners set through
     * either name act on the same input.
     */
    @NonNull
    public final AppCompatEditText keywordInput;
    /**
     * Has no constructor parameter of its own. It is filled from the keyword input argument.
     */
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final TextView emptyText;
    /**
     * Written by the subclass setter and read when the clear button's listener is rebuilt.
     */
    @Bindable
    protected SearchActivity mActivity;

    /**
     * Five views come in, but six fields are filled, because the keyword input is stored twice.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView deleteButton
        , LinearLayout resultLayout
        , ImageView searchIcon
        , AppCompatEditText keywordInput
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.resultLayout = resultLayout;
        this.searchIcon = searchIcon;
        this.keywordInput = keywordInput;
        this.etSearch = keywordInput;
        this.emptyText = emptyText;
    }

    /**
     * Null is accepted. The concrete binding then removes the clear button's click handler.
     */
    public abstract void setActivity(@Nullable SearchActivity activity);
}
