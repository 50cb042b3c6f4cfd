/*
 * Holds the feedback screen's public view references and the setActivity hook that the generated
 * subclass implements.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.feedback.FeedbackActivity;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final View feedbackView;
    /** feedbackView under the name the form uses: the cover shown while a submission runs. */
    @NonNull
    public final View loadingView;

    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentLayout, View feedbackView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both fields receive the same feedbackView argument, so the two names always refer to one
        // view.
        this.feedbackView = feedbackView;
        this.loadingView = feedbackView;
    }
    /**
     * The subclass's setVariable calls this for variable id 33.
     */
    public abstract void setActivity(@Nullable FeedbackActivity activity);
}
