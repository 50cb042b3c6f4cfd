/*
 * Provides a search screen within MyArticleActivity that records keywords in a history shown as
 * tags. Searching through the button or the keyboard's search action hands the trimmed text to
 * PersonalPresenter.addHistory. The presenter answers through the SearchCallback methods: onSaved
 * and onHistoryChanged both reload the history, and showHistory copies it into the list the tag
 * adapter wraps. Clearing goes through a confirm dialog. Back switches the activity to its article
 * fragment. The soft keyboard is shown on resume and hidden on stop, back, clear and search.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.flowlayout.FlowLayout;
import com.norrenix.video.flowlayout.TagAdapter;
import com.norrenix.video.flowlayout.TagFlowLayout;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.search.info.SearchArticleResult;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.FragmentSearchMyArticleBinding;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchCallback;

import app.timeutil.StatusBarUtils;
import util.ToastUtils2;

import app.skin2.SkinColors;

import app.base.PersonalPresenter;

import dialog.ConfirmDialog;

public class SearchMyArticleFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, SearchCallback {
    private FragmentSearchMyArticleBinding binding;
    private MyArticleActivity activity;
    private TagAdapter<SearchHistoryBean> historyAdapter;
    private EditText searchInput;
    private TagFlowLayout historyTagLayout;
    private RelativeLayout historyContainer;
    private ImageView backButton;
    private ImageView clearHistoryButton;
    private TextView searchButton;
    private ConfirmDialog clearHistoryDialog;
    private PersonalPresenter presenter;
    private List<SearchHistoryBean> history = new ArrayList<>();
    /**
     * Confirm asks the presenter to clear the history and then closes the dialog; cancel only
     * closes it.
     */
    ConfirmDialog.ConfirmDialogListener clearHistoryListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            presenter.clearHistory();
            clearHistoryDialog.dismiss();
        }

        @Override
        public void cancel() {
            clearHistoryDialog.dismiss();
        }
    };


    /**
     * The adapter wraps the history field, which showHistory refills in place. Each entry becomes
     * one tag view inflated from search_keyword and showing the entry's content. bindViews must
     * have set historyTagLayout before this runs.
     */
    private void setupHistoryAdapter() {
        historyAdapter = new TagAdapter<SearchHistoryBean>(history) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.search_keyword, historyTagLayout,
                        false);
                tv.setText(s.getContent());
                return tv;
            }
        };
        historyTagLayout.setAdapter(historyAdapter);
    }

    /**
     * Registers this fragment as the search callback before requesting history, so that the reply
     * can reach showHistory.
     */
    private void setupPresenter() {
        presenter = new PersonalPresenter();
        presenter.setSearchCallback(this);
        presenter.loadHistory();
    }


    private void bindViews(View view) {
        searchInput = view.findViewById(R.id.search_key);
        historyTagLayout = view.findViewById(R.id.search_history);
        backButton = view.findViewById(R.id.tv_back);
        historyContainer = view.findViewById(R.id.rl_history);
        clearHistoryButton = view.findViewById(R.id.iv_delete);
        searchButton = view.findViewById(R.id.tv_search);
    }

    /**
     * Inserts a white view as high as the status bar at index 0 of articleContainer, so it sits
     * before the other children.
     */
    private void addStatusBarView() {
        View statusBarView = new View(getActivity());
        statusBarView.setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.height = StatusBarUtils.getStatusBarHeight(getActivity());
        binding.articleContainer.addView(statusBarView, 0, param);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_my_article;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Both arguments are cast to String, so a non-String value throws ClassCastException, while
     * null is stored as null.
     */
    public static SearchMyArticleFragment newInstance(Object param1, Object param2) {
        SearchMyArticleFragment fragment = new SearchMyArticleFragment();
        Bundle args = new Bundle();
        args.putString("param1", (String) param1);
        args.putString("param2", (String) param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        binding.setFragment(this);
        bindViews(view);
        addStatusBarView();

        activity = (MyArticleActivity) getActivity();
        setupPresenter();
        setInputFocus(true);
        setupHistoryAdapter();
    }

    @Override
    protected void initData() {
        searchInput.setOnEditorActionListener(this);
        backButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void showError(String error) {
        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), error);
    }

    @Override
    public void showHistory(List<SearchHistoryBean> hs) {
        history.clear();
        history.addAll(hs);
        historyAdapter.notifyDataChanged();
        if (hs.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                setInputFocus(false);
                activity.switchFragment("Fragment_SEARCH_Article", "Fragment_Article");
                break;
            case R.id.iv_delete:
                // The dialog is built only on the first tap and reused afterwards. The keyboard is
                // hidden before it is shown.
                if (clearHistoryDialog == null) {
                    clearHistoryDialog = new ConfirmDialog(getActivity());
                    clearHistoryDialog.bindActivity(getActivity());
                    clearHistoryDialog.setTitleText(getString(R.string.hint_clear_history));
                    clearHistoryDialog.setMessageText("");
                    clearHistoryDialog.setConfirmText(getString(R.string.clear));
                    clearHistoryDialog.setConfirmDialogListener(clearHistoryListener);
                }
                setInputFocus(false);
                clearHistoryDialog.show();
                break;
            case R.id.tv_search:
                setInputFocus(false);
                // The text is trimmed but not checked, so a blank input is still passed to
                // addHistory.
                presenter.addHistory(searchInput.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearHistoryListener = null;
        activity = null;
        presenter.release();
        presenter = null;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the search action, so any other editor action keeps its default
        // handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            setInputFocus(false);
            presenter.addHistory(searchInput.getText().toString().trim());
            handled = true;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        setInputFocus(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        setInputFocus(false);
    }

    @Override
    public void onHistoryChanged() {
        presenter.loadHistory();
    }

    /**
     * Showing sets focusability, requests focus, and then forces the soft keyboard 100 ms later
     * through a runnable posted on the input view. Hiding clears focus and closes the keyboard
     * using the input's window token.
     */
    protected void setInputFocus(boolean isFocus) {
        if (isFocus) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) BBT_Video_ApplicationWrapper.getApplicationContext().getSystemService(Context
                                    .INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                }
            }, 100);
        } else {
            searchInput.clearFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) BBT_Video_ApplicationWrapper.getApplicationContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Empty: this screen only records history and does not show results.
     */
    @Override
    public void showResults(int t, int i, List<SearchArticleResult> searchArticleResults, List<VInfo> vInfos, List<GInfo> searchGoodsResults, List<UserInfo> userInfos, String searchKey, int count, int goodsCount) {

    }


    @Override
    public void showKeywords(int t, List<String> cs) {

    }

    @Override
    public void onSaved() {
        presenter.loadHistory();
    }
}
