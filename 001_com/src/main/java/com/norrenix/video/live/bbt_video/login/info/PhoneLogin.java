/*
 * Builds a phone or username login request. Setters store each value in a field and, for every
 * value except loginType, also in a RequestParams map. getParams renders that map as "/key/value"
 * path segments, and getParams2 renders it as a "?key=value&..." query string. release empties the
 * map so the object can be refilled.
 */
package com.norrenix.video.live.bbt_video.login.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;

import app.base.RequestHeaders;

public class PhoneLogin extends RequestHeaders implements Serializable
{
    private static final long serialVersionUID = -3524425563618358496L;

    private RequestParams requestParams = new RequestParams();

    private String authCode;

    private String deviceId;
    private String ip;
    private int loginType;
    private String password;
    private String tel;
    //  手机号或用户名
    private String userNameOrTel;

    public String getAuthCode()
    {
        return authCode;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getIp()
    {
        return ip;
    }

    public int getLoginType()
    {
        return loginType;
    }

    /**
     * Uses the same path format as the other request classes: each entry becomes "/key/value", and
     * an empty map yields "".
     */
    public String getParams()
    {
        StringBuffer sb = null;
        for(String key : requestParams.getParams().keySet())
        {
            String value = requestParams.getParams().get(key);
            if(sb == null)
            {
                sb = new StringBuffer();
            }
            sb.append("/");
            sb.append(key);
            sb.append("/");
            sb.append(value);
        }

        if(sb != null)
        {
            return sb.toString();
        }

        return "";
    }

    public String getParams2()
    {
        StringBuffer sb = null;
        for(String key : requestParams.getParams().keySet())
        {
            String value = requestParams.getParams().get(key);
            if(sb == null)
            {
                sb = new StringBuffer();
                sb.append("?");
            }
            else
            {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        if(sb != null)
        {
            return sb.toString();
        }

        return "";
    }

    public String getPassword()
    {
        return password;
    }

    public String getTel()
    {
        return tel;
    }

    public String getUserNameOrTel()
    {
        return userNameOrTel;
    }

    /**
     * Only the map is cleared; the fields keep their values.
     */
    public void release()
    {
        requestParams.getParams().clear();
    }

    /**
     * The code goes into the map under "verificationCode", not "authCode", so that key, not the
     * field name, appears in both formatted strings.
     */
    public void setAuthCode(String authCode)
    {
        this.authCode = authCode;
        requestParams.put("verificationCode", authCode);
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
        requestParams.put("deviceId", deviceId);
    }

    public void setIp(String ip)
    {
        this.ip = ip;
        requestParams.put("ip", ip);
    }

    /**
     * loginType stays out of the map, so neither formatter includes it.
     */
    public void setLoginType(int loginType)
    {
        this.loginType = loginType;
    }

    public void setPassword(String password)
    {
        this.password = password;
        requestParams.put("password", password);
    }

    public void setTel(String tel)
    {
        this.tel = tel;
        requestParams.put("tel", tel);
    }

    public void setUserNameOrTel(String userNameOrTel)
    {
        this.userNameOrTel = userNameOrTel;
        requestParams.put("userNameOrTel", userNameOrTel);
    }
}
