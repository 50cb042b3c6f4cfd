/*
 * Replaces an ImageView's image with the current skin's drawable for resId; any other view, or a
 * resource type other than drawable or mipmap, is left as it is.
 */
package app.skin.attr;

import android.view.View;
import android.widget.ImageView;

import app.skin.SkinAttr;
import ui.font.SkinManager;

/**
 * android:src of an ImageView, given as a drawable.
 */
public class SrcAttr extends SkinAttr {
    @Override
    protected void apply(View view) {
        if (view instanceof ImageView && ("drawable".equals(typeName) || "mipmap".equals(typeName))) {
            ((ImageView) view).setImageDrawable(SkinManager.getInstance().getDrawable(resId));
        }
    }
}
