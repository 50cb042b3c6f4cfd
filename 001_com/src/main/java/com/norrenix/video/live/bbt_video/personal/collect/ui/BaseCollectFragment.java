/*
 * Runs one tab of a collection list. initView wires the binding, a refresh layout that only loads
 * more, a state view over the list, a CollectPresenter and a confirm dialog. loadData then asks
 * for page 0, and each load-more asks for the next page through requestPage. The presenter's
 * answers arrive through CollectView and are passed to hooks (onCollectListResult, onRequestError,
 * onDeleteSuccess) that CollectListFragment fills in. Deleting takes three steps: a click records
 * deleteMode and the ids and shows the dialog, onConfirmDelete sets the deleting flag, and
 * onResult acts only while that flag is set.
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentMyCollectBinding;
import com.norrenix.video.refreshlayout.api.RefreshLayout;
import com.norrenix.video.refreshlayout.constant.RefreshState;
import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import java.util.List;

import app.collect.CollectPresenter;
import app.collect.CollectView;
import app.core.PreferenceHelper;
import app.timeutil.OnItemClickListener;
import dialog.ConfirmDialog;
import util.ToastUtils2;

/**
 * One tab of My collection: pages the collected items of getCollectType() (10 a page, load-more)
 * and deletes the checked ones or all of them after a confirmation. The bottom bar (toolbarLayout)
 * is shown in edit mode: its delete button (countText) and clear-all button (textView).
 */
public abstract class BaseCollectFragment extends BaseFragment implements CollectView, OnItemClickListener {
    protected FragmentMyCollectBinding binding;
    protected CollectPresenter presenter;
    protected ConfirmDialog confirmDialog;
    protected StateView statusLayout;
    /**
     * 0 deletes the checked rows, 1 clears the whole collection.
     */
    protected int deleteMode;
    /**
     * The checked rows' collect ids joined by ",", as the delete request sends them.
     */
    protected StringBuilder selectedIds = new StringBuilder();

    /**
     * One request object is reused; requestPage rewrites its type, uid, page and page size before
     * each load.
     */
    private IdPageList pageList = new IdPageList();
    /**
     * The page being asked for. It is 0 on a fresh load, is raised by each load-more, and is
     * lowered again when that load fails.
     */
    private int page;
    /**
     * True from a confirmed delete until its result arrives, so onResult can ignore every other
     * presenter result.
     */
    private boolean deleting;

    private ConfirmDialog.ConfirmDialogListener confirmListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            onConfirmDelete();
        }

        @Override
        public void cancel() {
            confirmDialog.dismiss();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Raised before the request so page holds the number in flight; onRequestError undoes
            // this if the load fails.
            page++;
            requestPage();
        }
    };

    protected abstract String getCollectType();

    /**
     * The checked rows: position to collect id.
     */
    protected abstract SparseArray<String> getSelectedItems();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only load-more is enabled. A fresh load goes through loadData (the state view's retry or
        // the status line), which resets page to 0.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Starts outside edit mode, since isEditMode reads this bar's visibility.
        binding.toolbarLayout.setVisibility(View.GONE);
        statusLayout = StateView.inject(binding.recyclerView);
        statusLayout.setOnErrorClickListener(new StateView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                // A retry reloads from page 0.
                loadData();
            }
        });
        presenter = new CollectPresenter();
        presenter.setView(this);
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.attachActivity(getActivity());
        confirmDialog.setDialogListener(confirmListener);
        // Runs after the binding, presenter and dialog exist, so a subclass can use them while
        // building its adapter.
        initAdapter();
        // The loading view stays until the first page's result or error replaces it.
        statusLayout.showLoading();
    }

    protected void initAdapter() {
    }

    @Override
    protected void loadData() {
        // A fresh load restarts at page 0. Because the refresh layout is not loading more,
        // CollectListFragment replaces the rows instead of appending.
        page = 0;
        requestPage();
    }

    private void requestPage() {
        pageList.setType(getCollectType());
        pageList.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        pageList.setPage(page);
        pageList.setPageSize(10);
        presenter.loadCollectList(pageList);
    }

    /**
     * Edit mode is on while the bottom bar shows.
     */
    protected boolean isEditMode() {
        return binding.toolbarLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Leaves edit mode (subclasses enter it); returns whether edit mode is on afterwards.
     */
    public boolean switchEditMode(boolean forceExit) {
        // The base only leaves edit mode. CollectListFragment enters it and calls this to hide the
        // bar, so the return here is always false.
        binding.toolbarLayout.setVisibility(View.GONE);
        return false;
    }

    protected void launchActivity(Class<?> cls, String key, Parcelable value) {
        startActivityWithParcelable(cls, key, value);
    }

    /**
     * Asks to delete the checked rows; the subclass sets the dialog's text.
     */
    public void onDeleteClick(View view) {
        // Mode 0 makes the confirmed delete send selectedIds.
        deleteMode = 0;
        SparseArray<String> items = getSelectedItems();
        // Cleared first so ids from an earlier, cancelled delete are not kept.
        selectedIds.setLength(0);
        // Joins the ids in the SparseArray's ascending position order: positions 4→"b" and 1→"a"
        // give "a,b", and no checked rows give an empty string.
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                selectedIds.append(",");
            }
            selectedIds.append(items.valueAt(i));
        }
        confirmDialog.show();
    }

    /**
     * Asks to clear the whole collection; the subclass sets the dialog's text.
     */
    public void onClearAllClick(View view) {
        // Mode 1 makes the confirmed delete clear everything; selectedIds is left unchanged and is
        // not sent.
        deleteMode = 1;
        confirmDialog.show();
    }

    /**
     * Confirmed: the subclass sends the delete.
     */
    public void onConfirmDelete() {
        // Set before the request goes out (the subclass sends it after this call), so onResult
        // recognises its result.
        deleting = true;
        confirmDialog.dismiss();
    }

    public void onDeleteSuccess() {
        // The ids are used up once the delete has gone through.
        selectedIds.setLength(0);
    }

    public void onCollectListResult(int code, String msg, List<ArticleInfo> articles, List<VInfo> videos,
                                    List<GInfo> goods, int page, int totalPage) {
    }

    public void onRequestError(int code, String msg) {
        // A failed load-more gives back its page number, so the next load-more asks for the same
        // page. For example, a failed request for page 3 sets page back to 2, and the next swipe
        // asks for 3 again.
        if (binding.refreshLayout.getState() == RefreshState.Loading) {
            page--;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * The clear-all button.
     */
    public void onTextClick(View view) {
        onClearAllClick(view);
    }

    /**
     * The delete button.
     */
    public void onCountClick(View view) {
        onDeleteClick(view);
    }

    /**
     * The status line loads the list again.
     */
    public void onStatusClick(View view) {
        loadData();
    }

    @Override
    public void onListLoaded(int code, String type, List<ArticleInfo> articles, List<VInfo> videos,
                             List<GInfo> goods, int page, int totalPages) {
        // The list callback carries no message, so the hook gets an empty one.
        onCollectListResult(code, "", articles, videos, goods, page, totalPages);
    }

    @Override
    public void onError(int code, String msg) {
        onRequestError(code, msg);
    }

    @Override
    public void onResult(int code, String msg, Object o) {
        // Only a confirmed delete waits for this callback; any other result is dropped.
        if (!deleting) {
            return;
        }
        // Cleared before branching, so a failed delete does not cause the next result to be
        // treated as a delete.
        deleting = false;
        if (code == 0) {
            onDeleteSuccess();
        } else {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initView never ran, since only initView creates it.
        if (presenter != null) {
            presenter.release();
        }
    }
}
