/*
 * Getter-only model filled by JSON parsing. Every value is kept as a string exactly as received,
 * and a missing key leaves its field null.
 */
package com.norrenix.video.live.bbt_video.login.info;

/**
 * The WeChat tokens the server returns as "thirdPartyData" after exchanging an auth code, kept
 * in the preferences so a later login can reuse them. Field names are the JSON keys.
 */
public class WxLoginReturnData {
    private String openid;
    private String access_token;
    /**
     * A string, not a number; a caller that needs the lifetime has to parse it.
     */
    private String expires_in;
    private String refresh_token;
    private String scope;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }
}
