/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.norrenix.video.live.bbt_video.personal.search.info;

public class HotSearchInfo {
}
