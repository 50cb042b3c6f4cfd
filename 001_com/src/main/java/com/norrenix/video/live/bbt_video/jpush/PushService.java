/*
 * Subclasses the JPush JCommonService without overrides, keeping its inherited behavior unchanged.
 */
package com.norrenix.video.live.bbt_video.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
}
