/*
 * Shows one keyword's user search results page by page and lets each row follow or unfollow that
 * user or open the user's profile. loadData copies the keyword, type, page and size from
 * SearchInfo into a FindByKeyWordsPageList and hands it to PersonalPresenter.search. The reply
 * reaches searchListener, which fills userList (the list given to the adapter) and switches
 * StateView and the load-more footer. A follow tap goes through presenter.changeConcern and comes
 * back through holderListener to the matching row. Opening a profile records clickedPosition, and
 * a later EventBus message with code 3 updates that row; loadData relies on the pageList,
 * searchInfo and presenter that initView creates.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.follow.FollowView;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.StateView;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.personal.search.adapter.SearchUserResultAdapter;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentSearchResultDetailBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.norrenix.video.refreshlayout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import app.base.PersonalPresenter;

import app.search.SearchCallback;

import com.norrenix.video.refreshlayout.api.RefreshLayout;

import app.core.PreferenceHelper;

import event.EventMessage;

import com.norrenix.video.refreshlayout.listener.OnLoadMoreListener;

import app.skin2.SkinColors;

public class SearchUserResultFragment extends BaseFragment {

    private FragmentSearchResultDetailBinding binding;
    private SearchUserResultAdapter adapter;
    private SearchInfo searchInfo;
    private FindByKeyWordsPageList pageList;
    /**
     * Page index sent with each request; starts at 0, rises by one per load-more and drops back by
     * one when that load-more fails.
     */
    private int page = 0;
    private int pageSize = 10;
    private PersonalPresenter presenter;
    /**
     * Given to the adapter in initRecyclerView; replies clear it or append to it in place, then
     * the adapter is notified.
     */
    private List<UserInfo> userList = new ArrayList<>();
    /**
     * Adapter position of the row whose profile was last opened, read when the code 3 event
     * arrives.
     */
    private int clickedPosition;

    /**
     * Receives search replies from the presenter; only showResults acts, and the other callbacks
     * are left empty.
     */
    SearchCallback searchListener = new SearchCallback() {
        @Override
        public void showResults(int totalArticle, int totalGoods, List<SearchArticleResult> articleList, List<VInfo> videoList, List<GInfo> goodsList,
                List<UserInfo> userList, String keywords, int page, int pageCount) {
            // A totalArticle of zero is the success branch. The parameters userList and page hide
            // the fields, so the fields are reached through SearchUserResultFragment.this.
            if (totalArticle == 0) {
                // Outside a load-more, a reply replaces the rows; during one, it is appended and
                // the footer closes. Example: page 3 with pageCount 3 ends with no more data,
                // while page 2 with pageCount 3 keeps load-more available.
                if (binding.refreshLayout.getState() != RefreshState.Loading) {
                    SearchUserResultFragment.this.userList.clear();
                } else {
                    binding.footer.setFinishDuration(100);
                    if (page >= pageCount) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                }
                SearchUserResultFragment.this.userList.addAll(userList);
                if (SearchUserResultFragment.this.userList.size() > 0) {
                    stateView.showContent();
                } else {
                    // The empty message is formatted with the searched keyword.
                    stateView.showEmpty(2131624066,
                            getString(2131820699, searchInfo.getKeyWord()),
                            getString(2131820700)).getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
                }
                adapter.notifyDataSetChanged();
            } else if (binding.refreshLayout.getState() == RefreshState.Loading) {
                // A failed load-more closes the footer, keeps the rows shown and rolls the page back.
                SearchUserResultFragment.this.page--;
                pageList.setPage(SearchUserResultFragment.this.page);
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

    private FollowView holderListener = new FollowView() {
        @Override
        public void onConcernsLoaded(int status, List<UserInfo> userList, int page, int pageCount) {

        }

        @Override
        public void onConcernsFailed(int status, String error) {

        }

        @Override
        public void onFansLoaded(int status ,List<UserInfo> userList, int page, int pageCount) {

        }

        @Override
        public void onFansFailed(int status, String error) {

        }

        @Override
        public void onFollowResult(int status, int code, String msg, Object bean) {
            // status is read as the row position, the value the click passed first to
            // changeConcern. A row that is not laid out gives null, and the result is dropped.
            SearchUserResultAdapter.SearchUserResultViewHolder childViewHolder = (SearchUserResultAdapter.SearchUserResultViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(status);
            if (childViewHolder != null) {
                childViewHolder.onRequestResult(code,msg,bean);
            }

        }
    };


    private SearchUserResultAdapter.ItemClickListener itemClickListener = new SearchUserResultAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, UserInfo info) {
            // The view id picks the action: the follow icon toggles following, the user area opens
            // the profile.
            int id = view.getId();
            if (id == R.id.follow_iv) {
                // position goes first so onFollowResult can find the row again. A flag of "-1" or
                // "0" sends "1", and any other flag sends "0"; e.g. flag "0" gives "1", flag "1"
                // gives "0".
                presenter.changeConcern(position,PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()),info.getUid(),info.getFlag().equals("-1")||info.getFlag().equals("0")?"1":"0");
            } else if (id == R.id.userView) {
                // Kept so the code 3 event from the profile screen can update this row.
                clickedPosition = position;
                startActivityWithString(UserInformationActivity.class, "uid", info.getUid());
            }
        }
    };

    private OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // The page is advanced before the request, and showResults undoes it on failure.
            // Example: page 0 becomes 1, and a failed reply restores 0.
            page++;
            pageList.setPage(page);
            requestResults();
        }
    };

    private StateView.OnErrorClickListener retryListener = new StateView.OnErrorClickListener() {
        @Override
        public void onErrorClick() {
            // Resends pageList as it stands, so the same keyword and page are asked for again.
            requestResults();
        }
    };

    private void requestResults() {
        presenter.search(pageList);
    }

    @Override
    protected void loadData() {
        pageList.setKeyWords(searchInfo.getKeyWord());
        // A uid is set only for a logged-in user; otherwise this method adds none.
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
        adapter = new SearchUserResultAdapter(getContext(), userList);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread for EventBus posts while registered (from initView until onDestroy).
     * Code 2 and unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessage msg) {
        SearchUserResultAdapter.SearchUserResultViewHolder childViewHolder;
        switch(msg.getCode()){
            case 2:
                break;
            case 3:
                // the event carries the updated user, refresh the opened row
                childViewHolder = (SearchUserResultAdapter.SearchUserResultViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(clickedPosition);
                if (childViewHolder != null) {
                    // The event data must be a UserInfo, or this cast throws ClassCastException.
                    UserInfo u = (UserInfo) msg.getData();
                    childViewHolder.onRequestResult(0,"",u);
                    childViewHolder.updateButtonStyle(u.getFlag());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come first, because StateView wraps its recycler view and every later step
        // reads binding fields.
        binding = DataBindingUtil.bind(view);
        stateView = StateView.inject(binding.recyclerView);
        stateView.setEmptyResource(R.layout.layout_empty_step);
        pageList = new FindByKeyWordsPageList();
        stateView.setOnErrorClickListener(retryListener);
        EventBus.getDefault().register(this);
        // Arguments come from newInstance; without them the saved state is read under the same
        // key.
        if (getArguments() != null) {
            searchInfo = getArguments().getParcelable("searchResultDetail");
        } else {
            searchInfo = savedInstanceState.getParcelable("searchResultDetail");
        }
        // Only load-more is on; pull-to-refresh is disabled, so a new search needs a new fragment.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshListener);
        // One presenter serves both search and follow calls, answering through searchListener and
        // holderListener.
        presenter = new PersonalPresenter();
        presenter.addFollowListener(holderListener);
        presenter.setSearchCallback(searchListener);
        initRecyclerView();

        // The loading view stays until the first showResults replaces it.
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
    }

    @Override
    public void onDestroy() {
        // Detaches the listeners set in initView from the bus, state view, presenter, adapter and
        // refresh layout, then releases the presenter.
        super.onDestroy();
        pageList = null;
        EventBus.getDefault().unregister(this);
        stateView.setOnErrorClickListener((StateView.OnErrorClickListener)null);
        presenter.addFollowListener(null);
        holderListener = null;
        adapter.releaseHolder();
        adapter.setOnItemClickListener(null);
        itemClickListener = null;
        binding.refreshLayout.setOnLoadMoreListener(null);
        refreshListener = null;
        presenter.release();
    }

    /**
     * info must be Parcelable, or the cast throws ClassCastException. It is stored under the key
     * that initView reads.
     */
    public static SearchUserResultFragment newInstance(Object info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("searchResultDetail", (Parcelable) info);
        SearchUserResultFragment fragment = new SearchUserResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131492991;
    }
}
