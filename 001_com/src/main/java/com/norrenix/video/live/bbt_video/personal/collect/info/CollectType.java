/*
 * Three string codes, one per collectable kind, sent as the type of collect list and delete
 * requests.
 */
package com.norrenix.video.live.bbt_video.personal.collect.info;

/**
 * The "type" path value of the collect endpoints: what a collect entry points at.
 */
public class CollectType {
    public static final String COLLECT_ARTICLE = "0";
    public static final String COLLECT_VIDEO = "1";
    public static final String COLLECT_GOOD = "2";
}
