/*
 * Adapts gallery.ImageAdapter for the report screen. It supplies the view ids the base class binds
 * and creates this screen's view holder. It also gives a few base members the names this screen
 * calls.
 */
package imagegrid;

import android.content.Context;
import android.widget.FrameLayout;

import com.norrenix.video.live.R;
import com.norrenix.video.photopicker.entry.Image;

import java.util.ArrayList;

import gallery.ImageAdapter;

/**
 * The report screen's grid of picked images: the image grid of gallery.ImageAdapter with this
 * screen's view ids and member names.
 */
public class ImageGridAdapter extends ImageAdapter {

    public ImageGridAdapter(Context context, ArrayList<Image> images) {
        // The three ids fill the base constructor's add-cell, image and retry slots, in that
        // order.
        super(context, images, R.id.add_layout, R.id.item_image, R.id.retry_layout);
    }

    /**
     * maxCount belongs to the base class; notifyDataSetChanged makes the grid bind again, so cells
     * that depend on the limit reflect the new value.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    /**
     * The same value as the base getRemainCount, under this screen's name.
     */
    public int getRemainingCount() {
        return getRemainCount();
    }

    @Override
    protected ImageViewHolder createViewHolder(FrameLayout itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends ImageViewHolder {

        ViewHolder(FrameLayout itemView) {
            super(itemView);
        }

        /**
         * Another name for the base showUploadSuccess.
         */
        public void showUploadSucceeded() {
            showUploadSuccess();
        }
    }
}
