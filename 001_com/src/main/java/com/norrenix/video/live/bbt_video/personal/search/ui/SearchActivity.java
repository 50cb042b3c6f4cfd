/*
 * Search screen that swaps three fragments in the fragment_content container, each added under its
 * tag: the initial search fragment, a connective fragment for typed text, and a result fragment.
 * After the first, each is added with a back-stack entry of the same name. Text changes move
 * between the initial and connective fragments. The search key or search icon calls performSearch,
 * which moves to the result fragment only when the presenter's addHistory accepts the keyword.
 * addSearchFragment must run before any switchFragment call, because it sets fragmentManager and
 * the factory.
 */
package com.norrenix.video.live.bbt_video.personal.search.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.PersonalPresenter;
import app.core.PreferenceHelper;
import app.timeutil.StatusBarUtils;

import com.norrenix.video.live.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivitySearchBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import factory.ArticleFragmentFactory;

import keyboard.KeyboardHelper;

public class SearchActivity extends SwipeBackActivity implements
        View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * 搜索管理
     */
    public PersonalPresenter searchManager;
    public ActivitySearchBinding binding;
    /**
     * 键盘事件管理类
     */
    private KeyboardHelper keyboardHelper;
    private FragmentManager fragmentManager;
    private ArticleFragmentFactory searchFragmentFactory;
    /**
     * Only afterTextChanged acts. Blank trimmed text returns to the initial fragment and hides the
     * delete button. Any other text shows the connective fragment, which is created on the first
     * character and refreshed with the new text on later ones.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(binding.keywordInput.getText().toString().trim())) {
                switchFragment(FRAGMENT_SEARCH_CONNECTIVE, FRAGMENT_SEARCH);
                binding.deleteButton.setVisibility(View.GONE);
            } else {
                switchFragment(FRAGMENT_SEARCH, FRAGMENT_SEARCH_CONNECTIVE);
                binding.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    };
    private String keyWord;
    private boolean isSearchMode = false;

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    private void initSearchManager() {
        searchManager = new PersonalPresenter();
    }

    /**
     * 添加搜索的Fragment
     */
    private void addSearchFragment() {
        fragmentManager = getSupportFragmentManager();
        searchFragmentFactory = new ArticleFragmentFactory();
        // Factory code 20 builds the initial fragment. It is added without a back-stack entry, so
        // popping the whole stack leaves it in place.
        Fragment fragment = searchFragmentFactory.createFragment(20, null);
        fragmentManager.beginTransaction().add(R.id.fragment_content,
                fragment, FRAGMENT_SEARCH).commitAllowingStateLoss();
    }

    private void initKeyboardListener() {
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // When the keyboard reappears with non-blank text, for example after a search, the
                // connective fragment is shown again, or refreshed if it is already current.
                if (!TextUtils.isEmpty(binding.keywordInput.getText().toString().trim())) {
                    switchFragment(FRAGMENT_SEARCH, FRAGMENT_SEARCH_CONNECTIVE);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {

            }
        });
    }

    public void performSearch() {
        // Stored in the keyWord field because addFragment and switchFragment read that field, not
        // the input, when they build the result fragment.
        keyWord = binding.keywordInput.getText().toString().trim();
        // The result page is shown only when addHistory accepts the keyword. Otherwise nothing
        // happens.
        if (searchManager.addHistory(keyWord)) {
            switchFragment(FRAGMENT_SEARCH_CONNECTIVE, FRAGMENT_SEARCH_RESULT);
        }
    }

    /**
     * 设置焦点
     *
     * @param focus
     */
    protected void setInputFocus(boolean focus) {
        if (focus) {
            // Deferred 50 ms on the input's message queue, so focus and the keyboard are requested
            // after the current pass, such as the rest of onCreate, has finished.
            binding.keywordInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.keywordInput.setFocusable(true);
                    binding.keywordInput.requestFocus();
                    showKeyboard(binding.keywordInput);
                }
            }, 50);
        } else {
            binding.keywordInput.clearFocus();
            hideKeyboard(binding.keywordInput);
        }
    }

    /**
     * 切换搜索界面
     *
     * @param curFragmentTag
     * @param nextFragmentTag
     */
    public void switchFragment(String curFragmentTag, String nextFragmentTag) {
        // Tags also name back-stack entries, so each fragment is looked up by the tag it was added
        // with.
        Fragment fragment = fragmentManager.findFragmentByTag(nextFragmentTag);// 根据标签查找
        if (null == fragment) {
            // First visit to this tag: addFragment builds the fragment from the current tag, and
            // it is committed with a back-stack entry. For example, the first typed character
            // calls switchFragment(SEARCH, CONNECTIVE) and adds a factory-21 fragment holding the
            // trimmed text.
            fragment = addFragment(curFragmentTag);
            fragmentManager.beginTransaction().addToBackStack(nextFragmentTag)
                    .add(R.id.fragment_content, fragment, nextFragmentTag)
                    .commitAllowingStateLoss();// 显示
        } else {
            Fragment currentFragment = fragmentManager
                    .findFragmentById(R.id.fragment_content);
            // Compares the fragment now in the container with the target by identity.
            if (currentFragment != fragment) {
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction();
                if (nextFragmentTag.equals(FRAGMENT_SEARCH)) {
                    // Returning to the initial fragment pops every back-stack entry, which removes
                    // the connective and result fragments and leaves the one added without an
                    // entry.
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (!fragment.isAdded()) {
                    transaction.addToBackStack(nextFragmentTag)
                            .add(R.id.fragment_content, fragment, nextFragmentTag)
                            .commitAllowingStateLoss(); // add下一个到Activity中
                } else {
                    // Found by tag and still added: instead of showing the old result fragment,
                    // the stack is cleared and a new factory-22 fragment is built for the current
                    // keyWord, so a repeated search gets fresh results.
                    if (curFragmentTag.equals(FRAGMENT_SEARCH_CONNECTIVE)
                            && nextFragmentTag.equals(FRAGMENT_SEARCH_RESULT)) {
                        //从联想搜索切换到搜索详情
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        transaction.addToBackStack(nextFragmentTag)
                                .add(R.id.fragment_content,
                                        searchFragmentFactory.createFragment(22, keyWord),
                                        nextFragmentTag).commitAllowingStateLoss();
                    } else {
                        // Any other found and added fragment is shown as it is, with a new
                        // back-stack entry.
                        transaction.addToBackStack(nextFragmentTag).show(fragment)
                                .commitAllowingStateLoss(); // 显示下一个
                    }
                }
            }else {
                //要切换的fragment已是当前显示的，若为联想界面则刷新列表
                if(fragmentManager.findFragmentById(
                        R.id.fragment_content) instanceof SearchConnectiveFragment){
                    SearchConnectiveFragment instance = (SearchConnectiveFragment) fragmentManager.findFragmentById(
                            R.id.fragment_content);
                    if(instance!=null){
                        instance.search(binding.keywordInput.getText().toString().trim());
                    }
                }
            }
        }
    }

    private static final String FRAGMENT_SEARCH = "Fragment_Search";
    private static final String FRAGMENT_SEARCH_CONNECTIVE = "Fragment_Search_Connective";
    private static final String FRAGMENT_SEARCH_RESULT = "Fragment_Search_Result";

    /**
     * Builds the fragment for the tag being left. The initial tag or any unknown tag gives a
     * factory-21 fragment with the trimmed input. The connective tag gives a factory-22 fragment
     * with keyWord and also pops the top back-stack entry, so the new fragment takes the
     * connective one's place on the stack.
     */
    private Fragment addFragment(String curFragmentTag) {
        Fragment fragment;
        if (curFragmentTag.equals(FRAGMENT_SEARCH)) {
            fragment = searchFragmentFactory.createFragment(
                    21,
                    binding.keywordInput.getText().toString().trim());
        } else if (curFragmentTag.equals(FRAGMENT_SEARCH_CONNECTIVE)) {
            fragment = searchFragmentFactory.createFragment(
                    22,
                    keyWord);
            fragmentManager.popBackStack();
        } else {
            fragment = searchFragmentFactory.createFragment(
                    21,
                    binding.keywordInput.getText().toString().trim());
        }
        return fragment;
    }

    /**
     * 清空搜索关键字
     *
     * @param view
     */
    public void deleteKeyWord(View view) {
        binding.keywordInput.setText("");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the focus is cleared and the keyboard hidden as the activity
        // closes.
        setInputFocus(false);
    }

    @Override
    public void onBackPressed() {
        // With search mode on, non-blank text and more than one back-stack entry, the top entry is
        // popped before the default back handling runs.
        if (isSearchMode) {
            if (!TextUtils.isEmpty(binding.keywordInput.getText().toString().trim())) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStack(null, 0);
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        binding.setActivity(this);
        StatusBarUtils.setTranslucent(this);
        if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setLightMode(this);
        }
        // The translucent status bar lets content draw beneath it, so the result layout is pushed
        // down by the status bar height.
        FrameLayout.LayoutParams statusBarSize = (FrameLayout.LayoutParams) binding.resultLayout.getLayoutParams();
        statusBarSize.topMargin = StatusBarUtils.getStatusBarHeight(BBT_Video_ApplicationWrapper.getApplicationContext());
        binding.resultLayout.setLayoutParams(statusBarSize);
        // Order matters: addSearchFragment sets the fragmentManager and factory that
        // switchFragment uses, and setInputFocus comes last, after the initial fragment is
        // committed.
        bindListeners();
        initSearchManager();
        initKeyboardListener();
        addSearchFragment();
        setInputFocus(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper.release();
        keyboardHelper = null;
        searchManager.release();
        binding.keywordInput.setOnEditorActionListener(null);
        binding.keywordInput.addTextChangedListener(null);
        textWatcher = null;
        fragmentManager.isDestroyed();
        fragmentManager = null;
        searchFragmentFactory = null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the IME search action; returning false for other actions leaves them to
        // the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 取出输入框中的内容
            performSearch();
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Only back_action and search_icon have cases; any other view registered here does nothing
        // on click.
        switch (v.getId()) {
            case R.id.back_action:
                finish();
                break;
            case R.id.search_icon:
                performSearch();
                break;
        }
    }

    protected void bindListeners() {
        binding.keywordInput.setOnEditorActionListener(this);
        binding.keywordInput.addTextChangedListener(textWatcher);
        binding.searchIcon.setOnClickListener(this);
        binding.emptyText.setOnClickListener(this);
    }
}
