/*
 * Runs a keyword search for one result type and shows the matching goods in a list that grows
 * through load-more. initView reads the SearchInfo from arguments or saved state, sets up the
 * state view, turns off pull-to-refresh, attaches the load-more listener and a SearchWrapper, and
 * shows the loading view. loadData then fills pageList with the keyword, type, page, size and,
 * when the user is logged in, the uid, and sends the first request. Every request goes through
 * requestSearch with the same pageList, and every reply reaches showResults. That method either
 * replaces the list (first load or retry) or appends to it (load-more), then shows the content,
 * empty or error view.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.search.adapter.SearchGoodsResultAdapter;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentSearchResultDetailBinding;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchCallback;
import app.search.SearchWrapper;

import app.timeutil.OnItemClickListener;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import app.core.PreferenceHelper;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import app.skin2.SkinColors;

/**
 * Paged list of goods matching the search keyword.
 */
public class SearchGoodsResultFragment extends BaseFragment {
    private FragmentSearchResultDetailBinding binding;
    /**
     * Holds the keyword and the type. It is read in initView and used by loadData and by the
     * empty-view text.
     */
    private SearchInfo searchInfo;
    /**
     * Page counter copied into pageList. Load-more raises it, and a failed load-more lowers it
     * again.
     */
    private int page = 0;
    private int pageSize = 10;
    private FindByKeyWordsPageList pageList;
    private SearchWrapper searchRepository;
    private SearchGoodsResultAdapter adapter;

    /**
     * The adapter holds this same list instance; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<GInfo> goodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131492991;
    }


    private void requestSearch() {
        searchRepository.search(pageList);
    }

    SearchCallback searchCallback = new SearchCallback() {

        @Override
        public void showResults(int activeIndex, int userId, List<SearchArticleResult> searchArticles
                , List<VInfo> searchVideos
                , List<GInfo> searchGoods
                , List<UserInfo> searchUsers
                , String errorInfo
                , int page
                , int pageSize) {
            // activeIndex 0 means results came back; any other value shows the retry view with
            // errorInfo, or during a load-more ends it and steps the page back.
            if (activeIndex == 0) {
                // A reply that arrives outside the load-more state comes from a first load or a
                // retry, so the old rows are removed before the new ones are added.
                if (binding.refreshLayout.getState() != RefreshState.Loading) {
                    goodsList.clear();
                } else {
                    binding.footer.setFinishDuration(100);
                    // Here page and pageSize are the callback's parameters, which shadow the
                    // fields. When page is at least pageSize, for example 10 and 10, load-more is
                    // finished with no more data; otherwise it simply finishes.
                    if (page >= pageSize) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                }
                goodsList.addAll(searchGoods);
                // The choice between content and empty view is made on the combined list, so a
                // load-more that adds nothing keeps the existing rows on screen.
                if (goodsList.size() > 0) {
                    stateView.showContent();
                } else {
                    stateView.showEmpty(2131624066,
                            getString(2131820699, searchInfo.getKeyWord()),
                            getString(2131820700)).getEmptyView()
                            .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                }
                adapter.notifyDataSetChanged();
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                // The class-qualified name is needed because the page parameter shadows the field.
                // Stepping back keeps the counter on the last page that loaded.
                SearchGoodsResultFragment.this.page--;
                pageList.setPage(SearchGoodsResultFragment.this.page);
                binding.refreshLayout.finishLoadMore();
            } else {
                // A failed first load or retry shows the error view, and clicking it runs
                // retryListener.
                stateView.showError(errorInfo).getErrorView()
                        .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
        }

        @Override
        public void showError(String errorInfo) {

        }

        @Override
        public void showKeywords(int activeIndex, List<String> data) {

        }

        @Override
        public void onSaved() {

        }

        @Override
        public void showHistory(List<SearchHistoryBean> historyList) {

        }

        @Override
        public void onHistoryChanged() {

        }


    };

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchGoodsResultAdapter(getContext(), goodsList);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Opens the goods detail screen with the tapped item's id passed under the "id" key.
            startActivityWithString(GoodsDetailActivity.class, "id", goodsList.get(position).getId());
        }
    };

    public static SearchGoodsResultFragment newInstance(Object obj) {
        Bundle args = new Bundle();
        // The argument must be a Parcelable; initView reads it back as SearchInfo under the same
        // key.
        args.putParcelable("searchResultDetail", (Parcelable) obj);
        SearchGoodsResultFragment fragment = new SearchGoodsResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Depends on initView having already created pageList and read searchInfo. The uid is set
        // only when the user is logged in; for a guest, pageList keeps whatever uid it already
        // holds.
        pageList.setKeyWords(searchInfo.getKeyWord());
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            pageList.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        }
        pageList.setType(searchInfo.getType());
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        requestSearch();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        pageList = new FindByKeyWordsPageList();
        stateView.setOnErrorClickListener(retryListener);
        if (getArguments() != null) {
            searchInfo = getArguments().getParcelable("searchResultDetail");
        } else {
            searchInfo = savedInstanceState.getParcelable("searchResultDetail");
        }
        // Only load-more is enabled, which is why showResults can use the Loading state to tell an
        // append from a first load.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(loadMoreListener);
        searchRepository = new SearchWrapper();
        searchRepository.setCallback(searchCallback);
        initRecyclerView();
        // The loading view stays until the reply to loadData's request switches to content, empty
        // or error.
        stateView.showLoading().getLoadingView()
                .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageList = null;
        stateView.setOnErrorClickListener(null);
        adapter.releaseHolder();
        adapter.setOnItemClickListener(null);
        itemClickListener = null;
        binding.refreshLayout.setOnLoadMoreListener(null);
        loadMoreListener = null;
        searchRepository.releaseCallback();
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page advances before the request. A failed load-more steps it back, so the next
            // load-more resends this same page.
            page++;
            pageList.setPage(page);
            requestSearch();
        }
    };

    StateView.OnErrorClickListener retryListener = new StateView.OnErrorClickListener() {
        @Override
        public void onErrorClick() {
            // Sends pageList unchanged, so the same page is requested again. Because the layout is
            // not in load-more at this point, the reply replaces the list.
            requestSearch();
        }
    };
}
