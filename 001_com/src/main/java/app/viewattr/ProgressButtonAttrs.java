/*
 * Skin attribute for BBT_ProgressButton: for a "color" attribute, the attribute name picks which
 * button color the skin color goes to. The checks are separate ifs, but one name matches at most
 * one of them.
 */
package app.viewattr;

import android.view.View;

import app.skin.ViewAttrs;
import com.norrenix.video.apputils.widget.BBT_ProgressButton;
import ui.font.SkinManager;

/**
 * 动态设置进度按钮的属性
 */
public class ProgressButtonAttrs extends ViewAttrs {
    @Override
    protected void apply(View view) {
        if (view instanceof BBT_ProgressButton) {
            BBT_ProgressButton button = (BBT_ProgressButton) view;
            if ("color".equals(attrType)) {
                if (attrName.equals("strokeColor")) {
                    button.setStrokeColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("bgColor")) {
                    button.setBgColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("preBgColor")) {
                    button.setPreBgColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("unableColor")) {
                    button.setUnableColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("normalTextColor")) {
                    button.setNormalTextColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("preTextColor")) {
                    button.setPreTextColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("unableTextColor")) {
                    button.setUnableTextColor(SkinManager.getInstance().getColor(attrValue));
                }
                // Runs for every "color" attribute, even when the name matched none of the checks
                // above.
                button.refreshLayout();
            }
        }
    }
}
