/*
 * Lists keyword suggestions, URL-decoding each string before it is shown. Each row's tap goes
 * through a listener that reads the adapter's current OnItemClickListener when the tap happens,
 * and reports the adapter position. The adapter keeps the holder it created most recently, so
 * releaseHolder can clear that holder's click listener and drop the reference.
 */
package com.norrenix.video.live.bbt_video.personal.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.timeutil.OnItemClickListener;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.databinding.ItemSearchConnectiveBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class SearchConnectiveAdapter extends BaseRecycleViewAdapter<String, RecycleViewHolder<String>> {

    /**
     * Overwritten by each onCreateViewHolder call, so only the newest holder is kept.
     */
    private ConnectiveViewHolder currentViewHolder;

    /**
     * Repeated calls do nothing once the reference has been cleared.
     */
    public void releaseHolder(){
        if (currentViewHolder !=null){
            currentViewHolder.detachListener();
        }
        currentViewHolder=null;
    }



    /**
     * Read on each tap rather than copied into holders.
     */
    private OnItemClickListener listener;

    public SearchConnectiveAdapter(Context context, @NonNull List<String> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<String> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493038, parent, false);
        currentViewHolder=new ConnectiveViewHolder(view);
        return currentViewHolder;
    }

    class ConnectiveViewHolder extends RecycleViewHolder<String>  {

        private ItemSearchConnectiveBinding binding;

        ConnectiveViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The clickListener field initializer has already run at this point, so the listener
            // passed here is not null.
            binding.mRootLayout.setOnClickListener(clickListener);
        }

        @Override
        public void Bind(@NonNull String keyword) {

            try {
                // Decodes form encoding as UTF-8: "a+b%20c" becomes "a b c", since both '+' and
                // "%20" turn into a space.
                binding.mTextView.setText(URLDecoder.decode(keyword, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // A malformed escape such as "100%" makes decode throw, so the raw keyword is
                // shown instead.
                e.printStackTrace();
                binding.mTextView.setText(keyword);
            }

            binding.executePendingBindings();
        }


        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // There is no header, so the position maps straight to the keyword list.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        };
        public void detachListener(){
            binding.mRootLayout.setOnClickListener(null);
        }
    }
}
