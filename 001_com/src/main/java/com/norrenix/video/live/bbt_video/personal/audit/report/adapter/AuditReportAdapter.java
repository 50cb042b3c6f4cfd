/*
 * Shows a list of AuditReportInfo in a RecyclerView. Each row inflates item_audit_report, binds
 * its item through data binding and forwards taps on the row's container to an optional
 * OnItemClickListener with the holder's adapter position. The listener is handed to each holder
 * when it is created, so setOnItemClickListener must run before rows are created; holders made
 * earlier keep the listener they were given, possibly null.
 */
package com.norrenix.video.live.bbt_video.personal.audit.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.databinding.ItemAuditReportBinding;

import java.util.List;

import app.timeutil.OnItemClickListener;

public class AuditReportAdapter extends BaseRecycleViewAdapter<AuditReportInfo,
    RecycleViewHolder<AuditReportInfo>> {

    private OnItemClickListener itemClickListener;
    public AuditReportAdapter(Context mContext,
                              @NonNull List<AuditReportInfo> mDataList) {
        super(mContext, mDataList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<AuditReportInfo> onCreateViewHolder(@NonNull ViewGroup parent,
                                                                 int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_audit_report, parent, false);
        return new AuditReportViewHolder(itemView, itemClickListener);
    }

    public static class AuditReportViewHolder extends RecycleViewHolder<AuditReportInfo>
    implements View.OnClickListener {
        public ItemAuditReportBinding binding;
        private OnItemClickListener listener;
        public AuditReportViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            // The binding gives typed access to the layout's views and to the info variable set in
            // Bind.
            binding = DataBindingUtil.bind(itemView);
            this.listener = listener;
        }

        @Override
        public void Bind(@NonNull AuditReportInfo info) {
            binding.setInfo(info);
            binding.container.setOnClickListener(this);
            // Applies the new info now instead of on the next frame, so a recycled row does not
            // briefly show its previous item.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                // being removed; the listener receives that value unchanged.
                listener.onItemClick(v,
                        getAdapterPosition());
            }
        }
    }
}
