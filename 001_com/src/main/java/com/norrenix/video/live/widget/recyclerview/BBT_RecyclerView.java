/*
 * A plain RecyclerView subclass with the two constructors needed for use from code and from layout
 * inflation; it adds no behaviour of its own.
 */
package com.norrenix.video.live.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView; layouts name it to host lists that live inside other scrolling views.
 */
public class BBT_RecyclerView extends RecyclerView {
    public BBT_RecyclerView(Context context) {
        this(context, null);
    }

    public BBT_RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
