/*
 * Shared static values for the audit screens: two integer kinds, two string keys and three string
 * status codes, none final.
 */
package com.norrenix.video.live.bbt_video.personal.audit.info;

public class AuditConstant {
    public static int AUDIT_ARTICLE = 0;
    public static int AUDIT_REPORT = 1;
    public static String AUDIT_TYPE = "audit_type";
    public static String AUDIT_ARTICLE_ID = "auditArticleId";
    public static String ALL = "-1";
    public static String WAITING_AUDIT = "0";
    public static String ALREADY_AUDIT = "1";
}
