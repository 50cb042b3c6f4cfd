/*
 * Fetches keyword suggestions for the text being typed and hands a tapped suggestion back to the
 * hosting SearchActivity. initView restores the keyword from saved state or arguments, connects a
 * SearchWrapper to an anonymous SearchCallback, binds the adapter to the shared suggestions list
 * and sends the first request. Later keystrokes arrive through the public search method. Of the
 * callback methods, only showKeywords does any work: it refills the suggestions list in place so
 * the adapter sees the new data. A tap URL-decodes the chosen text, writes it into the activity's
 * search box and starts the activity's search.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.article.info.FindByKeyWordsPageList;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.search.adapter.SearchConnectiveAdapter;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.databinding.FragmentSearchConnectiveBinding;
import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.search.SearchCallback;
import app.search.SearchWrapper;

import app.timeutil.OnItemClickListener;

/**
 * Shows keyword suggestions for the text being typed in the search box.
 */
public class SearchConnectiveFragment extends BaseFragment {
    private FragmentSearchConnectiveBinding binding;
    private SearchConnectiveAdapter adapter;
    /**
     * The adapter holds this same list, so it is always refilled in place and never replaced by a
     * new list.
     */
    private List<String> suggestions = new ArrayList<>();
    private FindByKeyWordsPageList pageList;
    private SearchWrapper searchRepository;
    private String keyWord;

    @Override
    protected int getLayoutId() {
        return 2131492988;
    }

    /**
     * Each suggestion is URL-decoded before use, so "a%20b" or "a+b" becomes "a b". A malformed
     * escape such as a trailing "%" throws IllegalArgumentException, and the raw text is then used
     * unchanged.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String key;
            try {
                key = URLDecoder.decode(suggestions.get(position), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                key = suggestions.get(position);
            }
            ((SearchActivity) getActivity()).binding.etSearch
                    .setText(key);
            ((SearchActivity) getActivity()).binding.etSearch
                    .setSelection(key.length());
            ((SearchActivity) getActivity()).performSearch();
            // The casts assume the host is SearchActivity. Setting the selection to key.length()
            // places the cursor after the inserted text.
            hideSoftInput(getActivity());
        }
    };

    private void initAdapter() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchConnectiveAdapter(getActivity(), suggestions);
        adapter.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initRepository() {
        searchRepository = new SearchWrapper();
        searchRepository.setCallback(searchCallback);
    }

    @Override
    protected void loadData() {

    }

    /**
     * The argument must be a String or null; any other type fails the cast with
     * ClassCastException.
     */
    public static SearchConnectiveFragment newInstance(Object obj) {
        Bundle args = new Bundle();
        args.putString("keyWord", (String) obj);
        SearchConnectiveFragment fragment = new SearchConnectiveFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        pageList = new FindByKeyWordsPageList();
        // Saved state takes priority over arguments, so a keyword changed later through search()
        // survives recreation. onSaveInstanceState writes it back under the same key.
        if (savedInstanceState != null) {
            keyWord = savedInstanceState.getString("keyWord");
        } else if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
        }
        setHideKeyboardOnTouch(R.id.view_shadow);
        initRepository();
        initAdapter();
        // Suggestions are requested as page 0 with 10 items per page.
        pageList.setPage(0);
        pageList.setPageSize(10);
        search(keyWord);
    }

    /**
     * Stores the key so that it is saved on recreation, then reuses the single pageList, so the
     * page and size set in initView carry over. The reply is handled by
     * searchCallback.showKeywords.
     */
    public void search(String key) {
        keyWord = key;
        pageList.setKeyWords(keyWord);
        searchRepository.fetchRelatedWords(pageList);
    }

    private SearchCallback searchCallback = new SearchCallback() {
        @Override
        public void showError(String errorInfo) {

        }

        @Override
        public void showKeywords(int activeIndex, List<String> data) {
            // Clearing and then adding replaces the whole list on each reply, so no old
            // suggestions remain next to new ones.
            suggestions.clear();
            suggestions.addAll(data);
            adapter.notifyDataSetChanged();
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

        @Override
        public void showResults(int activeIndex, int userId, List<SearchArticleResult> searchArticles
                , List<VInfo> searchVideos
                , List<GInfo> searchGoods
                , List<UserInfo> searchUsers
                , String errorInfo
                , int page
                , int pageSize) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageList = null;
        // The callback is detached from the wrapper before the wrapper reference is dropped.
        searchRepository.releaseCallback();
        searchRepository = null;
        adapter.setOnItemClickListener(null);
        adapter.releaseHolder();
        clearTouchListener(R.id.view_shadow);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("keyWord", keyWord);
    }
}
