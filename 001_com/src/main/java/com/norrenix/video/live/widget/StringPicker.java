/*
 * Restyles a NumberPicker so it shows a fixed list of strings. Every addView overload passes the
 * new child to tintEditText, which recolours and resizes any EditText, such as the picker's input
 * field. setDisplayedValues resets the value range, enables wrapping and swaps the selection
 * divider for a tinted drawable.
 */
package com.norrenix.video.live.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.norrenix.video.agentweb.R;

import java.lang.reflect.Field;

import app.skin2.SkinColors;

public class StringPicker extends NumberPicker {
    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses no instance fields, so it still works when called during the superclass constructor.
     */
    private void tintEditText(View child) {
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTextColor(SkinColors.getColor(R.color.colorPrimary));
            editText.setTextSize(16);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        tintEditText(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        tintEditText(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        tintEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        tintEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        tintEditText(child);
    }

    @Override
    public void setDisplayedValues(String[] displayedValues) {
        // Cleared first so the range change never indexes the previous array.
        super.setDisplayedValues(null);
        setMinValue(0);
        // The range must match the array: 3 values give 0..2. The array must be non-null and
        // non-empty, because null throws here and an empty array asks for a maximum of -1.
        setMaxValue(displayedValues.length - 1);
        super.setDisplayedValues(displayedValues);
        setWrapSelectorWheel(true);

        // The divider is a private NumberPicker field reached by name through reflection. If no
        // field has that name, nothing is changed; the loop stops after the first match.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(this, new ColorDrawable(SkinColors.getColor(R.color.colorTintGray)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
