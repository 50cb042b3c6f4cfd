/*
 * Shows article search results, with one data-bound row per SearchArticleResult held by
 * BaseRecycleViewAdapter. Each holder binds its article and reports container taps to the
 * adapter's listener with its adapter position. The adapter remembers the holder it created most
 * recently, so releaseHolder can detach that holder's click listener and then drop the reference.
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
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.databinding.ItemSearchArticleBinding;

import java.util.List;

public class SearchArticleResultAdapter extends BaseRecycleViewAdapter<SearchArticleResult, RecycleViewHolder<SearchArticleResult>> {

    /**
     * Replaced on every onCreateViewHolder call, so it refers only to the newest holder.
     */
    private ArticleResultViewHolder currentViewHolder;

    /**
     * Can be called repeatedly; once the reference is null there is nothing left to detach.
     */
    public void releaseHolder(){
        if (currentViewHolder !=null){
            currentViewHolder.detachListener();
        }
        currentViewHolder=null;
    }


    private OnItemClickListener listener;

    public SearchArticleResultAdapter(Context context, @NonNull List<SearchArticleResult> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<SearchArticleResult> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493037, parent, false);
        currentViewHolder = new ArticleResultViewHolder(itemView);
        return currentViewHolder;
    }

    class ArticleResultViewHolder extends RecycleViewHolder<SearchArticleResult> {

        private ItemSearchArticleBinding binding;

        public ArticleResultViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // clickListener is a field initializer, which Java runs after super() and before the
            // rest of the constructor, so it is already non-null here.
            binding.container.setOnClickListener(clickListener);
        }

        @Override
        public void Bind(@NonNull SearchArticleResult searchArticleResult) {
            binding.setArticle(searchArticleResult);
            // Flushes the new article immediately, so a recycled row does not briefly show its
            // previous article.
            binding.executePendingBindings();
        }


        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's listener is read at click time, so setOnItemClickListener also
                // takes effect for rows that already exist.
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        };
        public void detachListener(){
            binding.container.setOnClickListener(null);
        }
    }


}
