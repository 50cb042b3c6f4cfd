/*
 * RecyclerView adapter that lays both channel lists out as one flat sequence: position 0 is the
 * first title, the next myChannels.size() rows are my channels, then comes the second title, then
 * the other channels. Both lists are the caller's own and are changed in place by taps and drags,
 * so getItems returns the reordered list. An ItemTouchHelper drives dragging: a long press starts
 * a drag, moves arrive through onChanged, and the holders react to drag start and end. The editing
 * flag is shared by every row and is switched by the title button or by a long press.
 */
package com.norrenix.video.live.bbt_video.community.channel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.channel.info.Channel;
import com.norrenix.video.live.bbt_video.community.channel.ui.ChannelActivity;

import java.util.ArrayList;

import app.listener.IntPairListener;
import app.skin2.SkinColors;
import listener.DragStateCallback;

/**
 * Channel grid of the channel manager: a title, my channels, a second title and the channels
 * not yet added. A tap on one of my channels picks it; in edit mode a tap removes it and a
 * long press drags it. A tap on another channel adds it to mine.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntPairListener {

    /**
     * View types. The two title types share one layout and the two channel types share another.
     */
    private static final int TYPE_MY_TITLE = 0;
    private static final int TYPE_MY_CHANNEL = 1;
    private static final int TYPE_OTHER_TITLE = 2;
    private static final int TYPE_OTHER_CHANNEL = 3;

    private ChannelActivity activity;
    private ItemTouchHelper touchHelper;
    private ArrayList<Channel> myChannels;
    private ArrayList<Channel> otherChannels;
    /**
     * Compared with equals when my channels are bound. Taps do not change it.
     */
    private Channel currentChannel;
    private OnItemClickListener listener;
    private boolean editing = false;

    public ChannelAdapter(ChannelActivity activity, ItemTouchHelper touchHelper, ArrayList<Channel> myChannels,
                          ArrayList<Channel> otherChannels, Channel currentChannel) {
        this.activity = activity;
        this.touchHelper = touchHelper;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
        this.currentChannel = currentChannel;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * My channels in their current order.
     */
    public ArrayList<Channel> getItems() {
        return myChannels;
    }

    @Override
    public int getItemCount() {
        // Two title rows plus both lists; for example, 3 of mine and 2 others give 7 rows.
        return myChannels.size() + otherChannels.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 of mine: 0 is the first title, 1 to 3 are my channels, 4 is the second title, and
        // 5 and 6 are the other channels.
        if (position == 0) {
            return TYPE_MY_TITLE;
        } else if (position <= myChannels.size()) {
            return TYPE_MY_CHANNEL;
        } else if (position == myChannels.size() + 1) {
            return TYPE_OTHER_TITLE;
        }
        return TYPE_OTHER_CHANNEL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_MY_TITLE || viewType == TYPE_OTHER_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.content_item_channel_title, parent, false));
        }
        return new ChannelViewHolder(inflater.inflate(R.layout.content_item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MY_TITLE) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.title.setText(R.string.content_channel_mine);
            titleHolder.hint.setText(editing ? R.string.content_channel_drag_hint : R.string.content_channel_mine_hint);
            titleHolder.edit.setVisibility(View.VISIBLE);
            titleHolder.edit.setText(editing ? R.string.content_channel_done : R.string.content_channel_edit);
        } else if (viewType == TYPE_OTHER_TITLE) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.title.setText(R.string.content_channel_other);
            titleHolder.hint.setText(R.string.content_channel_other_hint);
            titleHolder.edit.setVisibility(View.GONE);
        } else if (viewType == TYPE_MY_CHANNEL) {
            ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            // Minus one for the title row above my channels.
            Channel channel = myChannels.get(position - 1);
            channelHolder.name.setText(channel.getItemName());
            // The channel shown when the manager opened is marked in blue.
            channelHolder.name.setTextColor(SkinColors.getColor(channel.equals(currentChannel) ? R.color.colorBlue : R.color.colorRegularText));
            channelHolder.remove.setVisibility(editing ? View.VISIBLE : View.GONE);
        } else {
            ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            // Skips the first title, my channels and the second title; with 3 of mine, position 5
            // is otherChannels index 0.
            channelHolder.name.setText("+ " + otherChannels.get(position - myChannels.size() - 2).getItemName());
            channelHolder.name.setTextColor(SkinColors.getColor(R.color.colorRegularText));
            channelHolder.remove.setVisibility(View.GONE);
        }
    }

    /**
     * Called while one of my channels is dragged over another; both are adapter positions.
     */
    @Override
    public void onChanged(int fromPosition, int toPosition) {
        // Adapter positions are one ahead of list indices because of the title row.
        // Remove-then-insert shifts the rows in between; for example, moving from 1 to 3 over A,
        // B, C gives B, C, A.
        Channel channel = myChannels.remove(fromPosition - 1);
        myChannels.add(toPosition - 1, channel);
        // A move notification instead of a full refresh, so the row being dragged keeps its
        // holder.
        notifyItemMoved(fromPosition, toPosition);
    }

    private void onMyChannelClick(View view, int position) {
        if (editing) {
            // A removed channel goes to the front of the other list. The full refresh rebinds
            // every row, because all positions after it shift.
            Channel channel = myChannels.remove(position - 1);
            otherChannels.add(0, channel);
            notifyDataSetChanged();
        } else if (listener != null) {
            // Outside edit mode a tap reports the list index, not the adapter position.
            listener.onItemClick(view, position - 1);
        }
    }

    private void onOtherChannelClick(int position) {
        Channel channel = otherChannels.remove(position - myChannels.size() - 2);
        // An added channel goes to the end of my channels.
        myChannels.add(channel);
        notifyDataSetChanged();
    }

    /**
     * Drops the references to the listener, the touch helper and the activity. After this, long
     * presses no longer start drags and taps on my channels report nothing.
     */
    public void release() {
        listener = null;
        touchHelper = null;
        activity = null;
    }

    public interface OnItemClickListener {
        /**
         * position indexes getItems().
         */
        void onItemClick(View view, int position);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView hint;
        private TextView edit;

        TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.channel_title);
            hint = itemView.findViewById(R.id.channel_hint);
            edit = itemView.findViewById(R.id.channel_edit);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles edit mode for every row. The full refresh redraws the title button
                    // text, the hint and every remove mark.
                    editing = !editing;
                    notifyDataSetChanged();
                }
            });
        }
    }

    private class ChannelViewHolder extends RecyclerView.ViewHolder implements DragStateCallback {
        private TextView name;
        private TextView remove;

        ChannelViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.channel_name);
            remove = itemView.findViewById(R.id.channel_remove);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A holder that is being removed or is not yet laid out has no position, so
                    // the tap is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (getItemViewType() == TYPE_MY_CHANNEL) {
                        onMyChannelClick(v, position);
                    } else {
                        onOtherChannelClick(position);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only my channels can be dragged, and only while the touch helper is still
                    // held.
                    if (getItemViewType() != TYPE_MY_CHANNEL || touchHelper == null) {
                        return false;
                    }
                    // A long press starts editing and drags the channel. The payload keeps the rows'
                    // holders, so the one being dragged stays in the list.
                    if (!editing) {
                        editing = true;
                        // Only the first title and my channels depend on editing, so only they are
                        // redrawn.
                        notifyItemRangeChanged(0, myChannels.size() + 1, "editing");
                    }
                    touchHelper.startDrag(ChannelViewHolder.this);
                    return true;
                }
            });
        }

        @Override
        public void onDragStart() {
            // The dragged row grows by a tenth and fades a little; onDragEnd restores both.
            itemView.setScaleX(1.1f);
            itemView.setScaleY(1.1f);
            itemView.setAlpha(0.8f);
        }

        @Override
        public void onDragEnd() {
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
            itemView.setAlpha(1f);
        }
    }
}
