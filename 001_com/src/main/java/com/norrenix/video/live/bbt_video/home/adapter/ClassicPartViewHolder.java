/*
 * Binds one VInfo to a row that hosts an embedded video player and forwards the row's events
 * outward. Bind turns the item into a VideoInfo, applies the stored font, image and data-usage
 * preferences, and registers the holder as the player's callback. The holder then relays player
 * events to the adapter-supplied callback, and relays taps to the item click listener with the
 * current adapter position.
 */
package com.norrenix.video.live.bbt_video.home.adapter;

import model.VideoInfo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.core.PreferenceHelper;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemClassicPartBinding;
import com.norrenix.video.videoplayer.info.PlayerConfig;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

public class ClassicPartViewHolder extends RecycleViewHolder<VInfo> implements View.OnClickListener, BBT_VideoView.PlayCallback {
    private ItemClassicPartBinding mBinding;
    private OnItemClickListener onItemClickListener;
    private BBT_VideoView.PlayCallback playerViewCallback;

    public ClassicPartViewHolder(View dataView, OnItemClickListener onItemClickListener, BBT_VideoView.PlayCallback playerViewCallback) {
        super(dataView);
        // The binding is created once per holder and reused on every Bind; this one holder handles
        // taps on all five views below, so the listener tells them apart by the view it receives.
        mBinding = DataBindingUtil.bind(dataView);
        this.onItemClickListener = onItemClickListener;
        this.playerViewCallback = playerViewCallback;
        mBinding.countView.setOnClickListener(this);
        mBinding.timeView.setOnClickListener(this);
        mBinding.authorView.setOnClickListener(this);
        mBinding.coverImage.setOnClickListener(this);
        mBinding.titleView.setOnClickListener(this);
    }

    @Override
    public void hideViews() {
        if (playerViewCallback != null)
            playerViewCallback.hideViews();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Reads the position at tap time rather than at bind time, so it stays correct after
            // items are inserted or removed above this row.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public void onMore() {

    }

    @Override
    public void onQuit(int from) {
        if (playerViewCallback != null)
            playerViewCallback.onQuit(from);
    }

    @Override
    public void playFail(String error) {
        if (playerViewCallback != null)
            playerViewCallback.playFail(error);
    }

    @Override
    public void showViews() {
        if (playerViewCallback != null)
            playerViewCallback.showViews();
    }

    @Override
    public void Bind(@NonNull VInfo info) {
        // Runs on every bind, including for recycled holders, so the video view gets a new config
        // each time its row shows a different item.
        mBinding.videoView.setPlayerConfig(new PlayerConfig.Builder()
                .addToPlayerManager()
                .build());
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.url = info.getVideoUrl();
        videoInfo.title = info.getVideoName();
        videoInfo.coverUrl = info.getFirstFrame();
        videoInfo.fontScale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
        videoInfo.showNetPic = PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext());
        mBinding.videoView.setPlayMode(videoInfo);
        mBinding.videoView.setFlowRemind(PreferenceHelper.isFlowRemind(BBT_Video_ApplicationWrapper.getApplicationContext()));
        // Registering this holder rather than the outer callback routes every player event through
        // the null checks above.
        mBinding.videoView.setPlayCallback(this);
        mBinding.setInfo(info);
        mBinding.executePendingBindings();
    }

}
