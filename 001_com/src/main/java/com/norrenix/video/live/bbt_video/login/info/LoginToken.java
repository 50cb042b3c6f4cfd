/*
 * Response model filled by JSON parsing. It has only getters, so the parser sets the fields, and
 * each field is null when the answer lacks that key.
 */
package com.norrenix.video.live.bbt_video.login.info;

/**
 * The "data" of a successful login answer: the session the later requests send in their headers.
 */
public class LoginToken {
    private String userId;
    private String token;
    private String cookie;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getCookie() {
        return cookie;
    }
}
