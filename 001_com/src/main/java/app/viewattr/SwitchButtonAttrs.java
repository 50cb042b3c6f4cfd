/*
 * Skin attribute for SwitchButton: for a "color" attribute, the sb_ name picks which switch color
 * takes the skin color. The switch then refreshes its colors.
 */
package app.viewattr;

import android.view.View;

import app.skin.ViewAttrs;
import com.norrenix.video.live.widget.switchbutton.SwitchButton;
import ui.font.SkinManager;

/**
 * 动态设置 SwitchButton 属性
 */
public class SwitchButtonAttrs extends ViewAttrs {
    @Override
    protected void apply(View view) {
        if (view instanceof SwitchButton) {
            SwitchButton switchButton = (SwitchButton) view;
            if ("color".equals(attrType)) {
                if (attrName.equals("sb_button_color")) {
                    switchButton.setButtonColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("sb_buttonstroke_color")) {
                    switchButton.setButtonStrokeColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("sb_uncheck_color")) {
                    switchButton.setUncheckColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("sb_uncheckedbg_color")) {
                    switchButton.setUncheckedBgColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("sb_checked_color")) {
                    switchButton.setCheckedColor(SkinManager.getInstance().getColor(attrValue));
                }
                // Runs for every "color" attribute, even when the name matched none of the sb_
                // checks.
                switchButton.refreshColors();
            }
        }
    }
}
