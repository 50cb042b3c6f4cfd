/*
 * Sets a skin drawable as the top compound drawable of a TextView. Both "drawable" and "mipmap"
 * values are loaded the same way and differ only in how the bounds are sized.
 */
package app.viewattr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.skin.ViewAttrs;
import app.skin2.SkinColors;

/**
 * 动态设置 TextView DrawableTop 属性
 */
public class TextViewDrawableAttrs extends ViewAttrs  {
    @Override
    protected void apply(View view) {
        if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            if ("drawable".equals(attrType)) {
                Drawable drawable = SkinColors.getDrawable(attrValue);
                // setCompoundDrawables draws with the bounds already set, so they are set first,
                // here to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Passing null for the other three sides removes any left, right or bottom
                // drawable.
                textView.setCompoundDrawables(null, drawable, null, null);
            } else if ("mipmap".equals(attrType)) {
                Drawable drawable = SkinColors.getDrawable(attrValue);
                // The mipmap case sizes the drawable by its intrinsic width and height instead.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
            }
        }

    }
}
