/*
 * Keeps a vertical column of blocks inside a ScrollView: EditText blocks alternating with picture
 * blocks tagged with their Image, always starting and ending with a text block. insertImage splits
 * the last focused text block around the new picture, and removeImageBlock merges the two
 * neighbours back, so the alternation holds. images mirrors the tagged blocks in order, and
 * imageUrls keys each picture to its upload result, which the caller fills in. The length listener
 * gets the total text length after every edit, insert and removal, and getContentAndOrders walks
 * the blocks to build the HTML and the order string.
 */
package com.norrenix.video.live.widget.richtext;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;
import com.norrenix.video.photopicker.entry.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Article body editor: text blocks with pictures (or a video) between them. A picture goes in
 * at the cursor of the text block last focused, splitting it. The body is read back as HTML
 * (&lt;p&gt; text, &lt;img&gt; pictures by their uploaded address) with the order of its blocks.
 */
public class RichEditText extends ScrollView {
    public interface OnRtImageClickListener {
        void onRtImageClick(String path, List<Image> images);
    }

    public interface OnRtContentLengthListener {
        /**
         * Total number of characters in the text blocks.
         */
        void onRtContentLength(int length);
    }

    private final LinearLayout blocksLayout;
    /**
     * Rebuilt from the block order on every insert. The same list is returned by getImages and
     * handed to click listeners, so callers see later changes.
     */
    private final ArrayList<Image> images = new ArrayList<>();
    /** Upload answer of each picture; null until its upload succeeded. */
    private final Map<Image, UploadImageInfo> imageUrls = new HashMap<>();
    /**
     * Target of insertImage: the text block that last gained focus, or the block most recently
     * made current by insertImage or removeImageBlock.
     */
    private EditText lastFocusEdit;
    private OnRtImageClickListener imageClickListener;
    private OnRtContentLengthListener contentLengthListener;

