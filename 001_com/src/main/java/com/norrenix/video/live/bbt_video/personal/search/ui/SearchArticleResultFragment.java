/*
 * Lists article search results page by page for the SearchInfo passed in the fragment's arguments.
 * initView binds the layout and reads the SearchInfo. It also creates the page request and the
 * SearchWrapper with its callback, enables load more only, and shows the loading state. loadData
 * then fills the request with the keyword, the uid when logged in, the type, the page and the page
 * size, and sends it. The wrapper answers through showResults, which replaces or extends the
 * results list that the adapter displays, and tapping a row opens ArticleDetailActivity for that
 * article's tid.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.PreferenceHelper;
import app.search.SearchCallback;
import app.search.SearchWrapper;
import app.skin2.SkinColors;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.search.adapter.SearchArticleResultAdapter;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentSearchResultDetailBinding;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

/**
 * 文章搜索结果
 */
public class SearchArticleResultFragment extends BaseFragment {
    private FragmentSearchResultDetailBinding binding;

    /**
     * Page index sent with each request, starting at 0; load more raises it and a failed load more
     * lowers it again.
     */
    private int page = 0;
    private int pageSize = 10;

    private SearchArticleResultAdapter adapter;
    /**
     * The adapter is built from this list, and notifyDataSetChanged is called after each
     * successful change to it.
     */
    private List<SearchArticleResult> results = new ArrayList<>();
    private SearchWrapper articlePresenter;
    private SearchInfo searchInfo;
    private FindByKeyWordsPageList pageList;

    private void requestSearch() {
        articlePresenter.search(pageList);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchArticleResultAdapter(getContext(), results);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    private SearchCallback articleListener = new SearchCallback() {
        @Override
        public void onHistoryChanged() {

        }

        @Override
        public void onSaved() {

        }

        @Override
        public void showKeywords(int code, List<String> list) {
        }

        @Override
        public void showResults(int code, int type, List<SearchArticleResult> articleList,
                      List<VInfo> vInfoList, List<GInfo> goodsList,
                      List<UserInfo> userInfoList,
                      String msg, int pageIndex, int totalPage) {
            if (code == 0) {
                // The refresh layout's state separates a first load or retry, which replaces the
                // list, from a load more, which appends to it.
                if (binding.refreshLayout.getState() != RefreshState.Loading) {
                    results.clear();
                } else {
                    binding.footer.setFinishDuration(100);
                    // For example, pageIndex 3 with totalPage 3 ends paging and shows the
                    // no-more-data footer, while pageIndex 2 only closes the footer.
                    if(pageIndex >= totalPage){
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        binding.refreshLayout.finishLoadMore();
                    }
                }
                results.addAll(articleList);
                // An empty list after a successful reply shows the empty view, with a message that
                // includes the searched keyword.
                if(results.size()>0){
                    stateView.showContent();
                }else {
                    stateView.showEmpty(com.norrenix.video.live.R.mipmap.empty_searchresult_bg,
                            getString(com.norrenix.video.live.R.string.sorry_can_not_find_key_word,
                                    searchInfo.getKeyWord()),
                            getString(com.norrenix.video.live.R.string.back_to_search_replay)).getEmptyView()
                            .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                }
                adapter.notifyDataSetChanged();
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                // A failed load more closes the footer, keeps the rows shown and rolls the page back.
                page--;
                pageList.setPage(page);
                binding.refreshLayout.finishLoadMore();
            } else {
                // A failed first load or retry shows the error view; tapping it calls
                // requestSearch again with the same pageList.
                stateView.showError(msg).getErrorView().setBackgroundColor(
                        SkinColors.getColor(R.color.colorCommonBackground));
            }
        }

        @Override
        public void showError(String msg) {

        }

        @Override
        public void showHistory(List<SearchHistoryBean> list) {

        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ArticleInfo articleInfo = new ArticleInfo();
            // Only the tapped row's tid is copied into the ArticleInfo passed to the detail
            // screen.
            articleInfo.setTid(results.get(position).getTid());
            startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articleInfo);
        }
    };


    @Override
    protected int getLayoutId() {
        return com.norrenix.video.live.R.layout.fragment_search_result_detail;
    }

    /**
     * The argument must be Parcelable, normally a SearchInfo, or the cast throws
     * ClassCastException; it is stored under the key that initView reads.
     */
    public static SearchArticleResultFragment newInstance(Object searchInfo) {
        Bundle args = new Bundle();
        args.putParcelable("searchResultDetail", (Parcelable) searchInfo);
        SearchArticleResultFragment fragment = new SearchArticleResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs initView to have run first, since it uses the pageList and searchInfo created there.
     */
    @Override
    protected void loadData() {
        pageList.setKeyWords(searchInfo.getKeyWord());
        // The uid is set only for a logged-in user; otherwise no uid is set on pageList.
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            pageList.setUid(PreferenceHelper
                    .getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        }
        pageList.setType(searchInfo.getType());
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        requestSearch();
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(contentView);
        // stateView wraps the recycler view and switches between the loading, content, empty and
        // error views.
        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        pageList = new FindByKeyWordsPageList();
        stateView.setOnErrorClickListener(errorClickListener);
        // The arguments set by newInstance are read first; saved state under the same key is the
        // fallback.
        if (getArguments() != null) {
            searchInfo = getArguments().getParcelable("searchResultDetail");
        } else {
            searchInfo = savedInstanceState.getParcelable("searchResultDetail");
        }
        // Pull to refresh is off, so a Loading state in showResults can only come from load more.
        binding.refreshLayout.setEnableRefresh(false); //是否启用下拉刷新功能
        binding.refreshLayout.setEnableLoadMore(true); //是否启用上拉加载功能
        binding.refreshLayout.setOnLoadMoreListener(refreshListener); //加载监听

        articlePresenter = new SearchWrapper();
        articlePresenter.setCallback(articleListener);

        initRecyclerView();
        stateView.showLoading().getLoadingView().setBackgroundColor(
                SkinColors.getColor(R.color.colorCommonBackground));
    }

    private OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshView) {
            // The page is advanced before the request, and showResults rolls it back if that page
            // fails.
            page++;
            pageList.setPage(page);
            requestSearch();
        }
    };

    private StateView.OnErrorClickListener errorClickListener = new StateView.OnErrorClickListener() {
        @Override
        public void onErrorClick() {
            requestSearch();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageList = null;
        stateView.setOnErrorClickListener(null);
        adapter.releaseHolder();
        adapter.setOnItemClickListener(null);
        binding.refreshLayout.setOnLoadMoreListener(null);
        articlePresenter.releaseCallback();
    }
}
