/*
 * Skin attribute that sets the hint text color of EditText and TextView views from a "color"
 * value; other view types and attribute types are ignored.
 */
package app.viewattr;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.skin.ViewAttrs;
import app.skin2.SkinColors;

/**
 * 动态设置 EditText，TextView HINTCOLOR 属性
 */
public class HintColorAttrs extends ViewAttrs {
    @Override
    protected void apply(View view) {
        // EditText is a TextView subclass, so it must be tested first; both branches make the same
        // call.
        if (view instanceof EditText) {
            EditText editText = ((EditText) view);
            if ("color".equals(attrType)) {
                editText.setHintTextColor(SkinColors.getColor(attrValue));
            }
        } else if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            if ("color".equals(attrType)) {
                textView.setHintTextColor(SkinColors.getColor(attrValue));
            }
        }

    }
}
