/*
 * Report kind codes passed to the report screen as strings: REPORT_TYPE is the extra and
 * saved-state key under which ReportActivity reads the code, which then picks the upload module
 * and becomes the report's type.
 */
package com.norrenix.video.live.bbt_video.personal.report.info;

public class ReportType {
    /**
     * 举报的类型
     */
    public static final String REPORT_TYPE = "reportType";

    /**
     * 举报视频
     */
    public static final String REPORT_VIDEO = "1000";

    /**
     * 举报自媒体
     */
    public static final String REPORT_ARTICLE = "0000";

    /**
     * 举报视频评论
     */
    public static final String REPORT_VIDEO_COMMENT = "1001";
    /**
     * 举报视频回复评论
     */
    public static final String REPORT_VIDEO_REPLY_COMMENT = "1002";

    /**
     * 举报自媒体评论
     */
    public static final String REPORT_ARTICLE_COMMENT = "0001";
    /**
     * 举报自媒体回复评论
     */
    public static final String REPORT_ARTICLE_REPLY_COMMENT = "0002";
    /**
     * 举报用户
     */
    public static final String REPORT_USER = "2000";
}
