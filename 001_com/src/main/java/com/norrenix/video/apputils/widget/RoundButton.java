/*
 * Builds a rounded button whose background and text colour follow the pressed, disabled and normal
 * states. The constructor takes colours, radius and stroke from XML attributes or, without
 * attributes, from skin colours, deriving pressed and disabled shades at half alpha. Every layout
 * pass runs applyStyle, which rebuilds the background and text colours from the current fields.
 * Setters only store values, so a change shows after the next layout, which refreshLayout
 * requests.
 */
package com.norrenix.video.apputils.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.norrenix.video.apputils.R;

import app.skin2.SkinColors;

/*
 可以自定义状态的圆角按钮
 */
public class RoundButton extends AppCompatButton {
    private ColorStateList textColors;
    private int[][] stateSets;
    private int [] stateColors;
    private int preTextColor;
    private int normalTextColor;
    private int preBgColor;
    private int bgColor;
    private int unableColor;
    private int strokeColor;
    private int strokeWidth;//Pixel,无属性集时等同于高度的一半(view.getHeight()/2)
    private float radius; //无属性集时等同于高度的一半(view.getHeight()/2)
    private int unableTextColor;

    /**
     * Each of the three GradientDrawables shares radius and stroke. StateListDrawable uses the
     * first added entry that matches, so the disabled look wins over pressed.
     */
    private void applyStyle(){
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A value of -1 comes from the constructor without attributes or from setRadius. It is
        // resolved once, with integer division: a height of 47 px gives 23. Later height changes
        // keep that value.
        if(radius==-1){
            radius = getHeight()/2;
        }
        if(strokeWidth == -1){
            strokeWidth = getHeight()/2;
        }
        GradientDrawable unableDrawable = new GradientDrawable();
        unableDrawable.setColor(unableColor);
        unableDrawable.setCornerRadius(radius);
        unableDrawable.setStroke(strokeWidth,strokeColor);
        stateListDrawable.addState(new int[] {-android.R.attr.state_enabled},unableDrawable);
        GradientDrawable preDrawable = new GradientDrawable();
        preDrawable.setColor(preBgColor);
        preDrawable.setCornerRadius(radius);
        preDrawable.setStroke(strokeWidth,strokeColor);
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed},preDrawable);
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(bgColor);
        normalDrawable.setCornerRadius(radius);
        normalDrawable.setStroke(strokeWidth,strokeColor);
        // The empty state set matches any state, so it must be added last or it would hide the
        // other two.
        stateListDrawable.addState(new int[]{},normalDrawable);
        ViewCompat.setBackground(this,stateListDrawable);
        // The index order must match stateSets: 0 pressed, 1 disabled, 2 normal.
        stateColors[0] = preTextColor;
        stateColors[1] = unableTextColor;
        stateColors[2] = normalTextColor;
        setTextColor(textColors);
        setGravity(Gravity.CENTER);
    }

    /**
     * requestLayout leads to onLayout and then applyStyle, which applies the values the setters
     * stored.
     */
    public void refreshLayout(){
        requestLayout();
    }
    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * Fields are filled before stateSets and the text ColorStateList are built, since the colour
     * array reads them.
     */
    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int blue_value = SkinColors.getColor(R.color.colorBlue);
        ContextCompat.getColor(context,R.color.colorLightGray);
        if(attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.RoundButton);
            // With attributes present, a missing radius or stroke width falls back to 0, not to
            // half the height. That gives square corners and a zero-width stroke.
            radius = ta.getDimension(R.styleable.RoundButton_round_btn_radius,0);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundButton_round_btn_strokeWidth,0);
            strokeColor = ta.getColor(R.styleable.RoundButton_round_btn_strokeColor, SkinColors.getColor(R.color.color_blue_bg_white));

            bgColor = ta.getColor(R.styleable.RoundButton_round_btn_bgColor,blue_value);
            // The pressed shade keeps the red, green and blue of bgColor and halves its alpha:
            // alpha 255 becomes 127. The disabled default below is the same colour.
            preBgColor = ta.getColor(R.styleable.RoundButton_round_btn_preBgColor, Color.argb(Color.alpha(bgColor)/2,Color.red(bgColor),Color.green(bgColor),Color.blue(bgColor)));
            unableColor = ta.getColor(R.styleable.RoundButton_round_btn_unableColor,Color.argb(Color.alpha(bgColor)/2,Color.red(bgColor),Color.green(bgColor),Color.blue(bgColor)));

            unableTextColor = ta.getColor(R.styleable.RoundButton_round_btn_unableTextColor,SkinColors.getColor(R.color.color_blue_bg_white));
            normalTextColor = ta.getColor(R.styleable.RoundButton_round_btn_normalTextColor,blue_value);
            preTextColor = ta.getColor(R.styleable.RoundButton_round_btn_preTextColor,Color.argb(Color.alpha(normalTextColor)/2,Color.red(normalTextColor),Color.green(normalTextColor),Color.blue(normalTextColor)));

            // The TypedArray is recycled only after every attribute has been read.
            ta.recycle();
        }else{
            radius = -1;
            strokeWidth = -1;
            strokeColor = SkinColors.getColor(R.color.color_blue_bg_white);
            bgColor = blue_value;
            preBgColor = Color.argb(Color.alpha(bgColor)/2,Color.red(bgColor),Color.green(bgColor),Color.blue(bgColor));
            unableColor = Color.argb(Color.alpha(bgColor)/2,Color.red(bgColor),Color.green(bgColor),Color.blue(bgColor));


            unableTextColor = SkinColors.getColor(R.color.color_blue_bg_white);
            // Without attributes, the normal text colour reuses the stroke's skin colour, not
            // blue_value, which only sets the background here.
            normalTextColor = SkinColors.getColor(R.color.color_blue_bg_white);
            preTextColor = Color.argb(Color.alpha( normalTextColor) / 2,Color.red( normalTextColor),Color.green( normalTextColor),Color.blue( normalTextColor));
        }
        // Pressed comes before disabled here, unlike the background order. ColorStateList also
        // takes the first match, so a button both pressed and disabled would get the pressed text
        // colour over the disabled background.
        if(stateSets==null)
            stateSets = new int[3][];

        stateSets[0] = new int[]{android.R.attr.state_pressed};
        stateSets[1] = new int[] {-android.R.attr.state_enabled};
        stateSets[2] = new int[]{};
        if(textColors==null){
            stateColors = new int[3];
            stateColors[0] = preTextColor;
            stateColors[1] = unableTextColor;
            stateColors[2] = normalTextColor;
            textColors = new ColorStateList(stateSets,stateColors);
        }
        setTextColor(textColors);
    }
    /**
     * Without attributes, getRadius returns -1 until the first layout resolves it.
     */
    public int getBgColor() {
        return bgColor;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getPreBgColor() {
        return preBgColor;
    }

    public int getPreTextColor() {
        return preTextColor;
    }

    public float getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getUnableColor() {
        return unableColor;
    }

    public int getUnableTextColor() {
        return unableTextColor;
    }

    /**
     * The drawables are rebuilt on every layout pass, not only when the size changes.
     */
    @Override
    protected void onLayout(boolean change,int left,int top,int right,int bottom) {
        super.onLayout(change,left,top,right,bottom);
        applyStyle();
    }

    /**
     * This setter and the ones below store the value but redraw nothing themselves. Call
     * refreshLayout afterwards.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setPreBgColor(int preBgColor) {
        this.preBgColor = preBgColor;
    }

    public void setPreTextColor(int preTextColor) {
        this.preTextColor = preTextColor;
    }

    /**
     * Passing -1 makes the next layout use half the view height.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setUnableColor(int unableColor) {
        this.unableColor = unableColor;
    }

    public void setUnableTextColor(int unableTextColor) {
        this.unableTextColor = unableTextColor;
    }
}
