/*
 * Defines a paged comment feed that loads a head comment with its replies and posts new comments,
 * reporting results to callbacks registered through the two setters until release drops them.
 */
package app.base;

import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;

import java.util.List;

public interface CommentContract {
    interface LoadCallback {
        /**
         * CommentPresenter passes null for headComment when the response holds no head comment.
         */
        void onLoadSuccess(CommentsInfo headComment, List<CommentsInfo> replys, int page, int totalPages);

        void onLoadError(String error);
    }

    interface SubmitCallback {
        void onSubmitSuccess();

        void onSubmitError(String error);
    }

    void loadComments(int page, int pageSize, String id);

    void submitComment(int type, String ifrom, String cid, String reply, String uid,
                       String content, int page, int pageSize);

    void setCommentListener(LoadCallback commentListener);

    void setActionListener(SubmitCallback actionListener);

    void release();
}
