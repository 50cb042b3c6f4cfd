/*
 * Re-applies a view's background from the current skin: a colour resource becomes a solid
 * background colour, and a drawable or mipmap resource becomes the background drawable; any other
 * type leaves the background unchanged.
 */
package app.skin.attr;

import android.view.View;

import app.skin.SkinAttr;
import ui.font.SkinManager;

/**
 * android:background given as a colour or a drawable.
 */
public class BackgroundAttr extends SkinAttr {
    @Override
    protected void apply(View view) {
        if ("color".equals(typeName)) {
            view.setBackgroundColor(SkinManager.getInstance().getColor(resId));
        } else if ("drawable".equals(typeName) || "mipmap".equals(typeName)) {
            view.setBackground(SkinManager.getInstance().getDrawable(resId));
        }
    }
}
