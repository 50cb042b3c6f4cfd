/*
 * Hands the tapped row's view, its list position and the category object shown there to one
 * handler.
 */
package listener;

import android.view.View;

import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;

/**
 * A row of the feedback category list was tapped.
 */
public interface CategoryClickListener {
    void onCategoryClick(View view, int position, FeedbackCategory category);
}
