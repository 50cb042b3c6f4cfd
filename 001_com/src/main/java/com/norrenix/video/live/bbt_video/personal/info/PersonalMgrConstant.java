/*
 * Gathers constants for editing profile fields: string keys, most of which match UserInfo field
 * names such as nickName, dept, hospital, sex, tel and email, and int codes 0 to 6, one for each
 * of the same seven fields.
 */
package com.norrenix.video.live.bbt_video.personal.info;

public class PersonalMgrConstant {

    public static final String TYPE_SET_NICKNAME = "nickName";
    public static final String TYPE_SET_DEPARTMENTS = "dept";
    public static final String TYPE_SET_HOSPITAL = "hospital";
    public static final String TYPE_SET_SEX = "sex";
    public static final String TYPE_SET_PHONE = "tel";
    public static final String TYPE_SET_EMAIL = "email";
    public static final String TYPE_SET_ADDRESS = "address";

    /**
     * The seven codes are all different, so a received code identifies exactly one field.
     */
    public static final int REQUEST_SET_NICKNAME = 0;
    public static final int REQUEST_SET_SEX = 1;
    public static final int REQUEST_SET_PHONE = 2;
    public static final int REQUEST_SET_ADDRESS = 3;
    public static final int REQUEST_SET_EMAIL = 4;
    public static final int REQUEST_SET_HOSPITAL = 5;
    public static final int REQUEST_SET_DEPARTMENTS = 6;

}
