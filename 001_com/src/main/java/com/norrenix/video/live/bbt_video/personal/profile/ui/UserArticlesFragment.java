/*
 * Shows one user's articles in a list with a state view for loading, error and empty screens. The
 * user id arrives under the "argument" key, set by newInstance, and is written back on save so
 * initView can restore it. The callback takes each result page: a load-more result is appended,
 * any other result replaces the list. It then switches the state view and redraws the adapter.
 * Tapping an article row opens the detail screen for that article's tid.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.adapter.UserArticleAdapter;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentUserArticlesBinding;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.skin2.SkinColors;
import app.timeutil.OnItemClickListener;
import util.ToastUtils2;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import article.ArticleView.ArticleListCallback;

public class UserArticlesFragment extends BaseFragment {

    private FragmentUserArticlesBinding binding;
    private UserArticleAdapter adapter;
    /**
     * Created once in the constructor and handed to the adapter; the callback clears and refills
     * this same instance and never reassigns it.
     */
    private List<ArticleInfo> articles;
    private int page, pageSize;
    private FindByKeyWordsPageList pageList;
    private String uid;

    public UserArticlesFragment() {
        articles = new ArrayList<>();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserArticleAdapter(getContext(), articles, 2);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    public static UserArticlesFragment newInstance(final Object uid) {
        Bundle args = new Bundle();
        // A uid that is not a String throws ClassCastException here, and a null uid is stored as
        // null.
        args.putString("argument", (String) uid);
        UserArticlesFragment articlesFragment = new UserArticlesFragment();
        articlesFragment.setArguments(args);
        return articlesFragment;
    }

    @Override
    protected void loadData() {
        // Reset the paging query to the first page for this user
        page = 0;
        pageSize = 10;
        // pageList is created in initView, so initView must run before this reset or this line
        // throws NullPointerException.
        pageList.setPage(0);
        pageList.setPageSize(pageSize);
        pageList.setUid(uid);
        pageList.setKeyWords("");
    }

    @Override
    protected void initView(final View view, final Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        setupRecyclerView();
        // stateView is an inherited field; the loading screen stays up until the callback shows
        // content, empty or error.
        stateView = StateView.inject(binding.recyclerView);
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        pageList = new FindByKeyWordsPageList();
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshListener);
        // Arguments win; the saved-state fallback reads the key written by onSaveInstanceState.
        if (getArguments() != null)
            uid = getArguments().getString("argument");
        else uid = savedInstanceState.getString("argument");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        itemClickListener = null;
        refreshListener = null;
    }

    private ArticleListCallback callback = new ArticleListCallback() {
        @Override
        public void onArticlesLoadFailed(String cause) {
            // Ends whichever pull animation is running as failed, so the header or footer does not
            // spin after an error.
            if (binding.refreshLayout.getState() == RefreshState.Refreshing)
                binding.refreshLayout.finishRefresh(false);
            else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                binding.footer.setFinishDuration(300);
                binding.refreshLayout.finishLoadMore(200, false, false);
            }

            // Show the error page only when nothing is listed yet, otherwise just a toast
            if (articles.size() == 0) {
                stateView.showError(cause).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            } else {
                ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), cause);
            }
        }

        @Override
        public void onArticlesLoaded(final List<ArticleInfo> res, int page, int pages) {
            // A load-more result keeps the existing rows and is appended below. For example, page
            // 3 of 3 ends paging with no more data, while page 2 of 3 leaves load-more enabled.
            if (binding.refreshLayout.getState() == RefreshState.Loading) {
                binding.footer.setFinishDuration(100);
                if (page == pages) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else binding.refreshLayout.finishLoadMore();
            } else {
                // Any result that is not a load-more replaces the list, so it is cleared before
                // addAll.
                articles.clear();
                if (binding.refreshLayout.getState() == RefreshState.Refreshing) {
                    // An empty refresh result shows the failed text rather than the completed
                    // text.
                    if (res.size() > 0)
                        binding.header.setFinishText(getString(R.string.update_completed));
                    else
                        binding.header.setFinishText(getString(R.string.update_failed));
                    binding.refreshLayout.finishRefresh();
                }
            }

            articles.addAll(res);

            // The empty screen uses a white background, while the loading and error screens use
            // the common background colour.
            if (articles.size() > 0)
                stateView.showContent();
            else {
                stateView.showEmpty(0, getString(R.string.no_requested_article)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
            }
            adapter.notifyDataSetChanged();
        }
    };

    private OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout lay) {
        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only taps on the article container open details; position indexes articles, so it
            // depends on the adapter showing rows in list order.
            if (view.getId() == R.id.layoutArticle) {
                startActivityWithString(ArticleDetailActivity.class, "tid", articles.get(position).getTid());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_articles;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the arguments so initView can read either source.
        outState.putString("argument", uid);
    }
}
