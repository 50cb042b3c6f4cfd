/*
 * Keeps one collection tab's item list and the adapter over it. Each page result either replaces
 * the list (fresh load) or is appended to it (load-more), and the state view shows content, empty
 * or error depending on the list's size. Edit mode belongs to the adapter, whose checked rows feed
 * BaseCollectFragment's delete flow. A successful delete removes those rows locally, leaves edit
 * mode and resets the host activity's edit button. Subclasses supply the adapter, the collect
 * type, their kind of items out of a page, the item name for the empty text, and how an item
 * opens.
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import android.util.SparseArray;
import android.view.View;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.BaseCollectAdapter;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import util.ToastUtils2;

/**
 * Tab page listing the user's collected items of one kind, as MyCollectVideoFragment does for videos.
 */
public abstract class CollectListFragment<M> extends BaseCollectFragment {
    /**
     * The adapter is built over this same list and is only notified of changes, so the list is
     * changed in place and never replaced.
     */
    private List<M> itemList = new ArrayList<>();
    private BaseCollectAdapter<M> itemAdapter;

    protected abstract BaseCollectAdapter<M> createAdapter(List<M> items);

    /**
     * This tab's items out of a loaded page.
     */
    protected abstract List<M> getItems(List<ArticleInfo> articles, List<VInfo> videos, List<GInfo> goods);

    protected abstract void openItem(M item);

    /**
     * What the empty page says is collected: "文章", "商品".
     */
    protected abstract String getItemName();

    @Override
    protected SparseArray<String> getSelectedItems() {
        return itemAdapter.getSelectedItems();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Runs from BaseCollectFragment.initView, after the binding exists.
        itemAdapter = createAdapter(itemList);
        itemAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void onCollectListResult(int code, String msg, List<ArticleInfo> articles, List<VInfo> videos, List<GInfo> goods, int page, int totalPage) {
        super.onCollectListResult(code, msg, articles, videos, goods, page, totalPage);
        // Not loading more means a fresh load, so the old rows go; a load-more result is appended
        // after the rows already shown.
        if (binding.refreshLayout.getState() != RefreshState.Loading) {
            itemList.clear();
        } else {
            binding.footer.setFinishDuration(100);
            // Equal numbers mean the last page has arrived. For example, page 5 of 5 ends
            // load-more with the no-more-data footer.
            if (page == totalPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        }
        itemList.addAll(getItems(articles, videos, goods));
        // Checked after appending, so an empty load-more page on a non-empty list still shows
        // content.
        if (itemList.size() > 0) {
            statusLayout.showContent();
        } else {
            showEmpty();
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError(int code, String msg) {
        super.onRequestError(code, msg);
        // A failed load-more is ended here so the refresh layout leaves its loading state.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.footer.setFinishDuration(300);
            binding.refreshLayout.finishLoadMore(200, false, false);
        }
        // With no rows shown, the error takes over the page (except in edit mode); with rows
        // shown, only a toast reports it.
        if (itemList.size() == 0) {
            if (!isEditMode()) {
                statusLayout.showError(msg).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            return;
        }
        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // In edit mode a tap only recolours Delete; otherwise it opens the item.
        if (view.getId() == R.id.checkView) {
            if (itemAdapter.isEditMode()) {
                // Delete is grey with no checked row and blue otherwise, so checking the first row
                // turns it blue.
                binding.countText.setTextColor(SkinColors.getColor(itemAdapter.getSelectedItems().size() == 0 ? R.color.colorLightGray : R.color.colorBlue));
                return;
            }
            openItem(itemList.get(position));
        }
    }

    @Override
    public void onDeleteClick(View view) {
        // With no checked row nothing happens, so no dialog asks to delete nothing.
        if (itemAdapter.getSelectedItems().size() > 0) {
            super.onDeleteClick(view);
            // The message carries the number of checked rows; for example, 3 checked rows put 3
            // into collect_selected_item_toast.
            confirmDialog.setMessage(getString(R.string.collect_selected_item_toast, Integer.valueOf(itemAdapter.getSelectedItems().size())));
        }
    }

    @Override
    public void onClearAllClick(View view) {
        super.onClearAllClick(view);
        confirmDialog.setMessage(getString(R.string.collect_delete_cancel_toast));
    }

    @Override
    public void onConfirmDelete() {
        // The base sets the deleting flag and closes the dialog first, so this request's result
        // reaches onDeleteSuccess.
        super.onConfirmDelete();
        // Mode 1 (clear all) sends "0" in place of the ids.
        presenter.collect(getCollectType(), PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()),
                deleteMode == 0 ? selectedIds.toString() : "0", "0");
    }

    @Override
    public void onDeleteSuccess() {
        // Mode 0 removes only the checked rows; mode 1 removes all rows.
        if (deleteMode == 0) {
            // From the end, so the lower positions stay valid.
            SparseArray<String> items = itemAdapter.getSelectedItems();
            for (int i = items.size() - 1; i >= 0; i--) {
                // keyAt gives an int, so remove works by index. With rows 1 and 3 checked, row 3
                // goes first; removing row 1 first would shift row 3 to index 2.
                itemList.remove(items.keyAt(i));
            }
        } else {
            itemList.clear();
        }
        super.onDeleteSuccess();
        itemAdapter.notifyDataSetChanged();
        if (itemList.size() == 0) {
            showEmpty();
        }
        // A forced exit leaves edit mode even if rows remain. The next line's cast requires the
        // host to be a MyCollectionActivity.
        switchEditMode(true);
        ((MyCollectionActivity) getActivity()).resetEditButton();
    }

    @Override
    public boolean switchEditMode(boolean forceExit) {
        // Edit mode is entered only when it is off, there are rows and no exit is forced; every
        // other call leaves it.
        if (!isEditMode() && itemList.size() > 0 && !forceExit) {
            // The adapter reports whether it entered edit mode, and the bottom bar's visibility
            // follows that answer.
            boolean editing = itemAdapter.enterEditMode(binding.recyclerView);
            binding.toolbarLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
            return editing;
        }
        itemAdapter.exitEditMode(binding.recyclerView);
        return super.switchEditMode(forceExit);
    }

    private void showEmpty() {
        // getItemName() is filled into no_collect_content_error for the empty page's text.
        statusLayout.showEmpty(R.drawable.empty_collection_video, getString(R.string.no_collect_content_error, getItemName()), getString(R.string.no_collect_content_tip)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }
}
