/*
 * Receives the position of a tapped banner page.
 */
package banner;

/**
 * Tap on a banner page.
 */
public interface OnBannerClickListener {
    void onBannerClick(int position);
}
