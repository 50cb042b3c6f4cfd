/*
 * Builds a vertical column in code with one TCVideoView slot of 120 by 160 dp. It carries the id
 * video_view_link_mic_1, so findViewById with that id finds the slot.
 */
package com.norrenix.live.rtcliveplayer.widget.video;

import android.content.Context;
import android.widget.LinearLayout;

import com.norrenix.live.rtcliveplayer.R;

/**
 * The column of link-mic slots laid over the anchor's video; it has one slot,
 * video_view_link_mic_1.
 */
public class LinkMicView extends LinearLayout {

    public LinkMicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        TCVideoView slot = new TCVideoView(context);
        slot.setId(R.id.video_view_link_mic_1);
        // Sizes are truncated to pixels: at density 3.0 the slot is 360 by 480 px.
        addView(slot, new LayoutParams((int) (120 * density), (int) (160 * density)));
    }
}
