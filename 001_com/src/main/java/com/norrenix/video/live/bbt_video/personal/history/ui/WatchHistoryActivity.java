/*
 * Shows the logged-in user's paged watch history of videos and articles, and lets the user delete
 * checked entries or clear them all. Requests go through a PersonalPresenter, and its replies
 * arrive in resultCallback. That callback edits historyList, the same list the WatchHistoryAdapter
 * shows, then switches the StateView among content, empty and error. Deletion takes two steps:
 * delete or onekeyClear sets mode and opens the shared confirm dialog, onConfirm sends the
 * request, and onDeleted uses mode and selectedIds to drop the same rows locally. An EventBus
 * message with code 2 reloads from page 0.
 */
package com.norrenix.video.live.bbt_video.personal.history.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.live.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.history.adapter.WatchHistoryAdapter;
import com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.bbt_video.shop.info.IdPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityWatchHistoryBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import dialog.ConfirmDialog;

import app.base.PersonalPresenter;
import app.core.PreferenceHelper;
import app.history.WatchHistoryCallback;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;
import util.ToastUtils2;
import app.toast.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import event.EventMessage;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

/**
 * My watch history #浏览足迹
 */
public class WatchHistoryActivity extends SwipeBackActivity {
    private ActivityWatchHistoryBinding binding;
    private List<WatchHistory> historyList;

    private WatchHistoryAdapter adapter;
    private PersonalPresenter presenter;

    /**
     * Set by delete or onekeyClear before the dialog opens, and read again in onConfirm and
     * onDeleted, so it must not change while a delete request is pending.
     */
    protected int mode;// 0=delete;1=clear
    /**
     * Maps list position to item id, filled in onConfirm for mode 0; onDeleted only uses the keys
     * to know which rows to remove.
     */
    protected SparseArray<String> selectedIds = new SparseArray<>(0);

    /**
     * Raised by onLoadMore before loading and lowered in onLoadFailed, so a failed page is asked
     * for again on the next load-more.
     */
    private int page;
    private int pageSize;

    private String uid;
    private IdPageList idPageList;

