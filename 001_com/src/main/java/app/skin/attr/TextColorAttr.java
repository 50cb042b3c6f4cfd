/*
 * Sets a TextView's text colour to the skin's colour state list for resId when the type is
 * "color"; other views and other types are ignored.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import app.skin.SkinAttr;
import ui.font.SkinManager;

/**
 * android:textColor given as a colour or a colour state list.
 */
public class TextColorAttr extends SkinAttr {
    @Override
    protected void apply(View view) {
        if (view instanceof TextView && "color".equals(typeName)) {
            ((TextView) view).setTextColor(SkinManager.getInstance().getColorStateList(resId));
        }
    }
}
