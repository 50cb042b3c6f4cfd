/*
 * Stand-in for the interface Realm's annotation processor generates for the model com.norrenix.video.live.bbt_video.community.channel.info.Channel:
 * the accessors its stored fields are read and written through.
 */
package io.realm;

public interface com_norrenix_video_live_bbt_video_community_channel_info_ChannelRealmProxyInterface {
    int realmGet$index();

    String realmGet$itemCode();

    String realmGet$itemName();

    void realmSet$index(int index);

    void realmSet$itemCode(String itemCode);

    void realmSet$itemName(String itemName);
}
