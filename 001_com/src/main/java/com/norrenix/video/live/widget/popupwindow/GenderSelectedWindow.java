/*
 * A popup offering two gender choices that reports the picked one to a GenderSelectListener as an
 * int code and can highlight a current value. onViewCreated binds the content view, routes taps on
 * both texts to this window's onClick, and gives the texts rounded white backgrounds.
 * updateTextColors reads the same binding, so it only works once the content view exists. onClick
 * always dismisses before it reports a choice.
 */
package com.norrenix.video.live.widget.popupwindow;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.comm.CommonWindow;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.WindowGenderSelectorBinding;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;

public class GenderSelectedWindow extends CommonWindow implements View.OnClickListener {
    private WindowGenderSelectorBinding binding;
    private GenderSelectListener listener;

    public GenderSelectedWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(2131493184);
    }

    /**
     * A radius of 6 dp on all four corners. A single ShapeDrawable instance becomes the background
     * of both texts, so they share one drawable and its paint.
     */
    private void applyBackground() {
        int chatBackground = DensityUtil.dip2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6);
        float[] outerRadii = new float[]{chatBackground, chatBackground, chatBackground, chatBackground, chatBackground, chatBackground, chatBackground, chatBackground};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, new RectF(0, 0, 0, 0),
                new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(SkinColors.getColor(R.color.colorWhite));
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        ViewCompat.setBackground(binding.femaleText, shapeDrawable);
        ViewCompat.setBackground(binding.maleText, shapeDrawable);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // The binding must be set before applyBackground, which reads its views. updateTextColors
        // also depends on it, so it cannot run before onViewCreated.
        binding = DataBindingUtil.bind(view);
        binding.femaleText.setOnClickListener(this);
        binding.maleText.setOnClickListener(this);
        applyBackground();
    }

    /**
     * Value 1 colors femaleText blue and maleText black, value 2 does the reverse, and any other
     * value, such as 0, leaves both black.
     */
    public void updateTextColors(int gender) {
        if (gender == 1) {
            binding.femaleText.setTextColor(SkinColors.getColor(R.color.colorBlue));
            binding.maleText.setTextColor(SkinColors.getColor(R.color.colorBlack));
        } else if (gender == 2) {
            binding.femaleText.setTextColor(SkinColors.getColor(R.color.colorBlack));
            binding.maleText.setTextColor(SkinColors.getColor(R.color.colorBlue));
        } else {
            binding.femaleText.setTextColor(SkinColors.getColor(R.color.colorBlack));
            binding.maleText.setTextColor(SkinColors.getColor(R.color.colorBlack));
        }
    }

    /**
     * This must be called before the user can tap a choice, because onClick calls the listener
     * without checking for null.
     */
    public void setGenderSelectListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // dismiss() runs before the listener call. The listener must already be set, because it is
        // called without a null check.
        dismiss();

        // View id 2131296721 reports 2 and 2131296722 reports 1; any other id only dismisses the
        // window.
        switch (v.getId()) {
            case 2131296721:
                listener.onGenderSelected(2);
                break;
            case 2131296722:
                listener.onGenderSelected(1);
                break;
        }
    }

    /**
     * onClick passes only 1 or 2 here.
     */
    public interface GenderSelectListener {
        void onGenderSelected(int gender);
    }
}
