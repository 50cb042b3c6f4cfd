/*
 * Connects a TagAdapter to FlowLayout. setAdapter swaps the adapter's back-reference and calls
 * showTags, which clears all children and adds one view per item. The adapter's notifyDataChanged
 * calls showTags again, so every change rebuilds every tag.
 */
package com.norrenix.video.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose tags come from a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            // Detaches the old adapter so its notifyDataChanged no longer rebuilds this layout.
            this.adapter.setLayout(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setLayout(this);
        }
        // Runs even when adapter is null, which leaves the layout empty.
        showTags();
    }

    void showTags() {
        removeAllViews();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        // 5 dp in pixels; for example, density 3.0 gives 15 px on each side.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // A tag that already has margin params keeps them; any other tag gets wrap-content
            // size with the default margin.
            if (tag.getLayoutParams() instanceof MarginLayoutParams) {
                addView(tag);
            } else {
                MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                addView(tag, params);
            }
        }
    }
}
