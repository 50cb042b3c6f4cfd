/*
 * Hosts video on a SurfaceView whose measured size follows a chosen scaling mode instead of simply
 * taking the space the parent offers. setVideoSize records the source dimensions and pins the
 * surface buffer to them. setScreenScale picks the mode and requests a new layout, and onMeasure
 * combines both with the parent's MeasureSpecs. Until a video size is set both dimensions are 0,
 * so the modes that scale by the video's ratio keep the default size.
 */
package com.norrenix.video.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ResizeSurfaceView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;

    private int screenScale = 0;

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public ResizeSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setVideoSize(int w, int h) {
        videoWidth = w;
        videoHeight = h;
        SurfaceHolder holder = getHolder();
        // Fixes the buffer resolution to the video size no matter how large the view is later
        // measured. The surface is then scaled to the view's bounds.
        holder.setFixedSize(w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a sideways rotated view swaps width and height
        if (getRotation() == 90 || getRotation() == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        // getDefaultSize returns the video dimension only for an UNSPECIFIED spec and otherwise
        // the spec's size. These are therefore usually the parent's offered width and height.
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
                        // Cross-multiplying compares aspect ratios without dividing. For an exact
                        // 1080x1920 area and a 1920x1080 video, 1920*1920 > 1080*1080, so the
                        // height shrinks to 1080*1080/1920 = 607 and the width stays 1080.
                        if (videoWidth * finalHeight < finalWidth * videoHeight) {
                            finalWidth = videoWidth * finalHeight / videoHeight;
                        } else if (videoWidth * finalHeight > finalWidth * videoHeight) {
                            finalHeight = videoHeight * finalWidth / videoWidth;
                        }
                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        finalWidth = widthSpecSize;
                        finalHeight = videoHeight * finalWidth / videoWidth;
                        if (heightSpecMode == MeasureSpec.AT_MOST && finalHeight > heightSpecSize) {
                            finalHeight = heightSpecSize;
                        }
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        finalHeight = heightSpecSize;
                        finalWidth = videoWidth * finalHeight / videoHeight;
                        if (widthSpecMode == MeasureSpec.AT_MOST && finalWidth > widthSpecSize) {
                            finalWidth = widthSpecSize;
                        }
                    } else {
                        // With no exact constraint, start from the source size and shrink to fit
                        // any AT_MOST bound, height first and then width. Each shrink rescales the
                        // other side to keep the ratio.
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
                // Integer division runs before the multiply, so 1080 wide gives 1080/16*9 = 67*9 =
                // 603 rather than 607. If the offered height is at most that, the width is derived
                // from the height instead.
                finalHeight = defaultWidth / 16 * 9;
                if (defaultHeight <= finalHeight) {
                    finalWidth = defaultHeight / 9 * 16;
                    finalHeight = defaultHeight;
                }
                break;
            case 2:   //4:3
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
                // If setVideoSize has not been called yet, this measures the view as 0 by 0.
                finalWidth = videoWidth;
                finalHeight = videoHeight;
                break;
            case 5:  //全屏填充
            {
                if (videoWidth > 0 && videoHeight > 0) {
                    // Grows whichever side would otherwise leave a gap, so the picture covers the
                    // whole area and overflows on the other axis. A 1920x1080 video in 1080x1920
                    // keeps its height of 1920 and widens to 1920*1920/1080 = 3413.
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
        requestLayout();
    }
}
