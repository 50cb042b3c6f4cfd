/*
 * RecyclerView adapter for audit article rows: each row inflates item_audit_article, binds one
 * AuditArticleInfo through data binding and forwards taps on its container to an
 * OnItemClickListener with the row's adapter position.
 */
package com.norrenix.video.live.bbt_video.personal.audit.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.databinding.ItemAuditArticleBinding;

import java.util.List;

import app.timeutil.OnItemClickListener;

public class AuditArticleAdapter extends BaseRecycleViewAdapter<AuditArticleInfo, RecycleViewHolder<AuditArticleInfo>> {

    private OnItemClickListener listener;

    public AuditArticleAdapter(Context context, @NonNull List<AuditArticleInfo> list) {
        super(context, list);
    }

    /**
     * Must be set before rows are created, because each view holder copies the listener when built
     * and holders made earlier keep the old one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<AuditArticleInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audit_article, parent, false);
        return new AuditArticleViewHolder(view, listener);
    }

    public static class AuditArticleViewHolder extends RecycleViewHolder<AuditArticleInfo> implements View.OnClickListener {

        public ItemAuditArticleBinding binding;
        private OnItemClickListener listener;

        public AuditArticleViewHolder(View view, OnItemClickListener listener) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.listener = listener;
        }

        /**
         * executePendingBindings applies the new item at once rather than on the next frame, so a
         * recycled row does not briefly show the previous item.
         */
        @Override
        public void Bind(@NonNull AuditArticleInfo item) {
            binding.setInfo(item);
            binding.container.setOnClickListener(this);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored without a listener; getAdapterPosition can be
            // RecyclerView.NO_POSITION (-1) while the row's position is pending, and that value is
            // passed through unchanged.
            if (listener != null)
                listener.onItemClick(v, getAdapterPosition());
        }
    }
}
