/*
 * Intent extra keys for channel management; ChannelActivity reads its current channel and its list
 * of the user's channels under these keys.
 */
package com.norrenix.video.live.bbt_video.community.channel.info;

public class ChannelMgrConstant
{
    public static final String MY_CHANNELS = "my_channels";
    public static final String OTHER_CHANNELS = "other_channels";
    public static final String CURRENT_CHANNEL = "current_channel";
}
