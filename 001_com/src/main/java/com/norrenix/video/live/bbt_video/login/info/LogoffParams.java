/*
 * Plain holder for an account-cancellation request: a user id, a reason, a free-text explanation
 * and a urls string. Values are set and read through getters and setters, with no request map or
 * formatting of its own.
 */
package com.norrenix.video.live.bbt_video.login.info;

public class LogoffParams
{
    private String uid;

    private String unRegisterReason;
    private String unRegisterExplain;

    /**
     * Kept as one string; the class does no splitting or joining.
     */
    private String urls;

    public String getUid()
    {
        return uid;
    }

    public String getUnRegisterExplain()
    {
        return unRegisterExplain;
    }

    public String getUnRegisterReason()
    {
        return unRegisterReason;
    }

    public String getUrls()
    {
        return urls;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setUnRegisterExplain(String unRegisterExplain)
    {
        this.unRegisterExplain = unRegisterExplain;
    }

    public void setUnRegisterReason(String unRegisterReason)
    {
        this.unRegisterReason = unRegisterReason;
    }

    public void setUrls(String urls)
    {
        this.urls = urls;
    }
}
