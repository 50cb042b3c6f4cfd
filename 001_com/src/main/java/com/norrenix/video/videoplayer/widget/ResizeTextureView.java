/*
 * A TextureView that sizes itself to the video under the same scale modes as the SurfaceView
 * variant. setVideoSize stores the source dimensions, and setScreenScale stores the mode and
 * requests a layout. onMeasure turns both, together with the parent's MeasureSpecs, into the
 * measured size. Unlike setScreenScale, setVideoSize neither touches the buffer nor triggers a
 * layout, so a new size only shows on the next measure pass, for example one caused by a later
 * setScreenScale.
 */
package com.norrenix.video.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class ResizeTextureView extends TextureView {

    /**
     * Both stay 0 until setVideoSize is called. Until then the ratio-keeping branches below skip
     * their arithmetic, which also avoids dividing by zero.
     */
    private int videoWidth;
    private int videoHeight;

    private int screenScale = 0;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public ResizeTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setVideoSize(int w, int h) {
        videoWidth = w;
        videoHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a sideways rotated view swaps width and height
        if (getRotation() == 90 || getRotation() == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        int defaultWidth = getDefaultSize(videoWidth, widthMeasureSpec);
        int defaultHeight = getDefaultSize(videoHeight, heightMeasureSpec);
        int finalWidth = defaultWidth;
        int finalHeight = defaultHeight;

        switch (screenScale) {
            default:
                if (videoWidth > 0 && videoHeight > 0) {
                    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
                    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
                    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                    if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                        finalWidth = widthSpecSize;
                        finalHeight = heightSpecSize;
                        if (videoWidth * finalHeight < finalWidth * videoHeight) {
                            finalWidth = videoWidth * finalHeight / videoHeight;
                        } else if (videoWidth * finalHeight > finalWidth * videoHeight) {
                            finalHeight = videoHeight * finalWidth / videoWidth;
                        }
                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        // Width is fixed here. With 720 exactly and a 1280x720 video, the height
                        // becomes 720*720/1280 = 405, and it is clipped only if an AT_MOST height
                        // is smaller.
                        finalWidth = widthSpecSize;
                        finalHeight = videoHeight * finalWidth / videoWidth;
                        if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                            finalHeight = heightSpecSize;
                        }
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        // The mirror case: a fixed height of 405 with the same video gives a width
                        // of 1280*405/720 = 720.
                        finalHeight = heightSpecSize;
                        finalWidth = videoWidth * finalHeight / videoHeight;
                        if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                            finalWidth = widthSpecSize;
                        }
                    } else {
                        finalWidth = videoWidth;
                        finalHeight = videoHeight;
                        if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                            finalHeight = heightSpecSize;
                            finalWidth = videoWidth * finalHeight / videoHeight;
                        }
                        if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                            finalWidth = widthSpecSize;
                            finalHeight = videoHeight * finalWidth / videoWidth;
                        }
                    }
                }
                break;
            case 1:   //16:9
                finalHeight = defaultWidth / 16 * 9;
                if (defaultHeight <= finalHeight) {
                    finalWidth = defaultHeight / 9 * 16;
                    finalHeight = defaultHeight;
                }
                break;
            case 2:   //4:3
                // With 1000 wide, 1000/4*3 = 750. If the offered height is 700, then 700 <= 750,
                // so the width becomes 700/3*4 = 233*4 = 932 and the height 700.
                finalHeight = defaultWidth / 4 * 3;
                if (defaultHeight <= finalHeight) {
                    finalWidth = defaultHeight / 3 * 4;
                    finalHeight = defaultHeight;
                }
                break;
            case 3:   // keep the incoming specs
                finalWidth = widthMeasureSpec;
                finalHeight = heightMeasureSpec;
                break;
            case 4:   // original video size
                // Ignores what the parent offers, so the view can end up larger or smaller than
                // its container.
                finalWidth = videoWidth;
                finalHeight = videoHeight;
                break;
            case 5:  //全屏填充
            {
                if (videoWidth > 0 && videoHeight > 0) {
                    // A 1280x720 video in 720x1280 compares 1280*1280 with 720*720. The first is
                    // larger, so the width becomes 1280*1280/720 = 2275 while the height stays
                    // 1280.
                    if (videoWidth * defaultHeight > defaultWidth * videoHeight) {
                        finalWidth = videoWidth * defaultHeight / videoHeight;
                    } else {
                        finalHeight = videoHeight * defaultWidth / videoWidth;
                    }
                }
            }
            break;
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
        // Changing the mode alone would not re-measure the view; requestLayout schedules the pass
        // that applies it.
        requestLayout();
    }
}
