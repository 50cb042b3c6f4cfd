/*
 * Lays the grid out as one image cell per entry of images, then at most one add cell. Both cell
 * kinds are built in code and recycled by view type. An image cell keeps an ImageViewHolder as its
 * tag; the holder finds its parts by child index and forwards retry and remove clicks with the
 * position it was last bound to. The adapter reads the shared list on every call and never changes
 * it, so the screen must edit the list and call notifyDataSetChanged. Subclasses can supply other
 * ids and holders.
 */
package gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrenix.video.live.R;
import com.norrenix.video.photopicker.entry.Image;
import com.norrenix.video.photopicker.view.SquareImageView;

import java.util.ArrayList;

import app.timeutil.OnItemClickListener;

/**
 * GridView adapter over the images picked for upload: one square cell per image, showing its
 * upload state (a spinner while uploading, a retry cover after a failure) with a remove button,
 * and an add cell after them while fewer than the maximum are picked. Clicks on the add cell,
 * the remove button and the retry cover reach the item click listener with the view whose id
 * tells which. Each cell's holder is its view's tag.
 */
public class ImageAdapter extends BaseAdapter {
    private static final int DEFAULT_MAX_COUNT = 4;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    protected final Context context;
    /**
     * The caller's own list is stored as given; upload states are read from its Image objects at
     * bind time.
     */
    protected final ArrayList<Image> images;
    /**
     * Protected and mutable so subclasses can change the limit; with 4 as the limit and 2 images,
     * the grid shows 3 cells.
     */
    protected int maxCount = DEFAULT_MAX_COUNT;
    /**
     * 0 leaves the grid's own column count alone.
     */
    private int spanCount;
    private OnItemClickListener onItemClickListener;
    // Ids the screen's click listener tells the cell parts apart by.
    private final int addId;
    private final int removeId;
    private final int retryId;

    public ImageAdapter(Context context, ArrayList<Image> images) {
        this(context, images, R.id.add_image, R.id.isSelected, R.id.btn_retry);
    }

    protected ImageAdapter(Context context, ArrayList<Image> images, int addId, int removeId, int retryId) {
        this.context = context;
        this.images = images;
        this.addId = addId;
        this.removeId = removeId;
        this.retryId = retryId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Columns of the grid this adapter fills.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        notifyDataSetChanged();
    }

    /**
     * How many more images may be picked.
     */
    public int getRemainCount() {
        // Clamped at zero: 5 images with a limit of 4 leaves 0, not -1.
        return Math.max(maxCount - images.size(), 0);
    }

    @Override
    public int getCount() {
        // With 3 of 4 picked there are 4 cells, the last one being the add cell; with 4 of 4 there
        // are 4 cells and no add cell.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so a recycled add cell is never handed back for an image or the reverse;
        // the tag cast below relies on this.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Columns are fixed on the first cell drawn after setSpanCount, and only when the parent
        // is a GridView with a different count.
        if (spanCount > 0 && parent instanceof GridView && ((GridView) parent).getNumColumns() != spanCount) {
            ((GridView) parent).setNumColumns(spanCount);
        }
        if (getItemViewType(position) == TYPE_ADD) {
            View addView = convertView != null ? convertView : createAddCell();
            // The listener is replaced on every call so it carries the current position, which
            // equals images.size().
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            return addView;
        }
        ImageViewHolder holder;
        if (convertView == null) {
            holder = createViewHolder(createImageCell());
            // Only image cells carry a holder tag; the view type check above keeps add cells out
            // of this branch.
            holder.itemView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Rebound on every call, since a recycled cell may have shown a different image or upload
        // state.
        holder.bind(images.get(position), position);
        return holder.itemView;
    }

    /**
     * Makes the holder of an image cell; subclasses return their own holder type.
     */
    protected ImageViewHolder createViewHolder(FrameLayout itemView) {
        // The holder reads children by index, so a subclass holder must match the child order that
        // createImageCell builds.
        return new ImageViewHolder(itemView);
    }

    private View createAddCell() {
        FrameLayout cell = new FrameLayout(context);
        // The add cell's own id is what lets the item click listener tell it apart from the other
        // clickable parts.
        cell.setId(addId);
        SquareImageView square = new SquareImageView(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFF5F5F5);
        border.setStroke(dp(1), 0xFFCCCCCC);
        square.setBackground(border);
        // A light grey background with a 1 dp border; the plus sign is centred over it.
        cell.addView(square, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextSize(32);
        plus.setTextColor(0xFF999999);
        cell.addView(plus, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return cell;
    }

    private FrameLayout createImageCell() {
        FrameLayout cell = new FrameLayout(context);
        SquareImageView imageView = new SquareImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Children are added in a fixed order (image, spinner, retry cover, remove button) that
        // ImageViewHolder reads by index; reordering them breaks the holder.
        cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        ProgressBar progressBar = new ProgressBar(context);
        cell.addView(progressBar, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.CENTER));

        TextView retryView = new TextView(context);
        retryView.setId(retryId);
        retryView.setText("重试");
        retryView.setTextColor(Color.WHITE);
        retryView.setGravity(Gravity.CENTER);
        retryView.setBackgroundColor(0x99000000);
        // The retry cover fills the whole cell, so while it is visible it also takes clicks meant
        // for the image.
        cell.addView(retryView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView removeView = new TextView(context);
        removeView.setId(removeId);
        removeView.setText("×");
        removeView.setTextColor(Color.WHITE);
        removeView.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x99000000);
        removeView.setBackground(circle);
        // Added last, so it draws above the retry cover and stays clickable over it.
        cell.addView(removeView, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        return cell;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 20 dp at density 2.625 is 52.5, which becomes 53.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inner rather than static, so it reaches the adapter's context and click listener.
     */
    public class ImageViewHolder {
        final FrameLayout itemView;
        final ImageView imageView;
        final ProgressBar progressBar;
        final View retryView;
        final View removeView;
        /**
         * Updated on each bind, so the click listener made once in the constructor always reports
         * the current row.
         */
        private int position;

        protected ImageViewHolder(FrameLayout itemView) {
            this.itemView = itemView;
            imageView = (ImageView) itemView.getChildAt(0);
            progressBar = (ProgressBar) itemView.getChildAt(1);
            retryView = itemView.getChildAt(2);
            removeView = itemView.getChildAt(3);
            // One listener serves both buttons; the screen tells them apart by the clicked view's
            // id.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            };
            retryView.setOnClickListener(listener);
            removeView.setOnClickListener(listener);
        }

        void bind(Image image, int position) {
            this.position = position;
            // A new Glide load into the same recycled view replaces any pending one.
            Glide.with(context).load(image.getUri()).centerCrop().into(imageView);
            // Any state other than uploading or failed, an unset one included, shows as uploaded.
            if (image.getUploadState() == Image.UPLOADING) {
                showUploading();
            } else if (image.getUploadState() == Image.UPLOAD_FAILED) {
                showUploadFailed();
            } else {
                showUploadSuccess();
            }
        }

        void showUploading() {
            progressBar.setVisibility(View.VISIBLE);
            // The remove button stays visible in every state; only the spinner and the retry cover
            // change.
            retryView.setVisibility(View.GONE);
        }

        public void showUploadSuccess() {
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
        }

        public void showUploadFailed() {
            progressBar.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        }
    }
}
