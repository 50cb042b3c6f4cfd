package com.norrenix.video.live.bbt_video.personal.collect.ui;

import android.util.SparseArray;
import android.view.View;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.CollectGoodsAdapter;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import util.ToastUtils2;

/**
 * Tab page listing the user's collected goods, as MyCollectVideoFragment does for videos.
 */
public class MyCollectGoodsFragment extends BaseCollectFragment {
    private List<GInfo> goodsList = new ArrayList<>();
    private CollectGoodsAdapter goodsAdapter;

    @Override
    protected String getCollectType() {
        return CollectType.COLLECT_GOOD;
    }

    @Override
    protected SparseArray<String> getSelectedItems() {
        return goodsAdapter.getSelectedItems();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        goodsAdapter = new CollectGoodsAdapter(getContext(), goodsList);
        goodsAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void onCollectListResult(int code, String msg, List<ArticleInfo> articles, List<VInfo> videos, List<GInfo> goods, int page, int totalPage) {
        super.onCollectListResult(code, msg, articles, videos, goods, page, totalPage);
        if (binding.refreshLayout.getState() != RefreshState.Loading) {
            goodsList.clear();
        } else {
            binding.footer.setFinishDuration(100);
            if (page == totalPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        }
        goodsList.addAll(goods);
        if (goodsList.size() > 0) {
            statusLayout.showContent();
        } else {
            showEmpty();
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError(int code, String msg) {
        super.onRequestError(code, msg);
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.footer.setFinishDuration(300);
            binding.refreshLayout.finishLoadMore(200, false, false);
        }
        if (goodsList.size() == 0) {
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
        // In edit mode a tap only recolours Delete; otherwise it opens the goods.
        if (view.getId() == R.id.checkView) {
            if (goodsAdapter.isEditMode()) {
                binding.countText.setTextColor(SkinColors.getColor(goodsAdapter.getSelectedItems().size() == 0 ? R.color.colorLightGray : R.color.colorBlue));
                return;
            }
            startActivityWithString(GoodsDetailActivity.class, "id", goodsList.get(position).getId());
        }
    }

    @Override
    public void onDeleteClick(View view) {
        if (goodsAdapter.getSelectedItems().size() > 0) {
            super.onDeleteClick(view);
            confirmDialog.setMessage(getString(R.string.collect_selected_item_toast, Integer.valueOf(goodsAdapter.getSelectedItems().size())));
        }
    }

    @Override
    public void onClearAllClick(View view) {
        super.onClearAllClick(view);
        confirmDialog.setMessage(getString(R.string.collect_delete_cancel_toast));
    }

    @Override
    public void onConfirmDelete() {
        super.onConfirmDelete();
        // Mode 1 (clear all) sends "0" in place of the ids.
        presenter.collect(CollectType.COLLECT_GOOD, PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()),
                deleteMode == 0 ? selectedIds.toString() : "0", "0");
    }

    @Override
    public void onDeleteSuccess() {
        if (deleteMode == 0) {
            // From the end, so the lower positions stay valid.
            SparseArray<String> items = goodsAdapter.getSelectedItems();
            for (int i = items.size() - 1; i >= 0; i--) {
                goodsList.remove(items.keyAt(i));
            }
        } else {
            goodsList.clear();
        }
        super.onDeleteSuccess();
        goodsAdapter.notifyDataSetChanged();
        if (goodsList.size() == 0) {
            showEmpty();
        }
        switchEditMode(true);
        ((MyCollectionActivity) getActivity()).resetEditButton();
    }

    @Override
    public boolean switchEditMode(boolean forceExit) {
        if (!isEditMode() && goodsList.size() > 0 && !forceExit) {
            boolean editing = goodsAdapter.enterEditMode(binding.recyclerView);
            binding.toolbarLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
            return editing;
        }
        goodsAdapter.exitEditMode(binding.recyclerView);
        return super.switchEditMode(forceExit);
    }

    private void showEmpty() {
        statusLayout.showEmpty(R.drawable.empty_collection_video, getString(R.string.no_collect_content_error, "商品"), getString(R.string.no_collect_content_tip)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }
}
