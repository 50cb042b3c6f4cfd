/*
 * Shows the saved search history and the hot-word list, and sends taps on them back to the hosting
 * SearchActivity. The fragment creates no wrapper of its own. It registers itself as the
 * SearchCallback of the activity's searchManager, then asks that manager to load history and fetch
 * hot words, so the replies arrive in the callback methods below. History edits, either removing
 * one entry or clearing all after a ConfirmDialog, go to the same manager, and onSaved and
 * onHistoryChanged respond by reloading history. Tapping an entry's text copies it into the search
 * box and starts a search.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.search.adapter.HistorySearchAdapter;
import com.norrenix.video.live.bbt_video.personal.search.adapter.HotSearchAdapter;
import com.norrenix.video.live.bbt_video.personal.search.info.HotSearchInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentSearchBinding;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchCallback;

import dialog.ConfirmDialog;

import app.timeutil.OnItemClickListener;
import util.ToastUtils2;

/**
 * Shows the search history and hot searches.
 */
public class SearchFragment extends BaseFragment implements SearchCallback
        , ConfirmDialog.ConfirmDialogListener {


    private FragmentSearchBinding binding;
    private HistorySearchAdapter historyAdapter;

    private List<SearchHistoryBean> historyList = new ArrayList<>();
    private List<HotSearchInfo> hotList = new ArrayList<>();
    private HotSearchAdapter hotAdapter;

    /**
     * One listener serves both adapters and tells the actions apart by the clicked view's id. Each
     * case indexes historyList by position, and a click whose id matches none of the three cases
     * does nothing.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.iv_history_item_clear:
                    ((SearchActivity) getActivity()).searchManager.removeHistory(historyList.get(position).getTimestamp());
                    break;
                case R.id.iv_history_clear_all:
                    ((SearchActivity) getActivity()).setInputFocus(false);
                    // The dialog is built once and then reused. This fragment is its listener, so
                    // its buttons lead to onConfirm and cancel.
                    if (dialog == null) {
                        dialog = new ConfirmDialog(getActivity());
                        dialog.attach(getActivity());
                        dialog.setTitleText("");
                        dialog.setContentText(getString(2131820929));
                        dialog.setCancelText(getString(2131820662));
                        dialog.setListener(SearchFragment.this);
                    }
                    dialog.show();
                    break;
                case R.id.tv_history_item_content:
                    String str = historyList.get(position).getContent();
                    ((SearchActivity) getActivity()).binding.etSearch
                            .setText(str);
                    ((SearchActivity) getActivity()).binding.etSearch
                            .setSelection(str.length());
                    ((SearchActivity) getActivity()).performSearch();
                    hideSoftInput(getActivity());
                    break;
            }
        }
    };
    /**
     * These fields only seed pageList in initView, so hot words are requested as page 0 with 10
     * items per page.
     */
    private int page = 0;
    private int pageSize = 10;
    private FindByKeyWordsPageList pageList;
    private ConfirmDialog dialog;

    @Override
    protected int getLayoutId() {
        return 2131492987;
    }

    @Override
    protected void loadData() {
    }

    private void initAdapters() {
        binding.firstRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter = new HistorySearchAdapter(getActivity(), historyList);
        historyAdapter.setOnItemClickListener(itemClickListener);
        binding.firstRecycler.setAdapter(historyAdapter);

        binding.secondRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotAdapter = new HotSearchAdapter(getActivity(), hotList);
        hotAdapter.setOnItemClickListener(itemClickListener);
        binding.secondRecycler.setAdapter(hotAdapter);
    }

    private void loadHistoryAndHotWords() {
        ((SearchActivity) getActivity()).searchManager.setSearchCallback(this);
        ((SearchActivity) getActivity()).searchManager.loadHistory();
        ((SearchActivity) getActivity()).searchManager.fetchHotWords(pageList);
    }

    /**
     * The argument must be a String or null; any other type fails the cast.
     */
    public static SearchFragment newInstance(Object obj) {
        Bundle args = new Bundle();
        args.putString("argument", (String) obj);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);

        // pageList is set up before loadHistoryAndHotWords, because fetchHotWords takes it.
        pageList = new FindByKeyWordsPageList();
        pageList.setPage(this.page);
        pageList.setPageSize(this.pageSize);
        loadHistoryAndHotWords();
        initAdapters();
        setHideKeyboardOnTouch(R.id.v_clear_shadow);
        setHideKeyboardOnTouch(R.id.search_hot_recommend);
        setHideKeyboardOnTouch(R.id.tv_title);
    }

    /**
     * Confirming only asks the manager to clear history. The dialog is closed later, in
     * onHistoryChanged or showError, not here.
     */
    @Override
    public void onConfirm() {
        ((SearchActivity) getActivity()).searchManager.clearHistory();
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }

    /**
     * An error drops input focus, shows the message as a toast and closes the confirm dialog if it
     * was ever built, so a failed clear-all does not leave it open.
     */
    @Override
    public void showError(String errorInfo) {
        ((SearchActivity) getActivity()).setInputFocus(false);
        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), errorInfo);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showKeywords(int activeIndex, List<String> data) {
    }

    /**
     * After the manager reports a save, history is requested again so the list reflects it.
     */
    @Override
    public void onSaved() {
        ((SearchActivity) getActivity()).setInputFocus(false);
        ((SearchActivity) getActivity()).searchManager.loadHistory();
    }

    @Override
    public void showHistory(List<SearchHistoryBean> historyList) {
        // The parameter shadows the field, which is why this is needed. The contents are copied
        // into the list the adapter already holds instead of replacing that list.
        this.historyList.clear();
        this.historyList.addAll(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        itemClickListener = null;
    }

    /**
     * Any history change is answered with a fresh loadHistory, and the dialog is closed if it
     * exists.
     */
    @Override
    public void onHistoryChanged() {
        ((SearchActivity) getActivity()).setInputFocus(false);
        ((SearchActivity) getActivity()).searchManager.loadHistory();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showResults(int activeIndex, int userId, List<SearchArticleResult> searchArticles, List<VInfo> searchVideos, List<GInfo> searchGoods, List<UserInfo> searchUsers, String errorInfo, int page, int pageSize) {

    }
}
