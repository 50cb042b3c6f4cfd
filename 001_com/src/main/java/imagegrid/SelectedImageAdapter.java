/*
 * Adapts gallery.ImageAdapter for the feedback screen. It supplies the view ids the base binds,
 * forwards item clicks and creates its own holder. The holder exposes the upload success and
 * failure states under shorter names.
 */
package imagegrid;

import android.content.Context;
import android.widget.FrameLayout;

import com.norrenix.video.live.R;
import com.norrenix.video.photopicker.entry.Image;

import java.util.ArrayList;

import app.timeutil.OnItemClickListener;
import gallery.ImageAdapter;

/**
 * The feedback screen's grid of picked images: the image grid of gallery.ImageAdapter with this
 * screen's view ids and member names.
 */
public class SelectedImageAdapter extends ImageAdapter {

    public SelectedImageAdapter(Context context, ArrayList<Image> images) {
        // The ids take the same three constructor slots as ImageGridAdapter's. The second slot
        // gets the remove button here, where that class passes its item image.
        super(context, images, R.id.add_container, R.id.remove_button, R.id.retry_button);
    }

    /**
     * Forwards to the base setOnItemClickListener.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * How many more images may be picked.
     */
    public int getMaxSelectCount() {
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
        public void showSuccess() {
            showUploadSuccess();
        }

        /**
         * Another name for the base showUploadFailed.
         */
        public void showFailed() {
            showUploadFailed();
        }
    }
}
