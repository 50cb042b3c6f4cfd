/*
 * Holds a login user's profile (openid, sex, nickname, avatar) plus a device id and IP. Setter
 * values are copied into a RequestParams map that getParams renders as "/key/value" segments. The
 * object can be written to a Parcel or serialized to travel between Android components, and
 * writeToParcel and the Parcel constructor must handle the fields in one shared order. Build it
 * with the no-argument constructor and setters before calling getParams or release.
 */
package com.norrenix.video.live.bbt_video.login.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;

public class QQLogin implements Serializable, Parcelable
{
    private static final long serialVersionUID = -6986686744244716457L;

    /**
     * Android calls createFromParcel to rebuild an instance from the bytes writeToParcel produced,
     * and newArray to allocate typed arrays.
     */
    public static final Creator<QQLogin> CREATOR = new Creator<QQLogin>()
    {
        @Override
        public QQLogin createFromParcel(Parcel in)
        {
            return new QQLogin(in);
        }

        @Override
        public QQLogin[] newArray(int size)
        {
            return new QQLogin[size];
        }
    };

    private String uid;

    private String openid;
    private String sex;
    private String nickName;
    private String avatar;
    private String deviceId;
    private String ip;

    // Only created by the no-argument constructor; not restored from a parcel
    private RequestParams requestParams;

    public QQLogin()
    {
        requestParams = new RequestParams();
    }

    /**
     * Reads six strings in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected QQLogin(Parcel in)
    {
        openid = in.readString();
        sex = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        deviceId = in.readString();
        ip = in.readString();

    }

    public String getAvatar()
    {
        return avatar;
    }

    public String getDeviceId()
    {
        return deviceId;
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
     * Entries become "/key/value" in map iteration order. For example, openid "o1" then sex "1"
     * give "/openid/o1/sex/1", and an empty map yields "".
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

    public String getSex()
    {
        return sex;
    }

    public String getUid()
    {
        return uid;
    }

    /**
     * Clears only the map; the fields keep their values.
     */
    public void release()
    {
        requestParams.getParams().clear();
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
        requestParams.put("avatar", avatar);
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

    public void setSex(String sex)
    {
        this.sex = sex;
        requestParams.put("sex", sex);
    }

    public void setUid(String uid)
    {
        this.uid = uid;
        requestParams.put("uid", uid);
    }

    @Override
    public int describeContents()
    {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(openid);
        dest.writeString(sex);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(deviceId);
        dest.writeString(ip);
    }
}
