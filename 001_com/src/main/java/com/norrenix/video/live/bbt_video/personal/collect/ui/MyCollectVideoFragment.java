/*
 * Shows the user's collected videos in a list and lets them select and delete some or all of them.
 * Data arrives through onCollectListResult, which replaces the list on a refresh and appends to it
 * on a load-more. onRequestError shows failures as an error view when no rows are shown, and as a
 * toast otherwise. switchEditMode toggles edit mode, and the adapter's selection array, shared in
 * initAdapter, tells onDeleteSuccess which rows to drop after the request sent by onConfirmDelete
 * succeeds. On success the fragment also asks MyCollectionActivity to reset its edit button, so it
 * must be hosted by that activity.
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.CollectVideoAdapter;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import util.ToastUtils2;

public class MyCollectVideoFragment extends BaseCollectFragment {
    /**
     * Replaced in initAdapter by the adapter's own selection array, so the rows checked in the
     * list are the ones onDeleteSuccess removes. Its keys are used as row positions in videoList.
     */
    private SparseArray<String> selectedItems = new SparseArray<>(0);
    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged rather than replaced, so the adapter keeps seeing the same list.
     */
    private List<VInfo> videoList = new ArrayList<>();
    private CollectVideoAdapter videoAdapter;
    
    @Override
    public void onRequestError(int code, String msg) {
        super.onRequestError(code, msg);
        // A failed load-more is closed as unsuccessful, so the footer stops its loading state.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.footer.setFinishDuration(300);
            binding.refreshLayout.finishLoadMore(200, false, false);
        }
        // With no rows, the error view replaces the list unless edit mode is on. With rows already
        // shown, a toast is used instead so the rows stay visible.
        if (videoList.size() == 0) {
            if (!isEditMode()) {
                statusLayout.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                return;
            }
            return;
        }
        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
    }
    
    @Override
    protected void initData() {
        super.initData();
    }
    
    @Override
    protected void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
    }
    
    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }
    
    @Override
    public void onConfirmDelete() {
        super.onConfirmDelete();
        // Mode 0 sends the selected ids as one string. Mode 1 sends "0" in the id slot, and
        // onDeleteSuccess treats that mode as removing every row.
        int i = this.deleteMode;
        if (i == 0) {
            presenter.collect(CollectType.COLLECT_VIDEO, PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()), selectedIds.toString(), "0");
        } else if (i == 1) {
            presenter.collect(CollectType.COLLECT_VIDEO, PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()), "0", "0");
        }
    }
    
    @Override
    public void onDeleteSuccess() {
        super.onDeleteSuccess();
        int i = this.deleteMode;
        if (i == 0) {
            // Remove from the end so the lower indices stay valid
            for (int size = this.selectedItems.size() - 1; size >= 0; size--) {
                this.videoList.remove(this.selectedItems.keyAt(size));
            }
            this.selectedItems.clear();
        } else if (i == 1) {
            this.videoList.clear();
        }
        this.videoAdapter.notifyDataSetChanged();
        // Once the rows are removed, an empty list shows the empty state. Edit mode is then forced
        // off and the activity's button label is reset.
        if (this.videoList.size() == 0) {
            statusLayout.showEmpty(R.drawable.empty_collection_video, getString(R.string.no_collect_content_error, "视频"), getString(R.string.no_collect_content_tip)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
        switchEditMode(true);
        ((MyCollectionActivity) getActivity()).resetEditButton();
    }
    
    @Override
    public void onDeleteClick(View view) {
        // Nothing happens when no row is selected. Otherwise the dialog message is built with the
        // selected count, so 3 checked rows give a message built with 3.
        if (this.videoAdapter.getSelectedItems().size() > 0) {
            super.onDeleteClick(view);
            confirmDialog.setMessage(getString(R.string.collect_selected_item_toast, Integer.valueOf(this.videoAdapter.getSelectedItems().size())));
        }
    }
    
    @Override
    protected SparseArray<String> getSelectedItems() {
        return this.videoAdapter.getSelectedItems();
    }
    
    @Override
    protected String getCollectType() {
        return CollectType.COLLECT_VIDEO;
    }
    
    @Override
    protected void initAdapter() {
        super.initAdapter();
        this.videoAdapter = new CollectVideoAdapter(getContext(), this.videoList);
        // Sharing the array keeps this field, getSelectedItems and the adapter's checks in step.
        this.selectedItems = this.videoAdapter.getSelectedItems();
        this.videoAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(this.videoAdapter);
    }
    
    @Override
    public void onItemClick(View view, int i) {
        super.onItemClick(view, i);
        // Only clicks on the check view are handled. In edit mode they recolor the count text,
        // gray with no selection and blue otherwise. Outside edit mode they open the player with
        // the tapped video as the "vInfo" extra.
        if (view.getId() == R.id.checkView) {
            if (this.videoAdapter.isEditMode()) {
                if (this.videoAdapter.getSelectedItems().size() == 0) {
                    binding.countText.setTextColor(SkinColors.getColor(R.color.colorLightGray));
                    return;
                } else {
                    binding.countText.setTextColor(SkinColors.getColor(R.color.colorBlue));
                    return;
                }
            }
            launchActivity(PlayVideoActivity.class, "vInfo", this.videoList.get(i));
        }
    }
    
    @Override
    public void onClearAllClick(View view) {
        super.onClearAllClick(view);
        confirmDialog.setMessage(getString(R.string.collect_delete_cancel_toast));
    }
    
    @Override
    public boolean switchEditMode(boolean forceExit) {
        // Edit mode is entered only when it is not already on, the list has rows and no exit is
        // forced. The adapter's result sets both the toolbar visibility and the return value,
        // which the activity uses to label its button. Every other call leaves the adapter's edit
        // mode and defers to the superclass.
        if (!isEditMode() && this.videoList.size() > 0 && !forceExit) {
            boolean editing = this.videoAdapter.enterEditMode(binding.recyclerView);
            binding.toolbarLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
            return editing;
        }
        this.videoAdapter.exitEditMode(binding.recyclerView);
        return super.switchEditMode(forceExit);
    }
    
    @Override
    public void onCollectListResult(int code, String msg, List<ArticleInfo> articles, List<VInfo> videos, List<GInfo> goods, int page, int totalPage) {
        super.onCollectListResult(code, msg, articles, videos, goods, page, totalPage);
        // Anything other than a load-more is a fresh load, so the old rows are dropped first. A
        // load-more ends with no more data when page equals totalPage, e.g. page 3 of 3, and
        // otherwise leaves paging open.
        if (binding.refreshLayout.getState() != RefreshState.Loading) {
            this.videoList.clear();
        } else {
            binding.footer.setFinishDuration(100);
            if (page == totalPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        }
        this.videoList.addAll(videos);
        // The empty state is shown only when no rows exist after the new videos are merged in.
        if (this.videoList.size() > 0) {
            statusLayout.showContent();
        } else {
            statusLayout.showEmpty(R.drawable.empty_collection_video, getString(R.string.no_collect_content_error, "视频"), getString(R.string.no_collect_content_tip)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
        this.videoAdapter.notifyDataSetChanged();
    }
}
