/*
 * Holds the item list and a back-reference to the one TagFlowLayout it serves, set by
 * TagFlowLayout.setAdapter. That reference lets notifyDataChanged ask the layout to rebuild all
 * tags.
 */
package com.norrenix.video.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }

    /**
     * Rebuilds the tags after the items changed.
     */
    public void notifyDataChanged() {
        // Does nothing before setAdapter, or after this adapter was replaced.
        if (layout != null) {
            layout.showTags();
        }
    }
}
