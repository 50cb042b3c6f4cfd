/*
 * Skin attribute for RoundButton: for a "color" attribute, a name with the round_btn_ prefix picks
 * which of the stroke, background, pressed, disabled and text colors takes the skin color, and the
 * button is then refreshed.
 */
package app.viewattr;

import android.view.View;

import app.skin.ViewAttrs;
import com.norrenix.video.apputils.widget.RoundButton;
import ui.font.SkinManager;

/**
 * 动态设置圆角按钮的属性
 */
public class RoundButtonAttrs extends ViewAttrs {
    @Override
    protected void apply(View view) {
        if (view instanceof RoundButton) {
            RoundButton button = (RoundButton) view;
            if ("color".equals(attrType)) {
                if (attrName.equals("round_btn_strokeColor")) {
                    button.setStrokeColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("round_btn_bgColor")) {
                    button.setBgColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("round_btn_preBgColor")) {
                    button.setPreBgColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("round_btn_unableColor")) {
                    button.setUnableColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("round_btn_normalTextColor")) {
                    button.setNormalTextColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("round_btn_preTextColor")) {
                    button.setPreTextColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("round_btn_unableTextColor")) {
                    button.setUnableTextColor(SkinManager.getInstance().getColor(attrValue));
                }
                // Runs for every "color" attribute, even when the name matched none of the
                // round_btn_ checks.
                button.refreshLayout();
            }
        }
    }
}
