/*
 * Holds the parameter keys for department name and department code.
 */
package com.norrenix.video.live.bbt_video.player.info;

public class PlayerMgrConstant {
    /*部门名称参数键*/
    public static final String DEPT_NAME = "deptName";
    /*部门编码*/
    public static final String DEPT_CODE = "deptCode";
}
