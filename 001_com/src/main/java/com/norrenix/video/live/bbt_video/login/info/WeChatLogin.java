/*
 * Carries everything gathered for a login: a login code, tokens and their scope, identifiers, a
 * phone number and profile data, plus a device id and IP. Each setter stores its value in a field
 * and in a RequestParams map under the field's name, and getParams renders that map as
 * "/key/value" segments. The object can also be serialized or parceled between Android components,
 * with writeToParcel and the Parcel constructor sharing one field order. Create it with the
 * no-argument constructor and fill it with setters before using getParams or release.
 */
package com.norrenix.video.live.bbt_video.login.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;

public class WeChatLogin implements Serializable, Parcelable
{
    private static final long serialVersionUID = -3560829634954065609L;

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only sizes a
     * typed array.
     */
    public static final Creator<WeChatLogin> CREATOR = new Creator<WeChatLogin>()
    {
        @Override
        public WeChatLogin createFromParcel(Parcel in)
        {
            return new WeChatLogin(in);
        }

        @Override
        public WeChatLogin[] newArray(int size)
        {
            return new WeChatLogin[size];
        }
    };

    private String code; // 微信登录的 code
    private String uid;

    private String openid;
    private String accessToken; // 微信用户登录令牌
    private String expiresIn; // accessToken的有效期
    private String refreshToken; // 用于刷新令牌的参数
    private String scope; // 作用域
    private String unionid;
    private String tel; // 手机号

    private String sex;
    private String nickname;
    private String avatar;
    private String province;
    private String city;
    private String ip;
    private String deviceId;

    // Only created by the no-argument constructor; not restored from a parcel
    private RequestParams requestParams;

    public WeChatLogin()
    {
        requestParams = new RequestParams();
    }

    /**
     * Reads sixteen strings, from code to deviceId, in the exact order writeToParcel writes them.
     * A new field must be added at the same position on both sides, or every later field receives
     * its neighbour's value.
     */
    protected WeChatLogin(Parcel in)
    {
        code = in.readString();
        uid = in.readString();
        openid = in.readString();
        accessToken = in.readString();
        expiresIn = in.readString();
        refreshToken = in.readString();
        scope = in.readString();
        unionid = in.readString();
        tel = in.readString();
        sex = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        province = in.readString();
        city = in.readString();
        ip = in.readString();
        deviceId = in.readString();
    }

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

    public String getCode()
    {
        return code;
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

    public String getNickname()
    {
        return nickname;
    }

    public String getOpenid()
    {
        return openid;
    }

    /**
     * Each entry becomes "/key/value" in the map's iteration order. For example, code "c1" then
     * uid "u1" give "/code/c1/uid/u1", and nothing set yields "" rather than a bare slash. Only
     * values that passed through a setter appear.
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

    public String getUid()
    {
        return uid;
    }

    public String getUnionid()
    {
        return unionid;
    }

    /**
     * Empties the map only; the fields, getters and parceled data are unchanged, so getParams
     * returns "" until setters are called again.
     */
    public void release()
    {
        requestParams.getParams().clear();
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
        // accessToken, expiresIn, refreshToken and scope each get their own key, so all four
        // appear in getParams once set.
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

    public void setCode(String code)
    {
        this.code = code;
        requestParams.put("code", code);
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

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
        // The key is "nickname" in lower case, unlike the "nickName" key BindPhoneNumber uses for
        // the same kind of value.
        requestParams.put("nickname", nickname);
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
        // Uses the same "tel" key as BindPhoneNumber and PhoneLogin.
        requestParams.put("tel", tel);
    }

    public void setUid(String uid)
    {
        this.uid = uid;
        // uid is both put into the map and written to the parcel, so it survives a parcel round
        // trip as a field.
        requestParams.put("uid", uid);
    }

    public void setUnionid(String unionid)
    {
        this.unionid = unionid;
        requestParams.put("unionid", unionid);
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel contains only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(code);
        dest.writeString(uid);
        dest.writeString(openid);
        dest.writeString(accessToken);
        dest.writeString(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(scope);
        dest.writeString(unionid);
        dest.writeString(tel);
        dest.writeString(sex);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(ip);
        dest.writeString(deviceId);
    }
}
