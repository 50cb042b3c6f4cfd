/*
 * Gathers the fields for a registration or password-reset request: phone, email, passwords,
 * verification code and a generic key/value pair. Each setter value except type is copied into a
 * RequestParams map. getParams renders the map as "/key/value" path segments, and release empties
 * it for reuse while the fields stay set.
 */
package com.norrenix.video.live.bbt_video.login.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;

public class RegOrResetPwd implements Serializable
{
    private RequestParams requestParams = new RequestParams();

    private String deviceId;
    private String email;
    private String ip;
    private String key;
    private String newPwd;
    private String password;
    private String tel;
    private int type;
    private String uid;
    private String value;
    private String verificationCode;

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getEmail()
    {
        return email;
    }

    public String getIp()
    {

        return ip;
    }

    public String getKey()
    {
        return key;
    }

    public String getNewPwd()
    {
        return newPwd;
    }

    /**
     * Inside this loop, key and value are local variables that hide the fields of the same names,
     * so everything appended comes from the map. For example, setKey("k") and setValue("v") give
     * "/key/k/value/v" in that iteration order. An empty map yields "".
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

    public String getPassword()
    {
        return password;
    }

    public String getTel()
    {
        return tel;
    }

    public int getType()
    {
        return type;
    }

    public String getUid()
    {
        return uid;
    }

    public String getValue()
    {
        return value;
    }

    public String getVerificationCode()
    {
        return verificationCode;
    }

    public void release()
    {
        requestParams.getParams().clear();
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
        requestParams.put("deviceId", deviceId);
    }

    public void setEmail(String email)
    {
        this.email = email;
        requestParams.put("email", email);
    }

    public void setIp(String ip)
    {
        this.ip = ip;
        requestParams.put("ip", ip);
    }

    /**
     * Stored under the literal key "key", just as setValue uses "value", so the pair appears as
     * two separate path segments.
     */
    public void setKey(String key)
    {
        this.key = key;
        requestParams.put("key", key);
    }

    public void setNewPwd(String newPwd)
    {
        this.newPwd = newPwd;
        // newPwd and password use separate keys, so both appear when both are set.
        requestParams.put("newPwd", newPwd);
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

    /**
     * type is kept only as a field; it never enters the map, so getParams omits it.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
        requestParams.put("uid", uid);
    }

    public void setValue(String value)
    {
        this.value = value;
        requestParams.put("value", value);
    }

    public void setVerificationCode(String verificationCode)
    {
        this.verificationCode = verificationCode;
        requestParams.put("verificationCode", verificationCode);
    }
}
