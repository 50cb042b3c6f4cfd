/*
 * Shows one keyword's video search results page by page and opens the player for a tapped video.
 * loadData fills a FindByKeyWordsPageList from SearchInfo and passes it to SearchWrapper.search.
 * The reply reaches searchListener, which replaces or extends videoList, the list given to the
 * adapter, and then sets the StateView and the load-more footer. Load-more raises page and asks
 * again, and a failed load-more lowers it back. initView must have created binding, pageList,
 * searchInfo and presenter before loadData or any listener runs.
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
import com.norrenix.video.live.bbt_video.personal.search.adapter.SearchVideoResultAdapter;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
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

public class SearchVideoResultFragment extends BaseFragment {

    private FragmentSearchResultDetailBinding binding;
    private SearchVideoResultAdapter adapter;
    private SearchInfo searchInfo;
    private FindByKeyWordsPageList pageList;
    /**
     * Current page index; starts at 0, moved up by load-more and back down when that load-more
     * fails.
     */
    private int page = 0;
    private int pageSize = 10;
    private SearchWrapper presenter;
    /**
     * Given to the adapter in initRecyclerView and changed in place by searchListener; item clicks
     * read from it by position.
     */
    private List<VInfo> videoList = new ArrayList<>();
    /**
     * Only showResults acts on the reply; the other callbacks do nothing here.
     */
    SearchCallback searchListener = new SearchCallback() {
        @Override
        public void showResults(int totalArticle, int totalGoods, List<SearchArticleResult> articleList, List<VInfo> videoList, List<GInfo> goodsList, List<UserInfo> userList, String keywords, int page, int pageCount) {
            // A zero totalArticle is the success path here. Any other value shows the error view
            // with keywords as its text, except during a load-more.
            if (totalArticle == 0) {
                // A normal reply replaces the rows, and a load-more reply is appended. Example:
                // page 2 with pageCount 2 ends load-more with no more data, while page 1 with
                // pageCount 2 keeps it open.
                if (binding.refreshLayout.getState() != RefreshState.Loading) {
                    SearchVideoResultFragment.this.videoList.clear();
                } else {
                    binding.footer.setFinishDuration(100);
                    if (page >= pageCount) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                }
                // This videoList is the parameter; it hides the field, which is reached through
                // SearchVideoResultFragment.this.
                SearchVideoResultFragment.this.videoList.addAll(videoList);
                if (SearchVideoResultFragment.this.videoList.size() > 0) {
                    stateView.showContent();
                } else {
                    // The empty text is formatted with the searched keyword.
                    stateView.showEmpty(2131624066, getString(2131820699, searchInfo.getKeyWord()), getString(2131820700)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                }
                adapter.notifyDataSetChanged();
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                // A failed load-more closes the footer, keeps the rows shown and rolls the page back.
                SearchVideoResultFragment.this.page--;
                pageList.setPage(SearchVideoResultFragment.this.page);
                binding.refreshLayout.finishLoadMore();
            } else {
                stateView.showError(keywords).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
        }

        @Override
        public void showKeywords(int statusCode, List<String> keywords) {

        }

        @Override
        public void showHistory(List<SearchHistoryBean> keywords) {
        }

        @Override
        public void onHistoryChanged() {

        }

        @Override
        public void onSaved() {

        }

        @Override
        public void showError(String error) {

        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Passes the tapped video to the player as a Parcelable under "vInfo"; position must
            // be within videoList.
            startActivityWithParcelable(PlayVideoActivity.class, "vInfo", videoList.get(position));
        }
    };

    private OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // The page is raised before the request, so a failed reply can restore it. Example: 0
            // becomes 1, then back to 0.
            page++;
            pageList.setPage(page);
            requestResults();
        }
    };

    private StateView.OnErrorClickListener retryListener = new StateView.OnErrorClickListener() {
        @Override
        public void onErrorClick() {
            // Resends the current pageList, retrying the same keyword and page.
            requestResults();
        }
    };

    private void requestResults() {
        presenter.search(pageList);
    }

    @Override
    protected void loadData() {
        // The uid is added only when a user is logged in. The page and size then start the first
        // request.
        pageList.setKeyWords(searchInfo.getKeyWord());
        if (PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            pageList.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
        }
        pageList.setType(searchInfo.getType());
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        requestResults();
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchVideoResultAdapter(getContext(), videoList);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Bound first, since StateView and the refresh settings below use binding fields.
        binding = DataBindingUtil.bind(view);
        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        pageList = new FindByKeyWordsPageList();
        stateView.setOnErrorClickListener(retryListener);
        // Arguments come from newInstance, or otherwise the saved state is read under the same
        // key.
        if (getArguments() != null) {
            searchInfo = getArguments().getParcelable("searchResultDetail");
        } else {
            searchInfo = savedInstanceState.getParcelable("searchResultDetail");
        }
        // Pull-to-refresh is off; only load-more fetches further pages.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshListener);
        presenter = new SearchWrapper();
        // The wrapper reports results to searchListener until releaseCallback runs in onDestroy.
        presenter.setCallback(searchListener);
        initRecyclerView();
        // The loading view stays until the first showResults.
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    @Override
    public void onDestroy() {
        // Detaches the listeners from the state view, adapter and refresh layout, and drops the
        // presenter callback.
        super.onDestroy();
        pageList = null;
        stateView.setOnErrorClickListener((StateView.OnErrorClickListener)null);
        adapter.clearViewHolder();
        adapter.setOnItemClickListener(null);
        binding.refreshLayout.setOnLoadMoreListener(null);
        presenter.releaseCallback();
    }

    public static SearchVideoResultFragment newInstance(Object info) {
        Bundle bundle = new Bundle();
        // info must be Parcelable, or the cast throws ClassCastException; the key matches the one
        // initView reads.
        bundle.putParcelable("searchResultDetail", (Parcelable) info);
        SearchVideoResultFragment fragment = new SearchVideoResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131492991;
    }
}
