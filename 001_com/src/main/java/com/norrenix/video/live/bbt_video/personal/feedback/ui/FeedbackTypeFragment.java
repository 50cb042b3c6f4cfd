/*
 * Lets the user pick one of two feedback types, 0 through titleView and 1 through subtitleView,
 * and marks the picked row with a check drawable on its right. The starting type is read from
 * saved state first, then from the arguments written by newInstance, and onSaveInstanceState
 * writes it back under the same "feedbackType" key. A click moves the check mark, reports the type
 * to the host activity and then backs out of the screen. The listener is taken from the context in
 * onAttach and cleared in onDetach, so picks reach the activity only while the fragment is
 * attached.
 */
package com.norrenix.video.live.bbt_video.personal.feedback.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.base.BaseFragment;
import com.norrenix.video.live.bbt_video.personal.feedback.info.OnSelectFeedbackListener;
import com.norrenix.video.live.databinding.FragmentFeedbackTypeBinding;

import app.skin2.SkinColors;

public class FeedbackTypeFragment extends BaseFragment {

    private OnSelectFeedbackListener listener;
    private FragmentFeedbackTypeBinding binding;
    private Drawable checkedDrawable;

    private int feedbackType = 0;

    /**
     * The Object is cast to int, so it must hold an Integer; any other type throws
     * ClassCastException and null throws NullPointerException.
     */
    public static FeedbackTypeFragment newInstance(Object customCheckType) {
        Bundle bundle = new Bundle();
        bundle.putInt("feedbackType", (int) customCheckType);

        FeedbackTypeFragment fragment = new FeedbackTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131492979;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        binding = DataBindingUtil.bind(view);
        // Saved state is checked before the arguments; if neither holds a value, feedbackType
        // keeps its default of 0.
        if (bundle != null) {
            feedbackType = bundle.getInt("feedbackType");
        } else if (getArguments() != null) {
            feedbackType = getArguments().getInt("feedbackType");
        }

        checkedDrawable = SkinColors.getDrawable(2131624069);
        // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set to
        // the intrinsic size here; without this the check mark would not show at its proper size.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight());
        // A type other than 0 or 1 leaves both rows without a check mark until one is clicked.
        if (feedbackType == 0) {
            binding.titleView.setCompoundDrawables(null, null, checkedDrawable, null);
        } else if (feedbackType == 1) {
            binding.subtitleView.setCompoundDrawables(null, null, checkedDrawable, null);
        }
        binding.subtitleView.setOnClickListener(typeClickListener);
        binding.titleView.setOnClickListener(typeClickListener);
    }

    /**
     * Each click clears the mark on the other row, sets it on the clicked one, sends 0 or 1 to the
     * listener if one is attached, and then calls onBackPressed to leave the picker.
     */
    View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titleView:
                    binding.subtitleView.setCompoundDrawables(null, null, null, null);
                    binding.titleView.setCompoundDrawables(null, null, checkedDrawable, null);
                    if (listener != null) {
                        listener.onSelectType(0);
                    }
                    getActivity().onBackPressed();
                    break;
                case R.id.subtitleView:
                    binding.subtitleView.setCompoundDrawables(null, null, checkedDrawable, null);
                    binding.titleView.setCompoundDrawables(null, null, null, null);
                    if (listener != null) {
                        listener.onSelectType(1);
                    }
                    getActivity().onBackPressed();
                    break;
            }
        }

    };

    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnSelectFeedbackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onOkButtonPressed");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.subtitleView.setOnClickListener(null);
        binding.titleView.setOnClickListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, clicks no longer reach the old activity, because typeClickListener checks
        // listener for null.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("feedbackType", feedbackType);
    }
}
