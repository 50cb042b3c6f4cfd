/*
 * Lays out a photo-picking grid of four equal columns. It starts with one add button in the first
 * cell and three blank filler cells. A tap on the add button is forwarded to the
 * OnAddPhotoListener, and getRemainAmount reports how many more photos fit under maxAmount.
 */
package com.norrenix.video.live.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.photopicker.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class SendPostsGridPhotoView extends GridLayout {
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Upper bound used by getRemainAmount. It defaults to 8 and can be changed with setMaxAmount.
     */
    private int maxAmount = 8;
    private List<Uri> photos = new ArrayList<>();
    private OnAddPhotoListener onAddPhotoListener;



    public SendPostsGridPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SendPostsGridPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void addPhotoCell(View child, int index) {
        // Indexes fill rows left to right, four per row. For example, index 5 lands in row 1,
        // column 1 and gets both a top and a left margin.
        int row = index / 4;
        Spec rowSpec = spec(row, 1f);
        int col = index % 4;
        Spec colSpec = spec(col, 1f);
        LayoutParams layoutParams = new LayoutParams(rowSpec, colSpec);
        // A zero size combined with weight 1f on both row and column lets GridLayout split the
        // space evenly between cells.
        layoutParams.height = 0;
        layoutParams.width = 0;
        if (row > 0) {
            layoutParams.topMargin = verticalSpacing;
        }
        if (col > 0) {
            layoutParams.leftMargin = horizontalSpacing;
        }
        addView(child, layoutParams);
    }

    private void addAddButton(int index) {
        SquareImageView addBtn = new SquareImageView(getContext());
        addPhotoCell(addBtn, index);
        addBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        addBtn.setImageResource(R.drawable.send_post_owsno);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddPhotoListener != null) {
                    onAddPhotoListener.onAddPhoto(v);
                }
            }
        });

        index++;
        // Fills the rest of the row with blank views so that all four weighted columns exist and
        // each cell keeps a quarter of the width. With the button at index 0, blanks go to 1, 2
        // and 3.
        if (index < 4) {
            for (int i = index; i < 4; i++) {
                addPhotoCell(new View(getContext()), i);
            }
        }
    }

    private void initView() {
        horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.default_padding_margin);

        verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.default_padding_margin);
        setColumnCount(4);
        setRowCount(1);


        addAddButton(0);
    }

    public int getRemainAmount() {
        // With the default limit and no photos held, this returns 8.
        return maxAmount - photos.size();
    }


    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public interface OnDeletePhotoListener {

    }

    public void setOnDeletePhotoListener(OnDeletePhotoListener onDeletePhotoListener) {

    }

    public void setOnAddPhotoListener(OnAddPhotoListener listener) {
        this.onAddPhotoListener = listener;
    }

    public interface OnAddPhotoListener {
        void onAddPhoto(View v);
    }

    public interface OnOpenPhotoListener {

    }

    public void setOnOpenPhotoListener(OnOpenPhotoListener openPhotoListener) {

    }
}
