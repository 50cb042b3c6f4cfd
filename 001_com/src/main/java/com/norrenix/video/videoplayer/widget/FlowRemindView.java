/*
 * Builds, entirely in code, an overlay that covers its parent with a centred prompt and a rounded,
 * outlined continue button, all tinted with one skin colour. Tapping the button clears the
 * player's flow-remind flag and then asks the player to play. The PlaybackController passed in is
 * stored before the layout is built, because buildLayout reads its play mode to decide whether a
 * top bar with a back icon is also added. Everything is created once in the constructor and
 * nothing is rebuilt later.
 */
package com.norrenix.video.videoplayer.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import playback.PlaybackController;

import com.norrenix.video.videoplayer.R;

import app.timeutil.DensityUtil;

import app.skin2.SkinColors;

public class FlowRemindView extends FrameLayout {
    private TextView messageText;
    private TextView continueButton;
    private LinearLayout.LayoutParams messageParams;
    /**
     * Read twice: once while building, for the play mode, and again on each tap of the continue
     * button.
     */
    private PlaybackController player;

    public FlowRemindView(@NonNull Context context, PlaybackController player) {
        super(context);
        this.player = player;
        buildLayout();
    }

    private void buildLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.color.bg_flow_remind);

        messageText = new TextView(getContext());
        messageText.setTextColor(SkinColors.getColor(R.color.color_blue_bg_white));
        messageText.setText("播放将消耗流量，是否继续?");
        messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.addView(messageText, messageParams);

        continueButton = new TextView(getContext());
        continueButton.setTextColor(SkinColors.getColor(R.color.color_blue_bg_white));

        // GradientDrawable takes an x and a y radius for each corner, hence eight values. Setting
        // all of them to 16dp rounds every corner of the outline around the padded label.
        int r = DensityUtil.dpToPx(getContext(), 16);
        float[] radius = new float[]{r, r, r, r, r, r, r, r};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setStroke(DensityUtil.dpToPx(getContext(), 1), SkinColors.getColor(R.color.color_blue_bg_white));
        ViewCompat.setBackground(continueButton, gradientDrawable);
        continueButton.setPadding(DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 6), DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 6));
        continueButton.setText("继续播放");
        // continueClickListener is a field initializer, so it is already assigned when the
        // constructor calls buildLayout. Instance initializers run right after super().
        continueButton.setOnClickListener(continueClickListener);
        // A fresh params object is needed here. Reusing the one already attached to messageText
        // would push the 12dp top margin onto the message too.
        messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = DensityUtil.dpToPx(getContext(), 12);
        linearLayout.addView(continueButton, messageParams);

        // The panel fills the overlay, so its background colour covers the whole area and its
        // content sits centred in it.
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Play mode 1 is the only value that adds the top bar. Any other value leaves just the
        // centred panel.
        if (player.getPlayMode() == 1) {
            RelativeLayout urlLayout = new RelativeLayout(getContext());
            urlLayout.setPadding(0, DensityUtil.dpToPx(getContext(), 4), 0, 0);

            LinearLayout backLinear = new LinearLayout(getContext());
            backLinear.setGravity(Gravity.NO_GRAVITY);
            ImageView back = new ImageView(getContext());
            back.setPadding(DensityUtil.dpToPx(getContext(), 8), DensityUtil.dpToPx(getContext(), 8), DensityUtil.dpToPx(getContext(), 8), DensityUtil.dpToPx(getContext(), 8));
            back.setImageResource(R.drawable.btn_back_play);
            backLinear.addView(back);
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            backParams.setMargins(DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 12), 0);
            urlLayout.addView(backLinear, backParams);

            ImageView more = new ImageView(getContext());
            more.setPadding(DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 12));
            more.setImageResource(R.drawable.ic_toolbar_more_white);
            backParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            backParams.setMargins(DensityUtil.dpToPx(getContext(), 8), DensityUtil.dpToPx(getContext(), 12), DensityUtil.dpToPx(getContext(), 8), 0);
            // Added after the panel, so FrameLayout draws the bar above it at the top-left, sized
            // to wrap its content.
            addView(urlLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        }
    }


    OnClickListener continueClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player != null) {
                player.setFlowRemind(false);
                player.play();
            }
        }
    };
}
