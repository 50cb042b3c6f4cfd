/*
 * Supplies the video rows of a collection list: the row layout, the video's vid as its collect id,
 * and the binding that puts a VInfo into the row.
 */
package com.norrenix.video.live.bbt_video.personal.collect.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.databinding.ItemCollectVideoBinding;

import java.util.List;

/**
 * Collected videos.
 */
public class CollectVideoAdapter extends BaseCollectAdapter<VInfo> {

    public CollectVideoAdapter(Context context, @NonNull List<VInfo> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_collect_video;
    }

    @Override
    protected String getCollectId(VInfo item) {
        return item.getVid();
    }

    @Override
    protected void bindItem(View itemView, VInfo item) {
        ItemCollectVideoBinding binding = DataBindingUtil.bind(itemView);
        binding.setVideoInfo(item);
        // Applies the bound video at once so a reused row shows no stale data.
        binding.executePendingBindings();
    }
}
