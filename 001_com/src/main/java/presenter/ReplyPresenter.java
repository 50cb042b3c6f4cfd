/*
 * VideoCommentPresenter implements it by forwarding to its comment base class. Callers set both
 * callbacks before loading or posting, and call release when done.
 */
package presenter;

import app.base.CommentContract;

/**
 * Replies of one video comment: loading them page by page and posting a reply.
 */
public interface ReplyPresenter {

    void loadReplies(int page, int pageSize, String commentId);

    void submitReply(int type, String ifrom, String cid, String reply, String uid,
                     String content, int page, int pageSize);

    void setLoadCallback(CommentContract.LoadCallback callback);

    void setSubmitCallback(CommentContract.SubmitCallback callback);

    void release();
}
