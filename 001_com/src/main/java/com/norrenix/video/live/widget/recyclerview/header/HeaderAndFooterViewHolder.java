/*
 * A plain ViewHolder over one item view; the adapter uses it directly for header and empty rows,
 * and subclasses of it for data rows.
 */
package com.norrenix.video.live.widget.recyclerview.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a HeaderAndFooterAdapter; also holds its header and empty rows.
 */
public class HeaderAndFooterViewHolder extends RecyclerView.ViewHolder {
    public HeaderAndFooterViewHolder(View itemView) {
        super(itemView);
    }
}
