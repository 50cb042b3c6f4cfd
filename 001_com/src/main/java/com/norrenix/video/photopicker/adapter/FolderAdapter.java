/*
 * Shows a list of image folders, each row with its name, image count and a thumbnail of its first
 * image, and marks one row as selected. Tapping a row moves the mark to it, redraws every row and
 * hands the folder to the registered listener. selectedPosition is the only selection state and
 * survives setFolders calls.
 */
package com.norrenix.video.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.photopicker.R;
import app.gallery.folder.Folder;
import com.norrenix.video.photopicker.entry.Image;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first folder shows the check icon before any tap.
     */
    private int selectedPosition = 0;

    private ArrayList<Folder> folders;
    private OnFolderClickListener folderClickListener;

    public FolderAdapter(Context ctx, ArrayList<Folder> imageList) {
        context = ctx;
        folders = imageList;
        inflater = LayoutInflater.from(ctx);
    }

    @Override public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override public void onBindViewHolder(final FolderViewHolder holder, int position) {
        final Folder folder = folders.get(position);
        final ArrayList<Image> images = folder.getImages();

        holder.folderName.setText(folder.getName());
        // Set both ways on every bind, because a recycled holder keeps the visibility left by the
        // row it showed before.
        holder.selectIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        if (null != images && !images.isEmpty()) {
            holder.folderSize.setText(context.getResources().getString(R.string.folder_size,images.size()));
            // Disk caching is turned off for this load, so the thumbnail is not written to Glide's
            // disk cache.
            Glide.with(context).load(images.get(0).getPath()).apply(new RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.NONE)).into(holder.thumbnail);
        } else {
            holder.folderSize.setText(context.getResources().getString(R.string.folder_size,0));
            // Clears the image so a recycled holder does not keep another folder's thumbnail.
            holder.thumbnail.setImageBitmap(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Reads the holder's position at tap time instead of the bound position, which may
                // be stale after the list changes. Example: tapping the third row sets 2, and the
                // full redraw hides the icon on row 0 and shows it on row 2.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (null != folderClickListener) {
                    folderClickListener.onFolderClick(folder);
                }
            }
        });
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        folderClickListener = listener;
    }

    public interface OnFolderClickListener {
        void onFolderClick(Folder folder);
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView folderName;
        TextView folderSize;
        ImageView thumbnail;
        ImageView selectIcon;

        public FolderViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_image);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            folderName = itemView.findViewById(R.id.tv_folder_name);
            folderSize = itemView.findViewById(R.id.tv_folder_size);
        }
    }

    /**
     * selectedPosition is kept, so the mark stays on the same index even if it now holds another
     * folder, or on no row if the new list is shorter.
     */
    public void setFolders(ArrayList<Folder> folderList) {
        folders = folderList;
        notifyDataSetChanged();
    }
}