    WatchHistoryCallback resultCallback = new WatchHistoryCallback() {

        @Override
        public void onDeleted(int code, String msg) {
            if (code == 0) {// 删除成功
                CustomToast.showResourceText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                        R.mipmap.ic_big_white_success, R.string.delete_complete);
                // Removes from the highest position down, because SparseArray keys are sorted
                // ascending. With keys {1, 3}, row 3 goes first; removing row 1 first would shift
                // the old row 3 to index 2 and delete the wrong entry.
                if (mode == 0) {// 删除选中
                    for (int i = selectedIds.size() - 1; i >= 0; i--) {
                        int index = selectedIds.keyAt(i);
                        historyList.remove(index);
                    }
                    selectedIds.clear();
                } else if (mode == 1) {// 清空
                    historyList.clear();
                }
                adapter.notifyDataSetChanged();
                if (historyList.size() == 0) {
                    stateView.showEmpty(R.layout.layout_empty_data, getString(R.string.none_watch_history))
                            .getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                }
                // Passing true forces edit mode off and hides the bottom bar, so the label is
                // reset to edit to match.
                updateEditState(true);
                rightText.setText(R.string.edit);
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }

        @Override
        public void onLoaded(int code, List<WatchHistory> list, int currentPage, int totalPage) {
            // Any load not started by load-more, such as the first load or a code-2 refresh,
            // replaces the list. A load-more appends to it and must close the footer.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                historyList.clear();
            } else {
                binding.refreshFooter.setFinishDuration(100);
                // Equal page numbers mean this was the last page, so load-more shows no-more-data
                // instead of offering another page.
                if (currentPage == totalPage) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            historyList.addAll(list);
            if (historyList.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty(R.layout.layout_empty_data, getString(R.string.none_watch_history), getString(R.string.none_watch_history_hint))
                        .getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadFailed(int code, String msg) {
            // Only a failed load-more rolls back page; if page 2 fails it drops back to 1, and the
            // next swipe asks for 2 again.
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                page--;
                binding.refreshFooter.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false,
                        false);
            }
            // An empty list shows the error view, but only when the user is logged in; when logged
            // out, updateNetworkState has already shown the login layout. With rows already
            // visible, only a toast is shown so they stay on screen.
            if (historyList.size() == 0) {
                if (!updateNetworkState()) {
                    stateView.showError(msg)
                            .getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                }
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), msg);
            }
        }
    };

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (view.getId() == R.id.item_root) {
                // In edit mode a tap only recolors the delete button: gray when nothing is
                // checked, blue otherwise.
                if (adapter.isEditMode()) {
                    SparseArray<WatchHistory> selectedItems = adapter.getCheckedItems();
                    if (selectedItems.size() == 0) {
                        binding.deleteText.setTextColor(SkinColors.getColor(R.color.colorLightGray));
                    } else {
                        binding.deleteText.setTextColor(SkinColors.getColor(R.color.colorBlue));
                    }
                } else {
                    // Type "1" opens the player with the watch id as vid and the url as first
                    // frame; every other type opens the article detail with the watch id as tid.
                    if (historyList.get(position).getType().equals("1")) {
                        VInfo vInfo = new VInfo();
                        vInfo.setVid(historyList.get(position).getWatchId());
                        vInfo.setVideoName(historyList.get(position).getTitle());
                        vInfo.setFirstFrame(historyList.get(position).getUrl());
                        startActivityWithParcelable(PlayVideoActivity.class, "vInfo", vInfo);
                    } else {
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.setTid(historyList.get(position).getWatchId());
                        startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articleInfo);
                    }
                }
            }
        }
    };

    OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            loadHistory();
        }
    };

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchHistoryAdapter(this, historyList);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the uid again on each call, so a login made after onCreate is used by the next load.
     * Page and pageSize come from the fields.
     */
    protected void loadHistory() {
        uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        idPageList.setUid(uid);
        idPageList.setType("0,1");// 0文章，1视频
        idPageList.setPage(page);
        idPageList.setPageSize(pageSize);
        presenter.loadWatchHistory(idPageList);
    }

    @Override
    public void onErrorClick() {
        updateNetworkState();
        loadHistory();
    }

    /**
     * 删除选中
     */
    public void delete(View view) {
        // Does nothing when no row is checked. The dialog text carries the checked count and is
        // set after show, because the dialog is shared with onekeyClear.
        if (adapter.getCheckedItems().size() > 0) {
            mode = 0;
            showDeleteDialog();
            deleteDialog.setContentText(getString(R.string.delete_filed_watch_history, adapter.getCheckedItems().size()));//在Edit模式下点击此处，删除所有选中的视频
        }
    }

    public void login(View view) {
        startActivityWithInt(LoginActivity.class, "to_login_type", 261);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_watch_history);
        setTitleRes(R.string.browse_track);
        binding.setActivity(this);
        rightIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightText.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = DensityUtil.dp2px(this, 12.0F);
        rightText.setLayoutParams(params);
        rightText.setText(R.string.edit);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks updateEditState to toggle; its result says whether edit mode is now on,
                // which chooses between the cancel and edit labels.
                boolean editModeOn = updateEditState(false);
                rightText.setText(editModeOn ? R.string.cancel : R.string.edit);
            }
        });

        // Must be created before initRecyclerView, because the adapter is given this list object
        // and the callbacks later edit it in place.
        historyList = new ArrayList<>();
        initRecyclerView();

        // Registered here and unregistered in onDestroy; the refresh method below receives the
        // events.
        EventBus.getDefault().register(this);

        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);// 空布局
        stateView.setOnErrorClickListener(this);// 网络错误监听
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));// 设置加载布局颜色

        presenter = new PersonalPresenter();
        presenter.addWatchHistoryListener(resultCallback);
        idPageList = new IdPageList();
        // Pull-to-refresh is off; new pages come only from load-more, and reloads come from code-2
        // events.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshListener);
        uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        // Loads start at page 0 with 10 items per page.
        page = 0;
        pageSize = 10;
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        updateNetworkState();
        // When logged out nothing is loaded; updateNetworkState above has already shown the login
        // layout instead of the list.
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            loadHistory();
        }
    }

    ConfirmDialog deleteDialog;
    ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            // For mode 0 each checked item becomes a JSON object holding type and watchId, so the
            // server receives both fields for each entry.
            deleteDialog.dismiss();
            // 获取选择项
            JSONArray array = new JSONArray();
            if (mode == 0) {
                SparseArray<WatchHistory> items = adapter.getCheckedItems();
                // 把选中ID 和类型放入array
                for (int i = 0; i < items.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", items.get(items.keyAt(i)).getType());
                        jsonObject.put("watchId", items.get(items.keyAt(i)).getWatchId());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    array.put(jsonObject);
                    // Records the adapter position of the item so onDeleted can remove the same
                    // row once the server confirms.
                    selectedIds.put(items.keyAt(i), items.get(items.keyAt(i)).getId());
                }
            }
            // Flag "0" sends the selected array; flag "1" clears everything and sends an empty
            // array.
            if (mode == 0) {// 传数组
                presenter.deleteWatchHistory("0", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()),
                        array.toString());
            } else if (mode == 1) {// 清空
                presenter.deleteWatchHistory("1", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()),
                        new JSONArray().toString());
            }
        }

        @Override
        public void cancel() {
            deleteDialog.dismiss();
        }
    };

    public void showDeleteDialog() {
        // The dialog is built once and reused; the listener reads mode when the user confirms, so
        // the same dialog serves both delete and clear.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.bindActivity(this);
            deleteDialog.setDialogTitle("");
            deleteDialog.setCancelText(getString(R.string.delete_dialog_cancel_msg));
            deleteDialog.setDialogListener(dialogListener);
        }
        deleteDialog.show();
    }

    /**
     * 清空
     */
    public void onekeyClear(View view) {
        // Clear does not depend on a selection, so it can be asked for even when no row is
        // checked.
        mode = 1;
        showDeleteDialog();
        deleteDialog.setContentText(getString(R.string.sure_clear_watch_history));//确认清空观看历史
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener fields, releases the presenter and unregisters from EventBus so no
        // callback reaches this activity after it is destroyed.
        itemClickListener = null;
        refreshListener = null;
        dialogListener = null;
        resultCallback = null;
        presenter.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when the user is not logged in, after showing the login layout and hiding the
     * list and bottom bar; returns false after restoring the list.
     */
    protected boolean updateNetworkState() {
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            stateView.showContent();
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);// 删除底部选择框
            return true;
        }
        binding.loginLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * @param isAfterDelete when at least one item is deleted,then force to exit edit mode.
     */
    protected boolean updateEditState(boolean isAfterDelete) {
        boolean isNetworkError = updateNetworkState();
        // Edit mode is forced off when logged out, when the list is empty, or after a delete;
        // otherwise the adapter toggles it and the bottom bar follows.
        if (isNetworkError || historyList.size() <= 0 || isAfterDelete) {
            adapter.exitEditMode(binding.recyclerView);
            binding.bottomBar.setVisibility(View.GONE);
            return false;
        }
        boolean isEditModeOn = adapter.toggleEditMode(binding.recyclerView);
        binding.bottomBar.setVisibility(isEditModeOn ? View.VISIBLE : View.GONE);// 点编辑显示底部选择框
        return isEditModeOn;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        if (eventMessage.getCode() == 2) {
            page = 0;
            updateNetworkState();
            binding.refreshLayout.setNoMoreData(false);
            loadHistory();
        }
    }
}
