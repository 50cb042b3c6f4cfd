/*
 * Collects the fields of a phone-binding request. Each value set through a setter is also copied
 * into a RequestParams map, which getParams turns into a path string. Callers fill it with
 * setters, read getParams, and may call release to empty the map for reuse. The public fields can
 * also be written directly, but such writes never reach the map and so never reach getParams.
 */
package com.norrenix.video.live.bbt_video.login.info;

import com.norrenix.video.live.utils.http.RequestParams;

public class BindPhoneNumber
{
    /**
     * Holds only the values passed through the setters; each setter writes under a key equal to
     * its field name.
     */
    private RequestParams requestParams = new RequestParams();

    public String accessToken;
    public String avatar;
    public String city;
    public String deviceId;
    public String expiresIn;
    public String ip;
    public String nickName;
    public String openid;
    public String province;
    public String refreshToken;
    public String scope;
    public String sex;
    public String tel;
    public int type;
    public String unionid;
    public String verificationCode;

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public String getCity()
    {
        return city;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getExpiresIn()
    {
        return expiresIn;
    }

    public String getIp()
    {
        return ip;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getOpenid()
    {
        return openid;
    }

    /**
     * Walks the map and appends "/key/value" for every entry, in the map's iteration order. For
     * example, tel "123" and type 1 give "/tel/123/type/1" when iterated in that order. The buffer
     * is created only on the first entry, so an empty map returns "" rather than a lone separator.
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

    public String getProvince()
    {
        return province;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public String getScope()
    {
        return scope;
    }

    public String getSex()
    {
        return sex;
    }

    public String getTel()
    {
        return tel;
    }

    public int getType()
    {
        return type;
    }

    public String getUnionid()
    {
        return unionid;
    }

    public String getVerificationCode()
    {
        return verificationCode;
    }

    /**
     * Empties the map but leaves the fields untouched, so the getters still return the old values
     * while getParams returns "" until setters run again.
     */
    public void release()
    {
        requestParams.getParams().clear();
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
        requestParams.put("accessToken", accessToken);
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
        requestParams.put("avatar", avatar);
    }

    public void setCity(String city)
    {
        this.city = city;
        requestParams.put("city", city);
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
        requestParams.put("deviceId", deviceId);
    }

    public void setExpiresIn(String expiresIn)
    {
        this.expiresIn = expiresIn;
        requestParams.put("expiresIn", expiresIn);
    }

    public void setIp(String ip)
    {
        this.ip = ip;
        requestParams.put("ip", ip);
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
        requestParams.put("nickName", nickName);
    }

    public void setOpenid(String openid)
    {
        this.openid = openid;
        requestParams.put("openid", openid);
    }

    public void setProvince(String province)
    {
        this.province = province;
        requestParams.put("province", province);
    }

    public void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
        requestParams.put("refreshToken", refreshToken);
    }

    public void setScope(String scope)
    {
        this.scope = scope;
        requestParams.put("scope", scope);
    }

    public void setSex(String sex)
    {
        this.sex = sex;
        requestParams.put("sex", sex);
    }

    public void setTel(String tel)
    {
        this.tel = tel;
        requestParams.put("tel", tel);
    }

    /**
     * The int goes through the int overload of put, yet getParams reads every value back as a
     * String.
     */
    public void setType(int type)
    {
        this.type = type;
        requestParams.put("type", type);
    }

    public void setUnionid(String unionid)
    {
        this.unionid = unionid;
        requestParams.put("unionid", unionid);
    }

    public void setVerificationCode(String verificationCode)
    {
        this.verificationCode = verificationCode;
        // Stored under "verificationCode", the same key PhoneLogin's setAuthCode uses for its
        // code.
        requestParams.put("verificationCode", verificationCode);
    }
}
