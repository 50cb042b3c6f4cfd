/*
 * Adapts a list of Message objects to three row kinds chosen by message type: comment-style rows,
 * follow rows and system rows. The view type is the raw message type, and onCreateViewHolder maps
 * each known type to a holder class and layout. Listeners set on the adapter reach a holder only
 * when that holder is created. One FollowCallback is shared by all follow rows.
 */
package com.norrenix.video.live.bbt_video.personal.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.EmptyContentViewHolder;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;

import app.timeutil.LogUtils;
import app.timeutil.OnItemClickListener;

import follow.FollowCallback;

import java.util.List;

public class MessageAdapter extends BaseRecycleViewAdapter<Message , RecycleViewHolder<Message>> {
    private FollowMessageViewHolder.OnFollowClickListener followClickListener;
    /**
     * Created once per adapter and passed to every FollowMessageViewHolder, so all follow rows
     * report to the same object.
     */
    private FollowCallback followCallback;
    private OnItemClickListener itemClickListener;
    public MessageAdapter(Context context, @NonNull List<Message> data) {
        super(context, data);
        followCallback = new FollowCallback();
    }

    /**
     * Holders copy the listener when they are created, so set it before rows are built; a holder
     * that already exists keeps the listener it was given.
     */
    public void setOnFollowClickListener(FollowMessageViewHolder.OnFollowClickListener followClickListener){
        this.followClickListener = followClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With the message type as the view type, RecyclerView reuses a holder only for a row of
        // the same type; types that share a holder class still get separate pools.
        int type = mData.get(position).getMessageType();
        return type;
    }

    /**
     * As with setOnFollowClickListener, only holders created after this call receive the new
     * listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<Message> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // 评论消息
            case 0:
            // These six types are exactly the ones CommentMessageViewHolder.Bind gives headline
            // text to.
            case 4097:
            case 1:
            case 4113:
            case 17:
            case 16:
                return new CommentMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493010 , parent , false) , itemClickListener);
            // 关注消息
            case 4352:
            case 4353:
                return new FollowMessageViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(2131493018, parent, false), followClickListener , followCallback);
            // 系统信息
            case 8192:
            case 8193:
            case 8194:
            case 8448:
            case 8449:
            case 8450:
            case 8704:
            case 12288:
            case 131072:
            case 131073:
            case 131074:
            case 131088:
            case 131089:
            case 131090:
            case 131104:
            case 131105:
            case 131106:
            case 135168:
            case 135169:
            case 135170:
            case 135184:
            case 135185:
            case 135186:
            case 135200:
            case 135201:
            case 135202:
            case 139264:
            case 139265:
            case 139266:
                return new SystemMessageViewHolder(parent.getContext() , LayoutInflater.from(parent.getContext()).inflate(2131493044, parent, false) ,itemClickListener);
        }
        // An unknown type is logged and shown as an empty-content row instead of throwing.
        LogUtils.d("MessageAdapter.java", 0, 10, "bbt_video_live", "viewType is not correct , viewType is " + viewType);
        return new EmptyContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493014, null));
    }
}
