package com.norrenix.video.live.bbt_video.personal.collect.ui;

import android.util.SparseArray;
import android.view.View;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.CollectArticleAdapter;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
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
 * Tab page listing the user's collected articles, as MyCollectVideoFragment does for videos.
 */
public class MyCollectArticleFragment extends BaseCollectFragment {
    private List<ArticleInfo> articleList = new ArrayList<>();
    private CollectArticleAdapter articleAdapter;

    @Override
    protected String getCollectType() {
        return CollectType.COLLECT_ARTICLE;
    }

    @Override
    protected SparseArray<String> getSelectedItems() {
        return articleAdapter.getSelectedItems();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        articleAdapter = new CollectArticleAdapter(getContext(), articleList);
        articleAdapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(articleAdapter);
    }

    @Override
    public void onCollectListResult(int code, String msg, List<ArticleInfo> articles, List<VInfo> videos, List<GInfo> goods, int page, int totalPage) {
        super.onCollectListResult(code, msg, articles, videos, goods, page, totalPage);
        if (binding.refreshLayout.getState() != RefreshState.Loading) {
            articleList.clear();
        } else {
            binding.footer.setFinishDuration(100);
            if (page == totalPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        }
        articleList.addAll(articles);
        if (articleList.size() > 0) {
            statusLayout.showContent();
        } else {
            showEmpty();
        }
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError(int code, String msg) {
        super.onRequestError(code, msg);
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            binding.footer.setFinishDuration(300);
            binding.refreshLayout.finishLoadMore(200, false, false);
        }
        if (articleList.size() == 0) {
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
        // In edit mode a tap only recolours Delete; otherwise it opens the article.
        if (view.getId() == R.id.checkView) {
            if (articleAdapter.isEditMode()) {
                binding.countText.setTextColor(SkinColors.getColor(articleAdapter.getSelectedItems().size() == 0 ? R.color.colorLightGray : R.color.colorBlue));
                return;
            }
            launchActivity(ArticleDetailActivity.class, "articleInfo", articleList.get(position));
        }
    }

    @Override
    public void onDeleteClick(View view) {
        if (articleAdapter.getSelectedItems().size() > 0) {
            super.onDeleteClick(view);
            confirmDialog.setMessage(getString(R.string.collect_selected_item_toast, Integer.valueOf(articleAdapter.getSelectedItems().size())));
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
        presenter.collect(CollectType.COLLECT_ARTICLE, PreferenceHelper.getUserId(BBT_Video_ApplicationWrapper.getApplicationContext()),
                deleteMode == 0 ? selectedIds.toString() : "0", "0");
    }

    @Override
    public void onDeleteSuccess() {
        if (deleteMode == 0) {
            // From the end, so the lower positions stay valid.
            SparseArray<String> items = articleAdapter.getSelectedItems();
            for (int i = items.size() - 1; i >= 0; i--) {
                articleList.remove(items.keyAt(i));
            }
        } else {
            articleList.clear();
        }
        super.onDeleteSuccess();
        articleAdapter.notifyDataSetChanged();
        if (articleList.size() == 0) {
            showEmpty();
        }
        switchEditMode(true);
        ((MyCollectionActivity) getActivity()).resetEditButton();
    }

    @Override
    public boolean switchEditMode(boolean forceExit) {
        if (!isEditMode() && articleList.size() > 0 && !forceExit) {
            boolean editing = articleAdapter.enterEditMode(binding.recyclerView);
            binding.toolbarLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
            return editing;
        }
        articleAdapter.exitEditMode(binding.recyclerView);
        return super.switchEditMode(forceExit);
    }

    private void showEmpty() {
        statusLayout.showEmpty(R.drawable.empty_collection_video, getString(R.string.no_collect_content_error, "文章"), getString(R.string.no_collect_content_tip)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }
}
