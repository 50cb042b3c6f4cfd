/*
 * A single-line, centered pager tab title that switches between two text colors and two typeface
 * styles as the indicator selects or deselects its tab. The setters change colors, styles and the
 * typeface, and only onSelected and onDeselected apply them, so the two callbacks are the only
 * path from the stored fields to what the user sees.
 */
package com.norrenix.video.live.widget.indicator.titles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.norrenix.video.live.widget.indicator.IPagerTitleView;

import app.timeutil.DensityUtil;

public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    protected int selectedColor;
    protected int normalColor;
    protected Typeface typeface;
    protected int selectedStyle;
     protected int normalStyle;


    /**
     * Kept only for setPadding(int), which needs a Context to convert dp to pixels.
     */
    private Context context;

    public SimplePagerTitleView(Context context) {
        this(context, null);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Both colors start as the same white and both styles as 0 (Typeface.NORMAL), so selected
        // and deselected titles look identical until a setter changes one side.
        selectedColor = Color.parseColor("#ffffff");
        normalColor = Color.parseColor("#ffffff");
        typeface = Typeface.DEFAULT;
        selectedStyle = 0;
        normalStyle = 0;
        setGravity(Gravity.CENTER);
        // Only left and right get padding; top and bottom are fixed at 0 here and in
        // setPadding(int).
        int padding = DensityUtil.dp2px(10.0F);
        setPadding(padding, 0, padding, 0);
        // Together with END ellipsize, a title too long for the tab stays on one line and is cut
        // with an ellipsis at its end.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    // Deselected state: normal color and style
    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        // The style is applied on top of the stored base typeface, so Typeface.DEFAULT with style
        // 0 gives plain text.
        setTypeface(typeface, normalStyle);
    }

    /**
     * The leave and enter progress values are ignored, so colors jump only when onSelected or
     * onDeselected runs, with no blend between them.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    // Selected state: selected color and style
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTypeface(typeface, selectedStyle);
    }

    /**
     * Like onLeave, this ignores the progress value.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getNormalStyle() {
        return normalStyle;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedStyle() {
        return selectedStyle;
    }

    /**
     * Setters only store the value. It shows up the next time onSelected or onDeselected runs, not
     * immediately.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalStyle(int normalStyle) {
        this.normalStyle = normalStyle;
    }

    /**
     * Overloads View.setPadding with a dp value for both horizontal sides, e.g. setPadding(16)
     * converts 16 dp to pixels for left and right and zeroes top and bottom.
     */
    public void setPadding(int padding) {
        int pd = DensityUtil.dip2px(context, padding);
        setPadding(pd, 0, pd, 0);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    /**
     * Sets the base typeface that onSelected and onDeselected combine with their styles; it is not
     * applied to the view directly.
     */
    public void setSimpleTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
