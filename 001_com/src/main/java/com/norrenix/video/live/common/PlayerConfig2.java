/*
 * Holds two mutable static settings; a change is seen by every later reader in the process.
 */
package com.norrenix.video.live.common;

/**
 * Shared settings. threadPoolEnabled: HandlerThreadPool hands out pooled threads. maxArticleLength: the
 * length limit of an article's text on the publish screen.
 */
public class PlayerConfig2 {
    public static boolean threadPoolEnabled = true;
    public static int maxArticleLength = 1000;
}
