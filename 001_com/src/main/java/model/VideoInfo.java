/*
 * Plain data holder with public fields and no checks. Values stay null, 0 and false until a caller
 * sets them.
 */
package model;

/**
 * What the player view shows for one video: the stream address, the title with its font scale
 * and the cover picture, which is loaded from the network only when showNetPic is set.
 */
public class VideoInfo {
    public String url;
    public String title;
    public String coverUrl;
    public float fontScale;
    public boolean showNetPic;
}
