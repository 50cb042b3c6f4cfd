/*
 * Builds a full-screen translucent dialog whose bottom panel holds a title bar and three wheels,
 * and keeps the wheels linked so each one shows the children of the choice on the wheel before it.
 * The Builder collects look and behaviour, and the private constructor reads it once to create the
 * views and wire the wheel, cancel, confirm and outside-tap handlers. setPicker stores the nested
 * lists and calls fillWheel, which cascades from the first wheel down. Scrolling wheel 0 or 1
 * restarts that cascade from the next level. Confirm reports the three current indices to the
 * listener and closes the dialog.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenix.video.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.pickerdata.PickerViewData;

/**
 * Picker of one to three linked options (e.g. province, city, district) on wheels, in a panel
 * at the bottom of the screen with cancel and confirm buttons. Built with Builder.
 */
public class OptionsPicker {
    public interface OnOptionsSelectListener {
        /**
         * The user confirmed; options2/options3 are 0 for levels the picker does not have.
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Most settings are copied into views when build runs the constructor, so later setter calls
     * do not change that picker. outSideCancelable and the listener are read from this builder at
     * click time, so changing them afterwards still takes effect.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private boolean outSideCancelable = true;
        private String titleText = "";
        private int contentTextSize = 18;
        private WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        private int submitBackgroundColor = Color.WHITE;
        private int titleBackgroundColor = Color.WHITE;
        private int cancelBackgroundColor = Color.WHITE;
        private int titleColor = Color.BLACK;
        private int titleSize = 18;
        /**
         * Colours are ARGB ints, and the 0xFF prefix makes them opaque.
         */
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int centerTextColor = 0xFF2A2A2A;
        private int outerTextColor = 0xFFA8A8A8;
        private int dividerColor = 0xFFD5D5D5;
        private int dividerWidth = 1;
        private float lineSpacingMultiplier = 1.6f;
        private boolean cyclic;
        /**
         * ARGB with partial alpha, so the page behind stays visible under a tinted layer.
         */
        private int outsideColor = 0x60000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Whether a tap outside the panel closes the picker.
         */
        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType type) {
            dividerType = type;
            return this;
        }

        /**
         * Only matters for wheels with unit labels; this picker shows none.
         */
        public Builder setLabelCentered(boolean centered) {
            return this;
        }

        public Builder setSubmitBackgroundColor(int color) {
            submitBackgroundColor = color;
            return this;
        }

        public Builder setTitleBackgroundColor(int color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder setCancelBackgroundColor(int color) {
            cancelBackgroundColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        /**
         * Title text size in sp.
         */
        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setCenterTextColor(int color) {
            centerTextColor = color;
            return this;
        }

        public Builder setOuterTextColor(int color) {
            outerTextColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setDividerWidth(int width) {
            dividerWidth = width;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * Colour over the page outside the panel.
         */
        public Builder setOutsideColor(int color) {
            outsideColor = color;
            return this;
        }

        public OptionsPicker build() {
            return new OptionsPicker(this);
        }
    }

    /**
     * Kept after construction because the click handlers read outSideCancelable and listener from
     * it.
     */
    private final Builder builder;
    private final Dialog dialog;
    /**
     * All three wheels always exist; unused levels are hidden rather than removed, so indices 0 to
     * 2 stay valid everywhere.
     */
    private final WheelView[] wheels = new WheelView[3];
    /**
     * Set by setPicker and null until then, in which case fillWheel gives the wheels empty lists.
     */
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPicker(Builder builder) {
        this.builder = builder;
        final Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels, e.g. 32 px at density 2, used as the button padding.
        int padding = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes taps itself, so taps on the panel never reach root's
        // outside-tap handler.
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBackgroundColor);
        TextView cancel = button(context, "取消", builder.cancelColor, builder.cancelBackgroundColor, padding);
        final TextView submit = button(context, "确定", builder.submitColor, builder.submitBackgroundColor, padding);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(cancel);
        // Weight 1 with zero width gives the title all the space left between cancel and confirm,
        // which pushes the buttons to the edges.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        panel.addView(titleBar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setDividerType(builder.dividerType);
            wheel.setCenterTextColor(builder.centerTextColor);
            wheel.setOuterTextColor(builder.outerTextColor);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setDividerWidth(builder.dividerWidth);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setCyclic(builder.cyclic);
            wheels[i] = wheel;
            // Equal weights split the row among visible wheels: with three levels each gets a
            // third, and with wheel 2 gone the other two get half each.
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Moving the first wheel refills wheel 1 at its first item, and fillWheel's recursion then
        // refills wheel 2 as well.
        wheels[0].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillWheel(1, 0);
            }
        });
        // Only wheel 2 depends on wheel 1; wheel 2 needs no listener because no wheel follows it.
        wheels[1].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillWheel(2, 0);
            }
        });
        panel.addView(wheelRow);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.outsideColor);
        // Bottom gravity pins the panel to the lower edge while root covers the rest of the
        // screen.
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The translucent theme plus a match-parent window lets root fill the screen, so
        // outsideColor covers the page and root receives taps outside the panel.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OptionsPicker.this.builder.outSideCancelable) {
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current indices are read at tap time, and the dialog closes whether or not a
                // listener is set.
                if (OptionsPicker.this.builder.listener != null) {
                    OptionsPicker.this.builder.listener.onOptionsSelect(wheels[0].getCurrentItem(),
                            wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), submit);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Text size is fixed at 16 sp for both buttons, while padding arrives already in pixels.
     */
    private static TextView button(Context context, String text, int color, int background, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(background);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Never returns null: a null list gives an empty one. Items implementing PickerViewData show
     * their own text, and any other item shows String.valueOf, so a null element appears as the
     * text null.
     */
    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof PickerViewData ? ((PickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    /**
     * Fills wheel level (0 to 2) from the choice on the wheels before it, selects index and
     * refills the wheels after it.
     */
    private void fillWheel(int level, int index) {
        // items stays null when a level has no data or an index is out of range, which leaves that
        // wheel empty. Example: options2Items has 3 sublists but wheel 0 sits at 4, so wheel 1
        // gets no items.
        List<?> items = null;
        if (level == 0) {
            items = options1Items;
        } else if (level == 1 && options2Items != null) {
            int i1 = wheels[0].getCurrentItem();
            items = i1 < options2Items.size() ? options2Items.get(i1) : null;
        } else if (level == 2 && options3Items != null) {
            int i1 = wheels[0].getCurrentItem();
            int i2 = wheels[1].getCurrentItem();
            if (i1 < options3Items.size() && i2 < options3Items.get(i1).size()) {
                items = options3Items.get(i1).get(i2);
            }
        }
        // Only this level receives index; the recursion below resets later wheels to 0, because
        // their lists depend on this choice. Recursion stops at level 2, so one call touches at
        // most three wheels.
        wheels[level].setItems(texts(items));
        wheels[level].setCurrentItem(index);
        if (level < 2) {
            fillWheel(level + 1, 0);
        }
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /**
     * Items of each level; options2Items.get(i) belongs to option i of the first level, and so
     * on. Missing levels (null) are not shown.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        // Each call replaces all three levels and resets every wheel to its first item; call it
        // before show, since wheels get items only through fillWheel.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // A null level hides its wheel, but fillWheel still fills that wheel with an empty list,
        // and the confirm handler still reads an index from it.
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillWheel(0, 0);
    }

    public void show() {
        dialog.show();
    }
}
