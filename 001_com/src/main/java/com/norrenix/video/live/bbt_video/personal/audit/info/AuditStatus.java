/*
 * Holds string codes for audit-status filters, with "-1" meaning all statuses.
 */
package com.norrenix.video.live.bbt_video.personal.audit.info;

/**
 * 审核状态
 */

public class AuditStatus {
    public static String ALL = "-1"; // 全部
    public static String WAITING_AUDIT = "0"; // 待审核
    public static String ALREADY_AUDIT = "1"; // 已审核
}
