/*
 * Shows the signed-in user's own articles in a list that grows by paging. PersonalPresenter is
 * asked with searchParams, whose uid comes from preferences and whose keyword is empty. Results
 * come back through articleCallback. Load-more advances the page, and a failure steps it back. An
 * EventBus message with code 1 restarts from the first page. The StateView switches among loading,
 * content, empty and error states depending on whether the list holds anything.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.UserArticleAdapter;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentMyArticleBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.timeutil.OnItemClickListener;
import app.timeutil.StatusBarUtils;
import util.ToastUtils2;

import app.skin2.SkinColors;

import app.base.PersonalPresenter;

import app.core.PreferenceHelper;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import event.EventMessage;

import article.ArticleView.ArticleListCallback;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

public class MyArticleFragment extends BaseFragment {
    private FragmentMyArticleBinding binding;
    private MyArticleActivity activity;
    private List<ArticleInfo> articles = new ArrayList<>();
    private UserArticleAdapter adapter;
    private PersonalPresenter articlePresenter;
    private int page;
    private int pageSize;
    private String uid;
    private FindByKeyWordsPageList searchParams;
    /**
     * Opens the detail screen for the tapped row, passing the article at that position as a
     * parcelable under the key "articleInfo"; only taps whose view id is container react.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            if (v.getId() == R.id.container) {
                startActivityWithParcelable(ArticleDetailActivity.class, "articleInfo", articles.get(pos));
            }
        }
    };
    private OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page number is advanced before the request and kept in searchParams, which later
            // retries reuse.
            page++;
            searchParams.setPage(page);
            articlePresenter.loadKeywords(searchParams);
        }
    };
    /**
     * Retries with searchParams unchanged, so it asks again for whichever page last failed or
     * loaded.
     */
    private StateView.OnErrorClickListener stateViewListener = new StateView.OnErrorClickListener() {
        @Override
        public void onErrorClick() {
            articlePresenter.loadKeywords(searchParams);
        }
    };
    private ArticleListCallback articleCallback = new ArticleListCallback() {
        @Override
        public void onArticlesLoadFailed(String str) {
            if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                binding.refreshLayout.finishRefresh(false);
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                binding.refreshFooter.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
                page--;
                searchParams.setPage(page);
            }
            // With nothing on screen, the full error view is shown and its click retries through
            // stateViewListener; otherwise the rows already shown stay and only a toast reports
            // the error.
            if (articles.size() == 0) {
                stateView.showError(str).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), str);
            }
        }

        @Override
        public void onArticlesLoaded(List<ArticleInfo> list, int pageCurrent, int pageSize) {
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                binding.refreshFooter.setFinishDuration(100);
                if (pageCurrent == pageSize) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
            } else {
                articles.clear();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                    if (list.size() > 0) {
                        binding.refreshHeader.setFinishText(getString(R.string.refresh_success));
                    } else {
                        binding.refreshHeader.setFinishText(getString(R.string.refresh_nothing));
                    }
                    binding.refreshLayout.finishRefresh();
                }
            }
            articles.addAll(list);
            if (articles.size() > 0) {
                stateView.showContent();
            } else {
                stateView.showEmpty(R.drawable.icon_common_empty, getString(R.string.hint_article_empty), getString(R.string.hint_empty))
                        .getEmptyView()
                        .setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
            // The adapter was built on this same articles list, so the changes above are only
            // drawn after this notify.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The adapter receives the articles list that the callback later clears and fills.
     */
    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserArticleAdapter(getContext(), articles, 1);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Pushes the top layout down by the status bar height; the cast requires its layout params to
     * be FrameLayout.LayoutParams, or a ClassCastException follows.
     */
    private void adjustTopMargin() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.relativeLayout.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
        binding.relativeLayout.setLayoutParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_article;
    }

    /**
     * Left empty because the first request is sent at the end of initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        adjustTopMargin();
        binding.setFragment(this);
        activity = (MyArticleActivity) getActivity();
        EventBus.getDefault().register(this);

        setupRecyclerView();

        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        stateView.setOnErrorClickListener(stateViewListener);
        articlePresenter = new PersonalPresenter();
        articlePresenter.addThemeListener(articleCallback);
        searchParams = new FindByKeyWordsPageList();
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshListener);

        uid = PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext());
        // Page numbering starts at 0 with 10 items per request.
        page = 0;
        pageSize = 10;
        searchParams.setPage(page);
        searchParams.setPageSize(pageSize);
        searchParams.setUid(uid);
        searchParams.setKeyWords("");
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        articlePresenter.loadKeywords(searchParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        articlePresenter.release();
        EventBus.getDefault().unregister(this);
        itemClickListener = null;
        refreshListener = null;
        stateViewListener = null;
        articleCallback = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage eventMessage) {
        // Only type 1 reloads. It restarts from the first page, and the result replaces the list.
        if (eventMessage.getCode() == 1) {
            page = 0;
            searchParams.setPage(page);
            // Resets the footer's no-more-data flag, so load-more works again after the list is
            // replaced.
            binding.refreshLayout.setNoMoreData(false);
            articlePresenter.loadKeywords(searchParams);
        }
    }

    public void onBackClick(View view) {
        activity.finish();
    }

    public void onPublishClick(View view) {
        startActivityClass(PublishArticleActivity.class);
    }
}