    /**
     * Shared by every text block, so any edit triggers a recount over all the blocks.
     */
    private final TextWatcher lengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyContentLength();
        }
    };

    /**
     * Only text blocks get this listener, so the cast holds. Losing focus does not clear the
     * field, so a picture still goes where the user last typed.
     */
    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        }
    };

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the block column to the full height when the content is short.
        setFillViewport(true);
        blocksLayout = new LinearLayout(context);
        blocksLayout.setOrientation(LinearLayout.VERTICAL);
        addView(blocksLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only this first block carries the hint; blocks created later have none.
        lastFocusEdit = createEdit("");
        lastFocusEdit.setHint("请输入正文");
        blocksLayout.addView(lastFocusEdit);
    }

    private int dp(float value) {
        // Rounds dp to the nearest px: 6dp at density 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private EditText createEdit(String text) {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setPadding(dp(4), dp(6), dp(4), dp(6));
        edit.setText(text);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.addTextChangedListener(lengthWatcher);
        edit.setOnFocusChangeListener(focusListener);
        return edit;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setOnRtContentLengthListener(OnRtContentLengthListener listener) {
        contentLengthListener = listener;
    }

    public EditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    /**
     * Pictures in the order they appear.
     */
    public ArrayList<Image> getImages() {
        return images;
    }

    public Map<Image, UploadImageInfo> getImageUrls() {
        return imageUrls;
    }

    public int getImageCount() {
        return images.size();
    }

    public boolean hasVideo() {
        for (Image image : images) {
            // Videos arrive as Image entries too and are told apart only by a MIME type starting
            // with video.
            if (image.getMimeType() != null && image.getMimeType().startsWith("video")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the picture at the cursor of the last focused text block; the text after the cursor
     * moves to a new block below the picture, which then becomes the last focused one.
     */
    public void insertImage(final Image image) {
        int index = blocksLayout.indexOfChild(lastFocusEdit);
        String text = lastFocusEdit.getText().toString();
        // The selection start is clamped into the text. The -1 reported when there is no cursor
        // becomes 0, which moves the whole text below the picture.
        int cursor = Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), text.length()));
        // The text before the cursor stays in the current block.
        lastFocusEdit.setText(text.substring(0, cursor));
        final FrameLayout imageBlock = new FrameLayout(getContext());
        // The tag marks this block as a picture and ties it to its Image; rebuilding images,
        // removal and the HTML output all rely on it.
        imageBlock.setTag(image);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(getContext()).load(image.getUri()).into(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    // Passes the live images list, so the listener sees the current pictures in
                    // block order.
                    imageClickListener.onRtImageClick(image.getPath(), images);
                }
            }
        });
        imageBlock.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        delete.setTextColor(0xFFFFFFFF);
        delete.setBackgroundColor(0x88000000);
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageBlock(imageBlock);
            }
        });
        imageBlock.addView(delete, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.TOP | Gravity.END));
        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        blockParams.topMargin = dp(6);
        blockParams.bottomMargin = dp(6);
        // The picture goes right after the split block and the remainder block right after the
        // picture, which keeps text and pictures alternating.
        blocksLayout.addView(imageBlock, index + 1, blockParams);
        EditText after = createEdit(text.substring(cursor));
        blocksLayout.addView(after, index + 2);
        // The remainder block becomes the target of the next insert, even though it has not been
        // focused.
        lastFocusEdit = after;
        // Rebuilt from the tagged blocks rather than appended to, so a picture inserted mid-text
        // takes its displayed place in the list.
        images.clear();
        for (int i = 0; i < blocksLayout.getChildCount(); i++) {
            Object tag = blocksLayout.getChildAt(i).getTag();
            if (tag instanceof Image) {
                images.add((Image) tag);
            }
        }
        // Registered with no upload result yet; getContentAndOrders falls back to the local path
        // until the result is set.
        imageUrls.put(image, null);
        notifyContentLength();
    }

    /**
     * Removes a picture and joins the text blocks around it.
     */
    private void removeImageBlock(View imageBlock) {
        int index = blocksLayout.indexOfChild(imageBlock);
        // The alternation guarantees a text block on each side of a picture, so these casts hold.
        EditText before = (EditText) blocksLayout.getChildAt(index - 1);
        EditText after = (EditText) blocksLayout.getChildAt(index + 1);
        Image image = (Image) imageBlock.getTag();
        // Remembers the join point so the cursor ends where the two texts meet: 'ab' before and
        // 'cd' after give 'abcd' with the cursor at 2.
        int cursor = before.getText().length();
        before.append(after.getText());
        blocksLayout.removeView(after);
        blocksLayout.removeView(imageBlock);
        images.remove(image);
        imageUrls.remove(image);
        lastFocusEdit = before;
        before.setSelection(cursor);
        notifyContentLength();
    }

    /**
     * Texts of the blocks that are not empty, in order.
     */
    public ArrayList<String> getContents() {
        ArrayList<String> contents = new ArrayList<>();
        for (int i = 0; i < blocksLayout.getChildCount(); i++) {
            View block = blocksLayout.getChildAt(i);
            // Empty blocks, such as the one left after a picture inserted at the very end, are
            // skipped.
            if (block instanceof EditText && ((EditText) block).getText().length() > 0) {
                contents.add(((EditText) block).getText().toString());
            }
        }
        return contents;
    }

    /**
     * [0] the body as HTML, [1] the block order as "txt"/"img" tokens joined by ",".
     */
    public String[] getContentAndOrders() {
        StringBuilder content = new StringBuilder();
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < blocksLayout.getChildCount(); i++) {
            View block = blocksLayout.getChildAt(i);
            if (block instanceof EditText) {
                String text = ((EditText) block).getText().toString();
                if (!text.isEmpty()) {
                    // Text is HTML-escaped and each non-empty block becomes one paragraph, so
                    // 'a<b' gives <p>a&lt;b</p>.
                    content.append("<p>").append(TextUtils.htmlEncode(text)).append("</p>");
                    orders.add("txt");
                }
            } else if (block.getTag() instanceof Image) {
                Image image = (Image) block.getTag();
                UploadImageInfo info = imageUrls.get(image);
                // Uses the uploaded address once the upload result is known, otherwise the local
                // file path.
                String url = info != null ? info.getImageUrl() : image.getPath();
                int width = image.getWidth();
                int height = image.getHeight();
                // A missing size is read from the file's header only, without decoding pixels; 1
                // is the floor when even that gives nothing.
                if (width <= 0 || height <= 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(image.getPath(), options);
                    width = Math.max(1, options.outWidth);
                    height = Math.max(1, options.outHeight);
                }
                content.append("<img src='").append(url).append("' width='").append(width)
                        .append("' height='").append(height).append("' />");
                orders.add("img");
            }
        }
        // Text, picture and then an empty text block give the orders 'txt,img'; the HTML and the
        // order list always describe the same blocks.
        return new String[]{content.toString(), TextUtils.join(",", orders)};
    }

    private void notifyContentLength() {
        // Without a listener no count is made at all.
        if (contentLengthListener == null) {
            return;
        }
        int length = 0;
        // Only text blocks count and pictures add nothing: blocks of 3 and 5 characters around a
        // picture report 8.
        for (int i = 0; i < blocksLayout.getChildCount(); i++) {
            View block = blocksLayout.getChildAt(i);
            if (block instanceof EditText) {
                length += ((EditText) block).getText().length();
            }
        }
        contentLengthListener.onRtContentLength(length);
    }
}
