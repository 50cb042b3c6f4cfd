/*
 * A RecyclerView adapter that lays out share items as fixed-width tiles, each a fifth of the
 * screen width, with an icon and a label. One click listener stored on the adapter is handed to
 * each holder when it is created, and holders report clicks with their adapter position. Binding
 * treats the item named "change_theme" specially, taking its icon and text from the night-mode
 * preference, and dims every tile at night.
 */
package com.norrenix.video.live.bbt_video.personal.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.comm.share.info.ShareItem;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemPopupInListLayoutBinding;

import java.util.List;

import app.core.PreferenceHelper;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

public class PopupInListLayoutAdapter extends BaseRecycleViewAdapter<ShareItem, RecycleViewHolder<ShareItem>> {
    private OnItemClickListener itemClickListener;

    public PopupInListLayoutAdapter(Context context, @NonNull List<ShareItem> list) {
        super(context, list);
    }

    public void clearItemClickListener() {
        this.itemClickListener = null;
    }

    /**
     * Set this before any holders are created. Each holder copies the listener when it is made, so
     * later calls here or to clearItemClickListener do not reach holders already built.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    public RecycleViewHolder<ShareItem> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PopupInListLayoutViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_in_list_layout, viewGroup, false), this.itemClickListener);
    }

    public class PopupInListLayoutViewHolder extends RecycleViewHolder<ShareItem> {
        private ItemPopupInListLayoutBinding binding;
        private OnItemClickListener clickListener;

        public PopupInListLayoutViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.binding = (ItemPopupInListLayoutBinding) DataBindingUtil.bind(view);
            this.binding.setViewHolder(this);
            ViewGroup.LayoutParams layoutParams = this.binding.itemContainer.getLayoutParams();
            // Width is an integer fifth of the screen, e.g. 1080 px gives 216 px, so five tiles
            // fill one screen width.
            layoutParams.width = DensityUtil.getScreenWidth() / 5;
            this.binding.itemContainer.setLayoutParams(layoutParams);
            this.clickListener = onItemClickListener;
        }

        @Override
        public void Bind(@NonNull ShareItem shareItem) {
            // The theme item's icon and text come from the night-mode setting, not from the item.
            // Other items use their own resource id and display name. getName must not return null
            // here.
            if (shareItem.getName().equals("change_theme")) {
                this.binding.icon.loadResource(PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()) ? R.drawable.shareplatform_ic_shift_night : R.drawable.shareplatform_ic_shift_night_s);
                this.binding.titleView.setText(PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()) ? BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.shift_night) : BBT_Video_ApplicationWrapper.getApplicationContext().getString(R.string.shift_light));
            } else {
                this.binding.icon.loadResource(shareItem.getResId());
                this.binding.titleView.setText(shareItem.getDisplayName());
            }
            // Night mode dims the icon and title to 70% opacity, and day mode restores full
            // opacity. Both branches are needed because holders are reused.
            if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                this.binding.icon.setAlpha(0.7f);
                this.binding.titleView.setAlpha(0.7f);
            } else {
                this.binding.icon.setAlpha(1.0f);
                this.binding.titleView.setAlpha(1.0f);
            }
            // Applies the binding changes now rather than on the next frame, so a recycled view
            // shows its new item at once.
            this.binding.executePendingBindings();
        }

        public void onClick(View view) {
            if (this.clickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the item was
                // removed before the click, and the listener receives that value as is.
                this.clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
