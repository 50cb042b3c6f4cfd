/*
 * Shows audit records in a RecyclerView, one data-bound item_audit row per record. Each row's
 * holder binds its AuditInfo to the layout. Taps on the row's root layout go to the click listener
 * with the row's adapter position. The listener is handed to each holder when it is created, so
 * setOnItemClickListener must be called before rows are created for their taps to reach it.
 */
package com.norrenix.video.live.bbt_video.personal.audit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;
import app.timeutil.OnItemClickListener;
import com.norrenix.video.live.databinding.ItemAuditBinding;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;

import java.util.List;

/**
 * 审核信息 adapter
 */

public class AuditAdapter extends BaseRecycleViewAdapter<AuditInfo,RecycleViewHolder<AuditInfo>>{

    private OnItemClickListener itemClickListener;

    public AuditAdapter(Context context, @NonNull List<AuditInfo> itemList) {
        super(context, itemList);
    }

    public void setOnItemClickListener (OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<AuditInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audit,parent,false);
        return new ReportTitleViewHolder(view,itemClickListener);
    }

    /**
     * 审核列表条目
     */
    public class ReportTitleViewHolder extends RecycleViewHolder<AuditInfo> implements View.OnClickListener {
        public ItemAuditBinding binding;
        private OnItemClickListener clickListener;

        public ReportTitleViewHolder(View mLayoutView, OnItemClickListener listener) {
            super(mLayoutView);
            binding = DataBindingUtil.bind(mLayoutView);
            this.clickListener = listener ;
        }

        @Override
        public void Bind(@NonNull AuditInfo auditInfo) {

            binding.setAuditInfo(auditInfo);
            binding.rootLayout.setOnClickListener(this);
            // Applies the new values at once rather than on the next frame, so a reused row does
            // not briefly show the previous record.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing.
            if (clickListener != null){
                clickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
