/*
 * Hosts article fragments in one container. onCreate sets an immersive status bar in day or night
 * style, then adds the first factory fragment under the tag "Fragment_Article". switchFragment
 * moves to another tag, putting each change on the back stack, and asking for "Fragment_Article"
 * pops the back stack instead. A swipe-back listener drops the search fragment's input focus when
 * a swipe starts. The listeners added in onCreate are removed in onDestroy.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrenix.video.live.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityMyArticleBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;
import com.norrenix.video.live.widget.swipback.SwipeBackLayout;

import factory.ArticleFragmentFactory;

import app.core.PreferenceHelper;

import app.timeutil.StatusBarUtils;

public class MyArticleActivity extends SwipeBackActivity implements FragmentManager.OnBackStackChangedListener {
    /**
     * Set only by switchFragment, so it stays null until the first switch.
     */
    private Fragment currentFragment;
    private ArticleFragmentFactory fragmentFactory;
    private FragmentManager fragmentManager;

    private SwipeBackLayout.SwipeListener swipeListener = new SwipeBackLayout.SwipeListener() {
        @Override
        public void onSwipeProgress(float fraction) {

        }

        @Override
        public void onSwipeStateChanged(int direction) {

        }

        @Override
        public void onSwipeStarted(int from) {
            // Clears search input focus as a swipe-back begins. Before any switch currentFragment
            // is null, so this does nothing.
            if (currentFragment instanceof SearchMyArticleFragment) {
                ((SearchMyArticleFragment) currentFragment).setInputFocus(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyArticleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_my_article);

        StatusBarUtils.setImmersive(this);
        if (PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            StatusBarUtils.applyNightMode(this);
        } else {
            StatusBarUtils.applyDayMode(this);
        }
        initFragments();
        getSwipeBackLayout().addSwipeListener(swipeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSwipeBackLayout().removeSwipeListener(swipeListener);
        // Removes the two listeners registered during creation.
        fragmentManager.removeOnBackStackChangedListener(this);

        fragmentManager = null;
        fragmentFactory = null;
        currentFragment = null;
    }

    /**
     * 获取界面及注册监听
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        fragmentFactory = new ArticleFragmentFactory();
        // The tag "Fragment_Article" is the one switchFragment treats as the way back to this
        // fragment.
        Fragment fragment = fragmentFactory.create(6, null);
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_container_frame, fragment, "Fragment_Article")
                .commit();
    }

    @Override
    public void onBackStackChanged() {
    }

    /**
     * 切换到指定tag的fragment
     */
    public void switchFragment(String fromTag, String toTag) {
        // An unknown toTag always gets a new factory type 7 fragment, whatever the tag. An
        // existing target that is already current is ignored.
        Fragment fromFragment = fragmentManager.findFragmentByTag(fromTag);
        Fragment toFragment = fragmentManager.findFragmentByTag(toTag);
        if (toFragment == null) {
            toFragment = fragmentFactory.create(7, null);
            currentFragment = toFragment;
            fragmentManager
                    .beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.fragment_container_frame, toFragment, toTag)
                    .commit();
        } else {
            if (currentFragment == toFragment) return;
            currentFragment = toFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (toTag.equals("Fragment_Article")) {
                // Pops the back stack rather than running the transaction begun above.
                fragmentManager.popBackStack();
            } else {
                if (!toFragment.isAdded()) {
                    // Both branches add to the back stack, so Back reverses the switch.
                    transaction.addToBackStack(null).add(R.id.fragment_container_frame, toFragment, toTag).commit();
                } else {
                    transaction.addToBackStack(null).show(toFragment).commit();
                }
            }

        }
    }
}
