/*
 * Hosts the feedback screen: a FeedbackFragment in the contrainer view, with more fragments
 * stacked on top through onFragmentChanged. Each fragment is tagged with its class simple name.
 * The activity finds FeedbackFragment by that tag to forward category and type selections and to
 * reload categories when going back. FeedbackFragment is the first back-stack entry, and backing
 * out of it finishes the activity rather than leaving an empty container.
 */
package com.norrenix.video.live.bbt_video.personal.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.base.BaseSwipeBackFragment;
import com.norrenix.video.live.bbt_video.base.imagewatcher.ImageWatcherActivity;
import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;
import com.norrenix.video.live.bbt_video.personal.feedback.info.OnSelectFeedbackListener;
import com.norrenix.video.live.bbt_video.personal.feedback.ui.FeedbackFragment;
import com.norrenix.video.live.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends ImageWatcherActivity implements BaseSwipeBackFragment.OnFragmentChangeListener,
        OnSelectFeedbackListener, View.OnClickListener {
    private FragmentManager fragmentManager;
    public ActivityFeedbackBinding binding;
    private FeedbackFragment feedbackFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setActivity(this);
        setTitleRes(R.string.title_bar_text_feedback);
        backButton.setOnClickListener(this);
        // On a fresh start the fragment is created. After recreation the fragment manager has
        // already restored it, so only the reference is looked up and no second copy is added.
        if (savedInstanceState == null) {
            showFeedbackFragment();
        } else {
            fragmentManager = getSupportFragmentManager();
            feedbackFragment = (FeedbackFragment) fragmentManager.findFragmentByTag(FeedbackFragment.class.getSimpleName());
        }
        if(imageWatcherHelper != null){
            imageWatcherHelper.prepare();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    private void showFeedbackFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Any earlier instance is removed and its back-stack entry popped before the new one is
        // added, so only one FeedbackFragment carries the tag.
        if (feedbackFragment != null) {
            fragmentManager.beginTransaction().remove(feedbackFragment).commit();
            fragmentManager.popBackStack();
            feedbackFragment = null;
        }
        feedbackFragment = FeedbackFragment.newInstance(null);
        fragmentManager.beginTransaction().add(R.id.contrainer, feedbackFragment, feedbackFragment.getClass().getSimpleName()).addToBackStack(feedbackFragment.getClass().getSimpleName()).commit();
    }

    @Override
    public void onFragmentChanged(Fragment current, Fragment target) {
        // The current fragment is hidden, not removed, so popping the back stack shows it again
        // with its state kept.
        fragmentManager.beginTransaction().add(R.id.contrainer, target, target.getClass().getSimpleName()).hide(current).addToBackStack(target.getClass().getSimpleName()).commit();
    }

    @Override
    public void getCategory() {
        // Looked up by tag each time rather than through the field, so the instance the fragment
        // manager holds is used even after recreation.
        FeedbackFragment feedbackFragment = (FeedbackFragment) fragmentManager.findFragmentByTag(FeedbackFragment.class.getSimpleName());
        if (feedbackFragment != null) {
            feedbackFragment.loadCategoriesIfNeeded();
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry left, only FeedbackFragment is showing. Popping it would leave the
        // container empty, so the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        // A stacked fragment is being popped back to FeedbackFragment, so it is asked to reload
        // its categories if needed before the pop.
        getCategory();
        super.onBackPressed();
    }

    @Override
    public void onSelectCategory(FeedbackCategory category) {
        FeedbackFragment feedbackFragment = (FeedbackFragment) fragmentManager.findFragmentByTag(FeedbackFragment.class.getSimpleName());
        if (feedbackFragment != null) {
            feedbackFragment.setCategory(category);
        }
    }

    @Override
    public void onSelectType(int level) {
        FeedbackFragment feedbackFragment = (FeedbackFragment) fragmentManager.findFragmentByTag(FeedbackFragment.class.getSimpleName());
        if (feedbackFragment != null) {
            feedbackFragment.setType(level);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title-bar back button goes through the same back-stack handling as the system back
        // key.
        if(id == R.id.image_back) {
            onBackPressed();
        }
    }

}
