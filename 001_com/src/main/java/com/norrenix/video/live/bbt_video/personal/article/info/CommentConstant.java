/*
 * Groups the string keys for comment-related flags and actions as public constants, so every
 * reader and writer of a key refers to the same literal by name.
 */
package com.norrenix.video.live.bbt_video.personal.article.info;

public class CommentConstant {
    public static final String CAN_COMMENT = "can_comment";
    public static final String CAN_TO_ORIGINAL = "can_to_original";
    public static final String INTENT_COMMENT = "comment";
    public static final String INTENT_REPLY_COMMENT = "replyComment";
    public static final String INTENT_TO_COMMENT = "to_comment";
    public static final String IS_VIDEO_COMMENT = "is_video_comment";
}
