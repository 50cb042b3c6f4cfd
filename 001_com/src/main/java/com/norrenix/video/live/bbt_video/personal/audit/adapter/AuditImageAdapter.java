/*
 * BaseAdapter for a grid of picture Uris, meant for a GridView or a similar AbsListView. Each cell
 * is a GlideImageView made in code, reused when the list passes it back, and loaded from the Uri
 * at its position. Taps go to one OnItemClickListener, which can be set or replaced at any time.
 */
package com.norrenix.video.live.bbt_video.personal.audit.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.R;

import java.util.List;

import app.timeutil.OnItemClickListener;

/**
 * Grid of the pictures attached to a report; a tap on a picture is reported with its position
 * (the picture's view has the id R.id.image_view).
 */
public class AuditImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<Uri> images;
    private final int imageViewId;
    private OnItemClickListener onItemClickListener;

    public AuditImageAdapter(Context context, List<Uri> images) {
        this(context, images, R.id.image_view);
    }

    /**
     * imageViewId: the id the picture views get.
     */
    protected AuditImageAdapter(Context context, List<Uri> images, int imageViewId) {
        this.context = context;
        // The list is kept as given, not copied; the count and items follow its changes once the
        // adapter is told to refresh.
        this.images = images;
        this.imageViewId = imageViewId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The list only passes back views this adapter returned, so the cast holds.
        GlideImageView imageView = (GlideImageView) convertView;
        if (imageView == null) {
            imageView = new GlideImageView(context);
            imageView.setId(imageViewId);
            // Square cells a quarter of the screen width; for example, a screen 1080 pixels wide
            // gives cells of 270 by 270.
            int size = context.getResources().getDisplayMetrics().widthPixels / 4;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        imageView.loadUri(images.get(position), ImageView.ScaleType.CENTER_CROP, 0, false);
        // Set on every call, so a reused view reports its new position. The listener is read at
        // tap time, so setting it later still takes effect.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return imageView;
    }
}
