/*
 * Creates follow/fans list rows from the item_follow_fans layout. Each new FollowAndFansViewHolder
 * gets the same FollowCallback and whatever click listener is set at that moment.
 */
package com.norrenix.video.live.bbt_video.personal.fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

import follow.FollowCallback;

import java.util.List;

public class FollowAndFansAdapter extends BaseRecycleViewAdapter<UserInfo, RecycleViewHolder<UserInfo>> {
    /**
     * One FollowCallback is made per adapter and shared by every holder it creates, so
     * follow-state updates from all rows go through one object.
     */
    private FollowCallback helper;//关注的回调
    private FollowAndFansViewHolder.ItemClickListener clickListener;
    private Context context;

    public FollowAndFansAdapter(Context context, @NonNull List<UserInfo> dataList) {
        super(context, dataList);
        this.context = context;
        helper = new FollowCallback();
    }

    /**
     * Holders copy the listener when they are created, so call this before rows are created;
     * holders made earlier keep the previous, possibly null, listener.
     */
    public void setClickListener(FollowAndFansViewHolder.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<UserInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_fans, parent, false);
        return new FollowAndFansViewHolder(context, view, clickListener, helper);
    }
}
