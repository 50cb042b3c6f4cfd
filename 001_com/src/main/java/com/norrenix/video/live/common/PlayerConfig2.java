package com.norrenix.video.live.common;

/**
 * Shared settings. enabled: HandlerThreadPool hands out pooled threads. timeoutMillis: the
 * length limit of an article's text on the publish screen.
 */
public class PlayerConfig2 {
    public static boolean enabled = true;
    public static int timeoutMillis = 1000;
}
