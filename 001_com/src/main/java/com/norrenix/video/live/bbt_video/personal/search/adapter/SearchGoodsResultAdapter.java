/*
 * Shows goods search results by binding each GInfo to a row and filling the row's FlowLayout with
 * one outlined tag per keyword. Bind builds a new TagAdapter on every call, so a recycled row
 * always gets the keywords of its new item. Each tag is a TextView built in code, with blue text,
 * a rounded outline, padding and margins, and it shows the URL-decoded keyword. Taps on the row
 * container go to the adapter's current listener with the adapter position, and releaseHolder
 * detaches the click listener of the most recently created holder.
 */
package com.norrenix.video.live.bbt_video.personal.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.flowlayout.FlowLayout;
import com.norrenix.video.flowlayout.TagAdapter;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemSearchGoodsBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class SearchGoodsResultAdapter extends BaseRecycleViewAdapter<GInfo, RecycleViewHolder<GInfo>>{

    /**
     * Only the newest holder is kept, because each onCreateViewHolder call replaces it.
     */
    private GoodsResultViewHolder currentViewHolder;

    public void releaseHolder(){
        if (currentViewHolder !=null){
            currentViewHolder.detachListener();
        }
        currentViewHolder=null;
    }


    /**
     * Read when a tap happens, so it can be set or changed after rows exist.
     */
    private OnItemClickListener listener;


    public SearchGoodsResultAdapter(Context context, @NonNull List<GInfo> list) {
        super(context, list);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<GInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493039, parent, false);
        currentViewHolder = new GoodsResultViewHolder(view);
        return currentViewHolder;
    }

    class GoodsResultViewHolder extends RecycleViewHolder<GInfo> {

        private ItemSearchGoodsBinding binding;

        public GoodsResultViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            // clickListener is a field initializer and has already run before this constructor
            // statement.
            binding.mContainer.setOnClickListener(clickListener);
        }


        @Override
        public void Bind(@NonNull GInfo result) {
            // The goods values reach the views only when executePendingBindings runs at the end of
            // Bind.
            binding.setGoods(result);
            // The adapter is built from result.getKeyWords(), and getView is called once for each
            // keyword position.
            TagAdapter<String> adapter = new TagAdapter<String>(result.getKeyWords()) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // A new TextView is created for every tag, so no tag view is reused between
                    // rows.
                    TextView tv = new TextView(parent.getContext());
                    tv.setTextColor(SkinColors.getColor(R.color.colorBlue));
                    int radius = DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 16);
                    // GradientDrawable takes the four corner radii as x/y pairs, so eight equal
                    // values round every corner the same way.
                    float[] pres = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadii(pres);
                    // No fill colour is set, so only the half-dp blue outline shows around the
                    // blue text.
                    gradientDrawable.setStroke(DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 0.5f), SkinColors.getColor(R.color.colorBlue));
                    ViewCompat.setBackground(tv, gradientDrawable);
                    // The padding is 6 dp left and right and 2.5 dp top and bottom, each converted
                    // to pixels.
                    tv.setPadding(DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 6), DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 2.5f), DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 6), DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 2.5f));
                    // Starts from a copy of the FlowLayout's own layout params, then adds a 6 dp
                    // bottom margin and a 10 dp left margin to space the tags apart.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parent.getLayoutParams());
                    params.bottomMargin = DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 6);
                    params.leftMargin = DensityUtil.dipToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 10);
                    tv.setLayoutParams(params);
                    // The single-argument setTextSize uses scaled pixels, so the tag text follows
                    // the user's font-size setting.
                    tv.setTextSize(11);
                    try {
                        // The keyword is decoded the same way as search suggestions; because UTF-8
                        // is always supported, the raw-text fallback is in practice not reached.
                        tv.setText(URLDecoder.decode(o, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        tv.setText(o);
                    }
                    tv.setLayoutParams(params);
                    return tv;
                }
            };
            // Setting a new adapter replaces every tag left over from the row's previous item.
            binding.mTagLayout.setAdapter(adapter);


            binding.executePendingBindings();
        }


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // There is no header, so the adapter position indexes the goods list directly.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        };
        public void detachListener(){
            binding.mContainer.setOnClickListener(null);
        }
    }

}
