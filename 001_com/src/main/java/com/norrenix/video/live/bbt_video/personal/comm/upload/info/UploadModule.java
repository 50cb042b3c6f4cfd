/*
 * Gathers the module names sent with an image upload as string constants, and picks the report
 * module from a report type string by its first character.
 */
package com.norrenix.video.live.bbt_video.personal.comm.upload.info;

/**
 * The "module" field of an image upload: tells the server what the image belongs to.
 */
public class UploadModule {
    public static final String ARTICLE = "article";
    public static final String AVATAR = "avatar";
    public static final String FEEDBACK = "feedback";
    public static final String LIVE = "live";
    public static final String LOGOFF = "logoff";

    /**
     * Report images go to the module of what is reported, read from the first digit of the report
     * type: "0…" an article, "1…" a video, "2…" a user.
     */
    public static String getReportUploadModule(String reportType) {
        // Only the first character is tested. For example "15" gives report_video and "27" gives
        // report_user, while null or any other start falls through to report_article.
        if (reportType != null && reportType.startsWith("1")) {
            return "report_video";
        } else if (reportType != null && reportType.startsWith("2")) {
            return "report_user";
        }
        return "report_article";
    }
}
