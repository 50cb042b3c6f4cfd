/*
 * Receives feedback outcomes: a failure code and message, a loaded page of categories, or the
 * result of a submission.
 */
package feedback;

import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;

import java.util.List;

public interface FeedbackCallback {
    void onFailure(int resultCode, String message);

    void onCategoriesLoaded(int resultCode, List<FeedbackCategory> list, int page, int total);

    void onSubmitResult(int resultCode, String message, Object data);
}
