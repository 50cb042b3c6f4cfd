/*
 * Shows one community channel's article list in a pull-to-refresh RecyclerView backed by the
 * shared articles list. initView binds the views, builds the presenter and the page descriptor,
 * then fills the list from the Realm cache for this channel. loadData, pull refresh, load more and
 * error clicks all go through loadArticles, which asks the presenter for a page. Results return
 * through pageCallback, which replaces or appends articles depending on the refresh layout's
 * state, writes them back to the cache and switches the StateView between content, empty and
 * error. The loaded flag keeps cached data from overwriting network data, and EventBus events
 * trigger reloads and redraws.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.adapter.CommunityArticleAdapter;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleCacheList;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.info.ArticlePageList;
import com.norrenix.video.live.bbt_video.community.channel.info.Channel;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentCommunityArticleBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import article.ArticlePresenter;
import article.ArticleView;

import java.util.ArrayList;
import java.util.List;

import app.timeutil.OnItemClickListener;
import util.ThreadUtils;
import util.ToastUtils2;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import app.core.PreferenceHelper;

import app.database.RealmHelper;
import app.database.QueryCallback;

import com.norrenix.video.refreshlayout.listener.RefreshLoadMoreListener;

import app.skin2.SkinColors;

import com.norrenix.video.live.common.event.RefreshEvent;
import event.EventMessage;
import event.FontSizeEvent;
import event.NetPicShownEvent;

public class CommunityArticleFragment extends BaseFragment implements StateView.OnErrorClickListener, OnItemClickListener {

    /**
     * The adapter is given this same list instance in setupRecyclerView, so it is changed in place
     * with clear/addAll followed by notifyDataSetChanged rather than reassigned.
     */
    private List<ArticleInfo> articles = new ArrayList<>();
    private CommunityArticleAdapter adapter;
    private FragmentCommunityArticleBinding binding;
    private ArticleView presenter;
    private StateView stateView2;
    /**
     * Set true once the network callback or a nonempty cache has filled the list; loadData and the
     * cache callback both check it.
     */
    private boolean loaded = false;
    /**
     * Zero-based page index, copied into pageList before each request: set to 0 on refresh,
     * incremented on load more and decremented again when that load more fails.
     */
    private int page;
    private int pageSize;
    private ArticlePageList pageList;
    private Channel channel;
    ArticleView.ArticleListCallback pageCallback = new ArticleView.ArticleListCallback() {
        @Override
        public void onArticlesLoaded(List<ArticleInfo> articleInfos, int currentPage, int totalPage) {
            loaded = true;
            // Any state other than Loading means a first load or a refresh, so the new page
            // replaces the list; during Loading it is appended after the existing items.
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                articles.clear();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                    if (articleInfos.size() > 0) {
                        binding.header.setFinishText(getString(2131821104));
                    } else {
                        binding.header.setFinishText(getString(2131821023));
                    }
                }
                binding.refreshLayout.finishRefresh();
            } else {
                binding.footer.setFinishDuration(100);
                // When the page just loaded is the last one, for example currentPage 3 of
                // totalPage 3, the footer stops offering further load more.
                if (currentPage == totalPage) {
                    //全部加载完成
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            }
            articles.addAll(articleInfos);
            // The whole accumulated list is cached together with the current page, so reopening
            // the channel restores every loaded page and load more continues from the next one.
            presenter.cacheArticles(channel.getItemName(), currentPage, pageSize, articles);
            if (articles.size() > 0) {
                stateView2.showContent();
            } else if (channel.getItemName().equals("关注")) {
                stateView2.showEmpty(R.mipmap.ic_empty, getString(2131820686), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                stateView2.showEmpty(R.mipmap.ic_empty, getString(2131820685), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onArticlesLoadFailed(String reason) {
            if (binding.refreshLayout.getState() != RefreshState.Loading) {
                binding.refreshLayout.finishRefresh(false);
            } else {
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
                // Undoes the increment from onLoadMore so a retry asks for the same page: if page
                // 2 fails, page returns to 1 and the next onLoadMore requests 2 again.
                page--;
                pageList.setPage(page);
            }
            // With nothing on screen the error view shows the reason, and clicking it retries
            // through onErrorClick; otherwise the current list stays and only a toast appears.
            if (articles.size() == 0) {
                stateView2.showError(reason).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), reason);
            }
        }
    };
    private RefreshLoadMoreListener refreshListener = new RefreshLoadMoreListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh starts again from page 0, and pageCallback clears the list because the
            // layout is in the Refreshing state.
            page = 0;
            pageList.setPage(page);
            loadArticles();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            pageList.setPage(page);
            loadArticles();
        }
    };

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * The channel must be Parcelable, or the cast throws ClassCastException; initView reads it
     * back under the same "channel" key.
     */
    public static CommunityArticleFragment newInstance(Object channel) {
        Bundle args = new Bundle();
        args.putParcelable("channel", (Parcelable) channel);
        CommunityArticleFragment fragment = new CommunityArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadArticles() {
        // The channel's item name picks the source: "关注" loads the follow list, which needs a
        // login, "推荐" loads recommended articles, and any other name loads department articles
        // filtered by the channel's item code.
        if (channel.getItemName().equals("关注")) {
            loadFollowArticles();
        } else if (channel.getItemName().equals("推荐")) {
            // Hides rootLayout and shows the list on the UI thread before the request starts.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.rootLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            });
            presenter.loadRecommendArticles(pageList);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.rootLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            });
            pageList.setDeptCode(channel.getItemCode());
            presenter.loadDeptArticles(pageList);
        }
    }

    private void loadFollowArticles() {
        // When logged out, no request is made: rootLayout is shown instead of the list and any
        // refresh is ended, so pageCallback never runs and loaded stays false.
        if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stateView2.showContent();
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            });
            binding.refreshLayout.finishRefresh();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // During a pull refresh the state view is left as it is, so the current
                    // content stays visible until the results arrive.
                    if (binding.refreshLayout.getState() != RefreshState.Refreshing) {
                        stateView2.showContent();
                    }
                    binding.rootLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            });
            // The stored uid is added to pageList so the presenter loads that user's articles.
            pageList.setUid(PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()));
            presenter.loadPersonArticles(pageList);
        }
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommunityArticleAdapter(getContext(), articles);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Takes a View so it can act as a click handler; it opens LoginActivity with the to_login_type
     * extra set to 258.
     */
    public void onLoginClick(View view) {
        startActivityWithInt(LoginActivity.class, "to_login_type", 258);
    }

    /**
     * Back to page 0 with a page size of 10; used when the cache is missing, empty or fails, so
     * the first request starts from the beginning.
     */
    public void resetPage() {
        page = 0;
        pageSize = 10;
        pageList.setPage(0);
        pageList.setPageSize(pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_article;
    }

    @Override
    protected void loadData() {
        // Does nothing once loaded is true; when the list already holds items, autoRefresh shows
        // the header over them before the request.
        if (!loaded) {
            if (articles.size() > 0)
                binding.refreshLayout.autoRefresh();
            loadArticles();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Log.e("CommunityArticleFrag", "bind");
        binding = DataBindingUtil.bind(view);
        binding.setCommunityArticleFragment(this);
        // StateView wraps the RecyclerView and must be injected before any show call below.
        stateView2 = StateView.inject(binding.recyclerView);
        stateView2.setOnErrorClickListener(this);
        stateView2.setEmptyResource(R.layout.layout_empty_step);
        pageList = new ArticlePageList();
        // Needs pageList, which is created on the line above, since it writes the page and size
        // into it.
        resetPage();
        presenter = new ArticlePresenter(getActivity());
        presenter.setArticleCallback(pageCallback);

        // Arguments set by newInstance take priority; otherwise the value that onSaveInstanceState
        // stored under the same key is used.
        if (getArguments() != null)
            channel = getArguments().getParcelable("channel");
        else
            channel = savedInstanceState.getParcelable("channel");
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        setupRecyclerView();
        registerEventBus();
        // Loading stays visible until either the cached list or the first network result replaces
        // it.
        stateView2.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        // Show the cached articles of this channel until the first load finishes
        RealmHelper.queryEqualTo(ArticleCacheList.class, "itemName", channel.getItemName(), new QueryCallback<ArticleCacheList>() {
            @Override
            public void onError(String error) {
                resetPage();
            }

            @Override
            public void onResult(List<ArticleCacheList> results) {
                if (results.size() > 0) {
                    ArticleCacheList articleList = results.get(0);
                    // If the network result arrived first, the cache is ignored so older data does
                    // not overwrite the newer list.
                    if (loaded)
                        return;
                    if (articleList.getArticleInfos().size() <= 0) {
                        resetPage();
                        return;
                    }
                    loaded = true;
                    page = articleList.getPage();
                    pageSize = articleList.getPageSize();
                    pageList.setPage(page);
                    // A stored page size of 0 is sent as 10, although the pageSize field keeps the
                    // stored 0.
                    pageList.setPageSize(pageSize == 0 ? 10 : pageSize);
                    articles.clear();
                    articles.addAll(articleList.getArticleInfos());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For "关注" the cached list is shown only while logged in; otherwise
                            // the login prompt in rootLayout takes the list's place.
                            if (channel.getItemName().equals("关注")) {
                                if (!PreferenceHelper.isLoggedIn(BBT_Video_ApplicationWrapper.getApplicationContext())) {
                                    stateView2.showContent();
                                    binding.rootLayout.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                } else {
                                    adapter.notifyDataSetChanged();
                                    binding.rootLayout.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    if (articles.size() > 0) {
                                        stateView2.showContent();
                                    } else {
                                        stateView2.showEmpty(R.mipmap.ic_empty, getString(2131820686), null).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                                    }
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                                stateView2.showContent();
                            }
                        }
                    });
                } else {
                    resetPage();
                }
            }
        });
    }

    @Override
    public void onErrorClick() {
        loadArticles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(FontSizeEvent e) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePicLoadPattern(NetPicShownEvent e) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Unregisters from EventBus and detaches the listeners; presenter is null afterwards, so no
     * load may start after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stateView2.setOnErrorClickListener(null);
        adapter.setOnItemClickListener(null);
        adapter.releaseHolders();
        presenter.release();
        presenter = null;
        pageCallback = null;
        refreshListener = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on card_view react, opening the detail screen with the article at that
        // position.
        switch (view.getId()) {
            case R.id.card_view:
                startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articles.get(position));
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("channel", channel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // For "关注", event codes 2 and 3 reload the follow list from page 0 without the refresh
        // animation; other channels react only to code 1, with an auto refresh that goes through
        // onRefresh.
        if (channel.getItemName().equals("关注")) {
            if (eventMessage.getCode() == 2 || eventMessage.getCode() == 3) {
                page = 0;
                pageList.setPage(page);
                loadFollowArticles();
            }
        } else {
            if (eventMessage.getCode() == 1) {
                binding.refreshLayout.autoRefresh(400, 250, 1f, false);
            }
        }
    }

    /**
     * Recolors the loading, empty and error panels with the current skin background, skipping any
     * panel that is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(RefreshEvent e) {
        if (stateView2.getLoadingView() != null)
            stateView2.getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        if (stateView2.getEmptyView() != null)
            stateView2.getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        if (stateView2.getErrorView() != null)
            stateView2.getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }
}
