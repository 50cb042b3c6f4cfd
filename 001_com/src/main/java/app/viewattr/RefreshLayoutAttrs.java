/*
 * Skin attribute for the pull-to-refresh widgets. BBT_RefreshLayout accepts only srlPrimaryColor,
 * while ClassicsHeader and ClassicsFooter accept srlPrimaryColor and srlAccentColor. Only "color"
 * attributes are applied, and other views are ignored.
 */
package app.viewattr;

import android.view.View;

import app.skin.ViewAttrs;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;
import com.norrenix.video.refreshlayout.internal.InternalClassics;
import ui.font.SkinManager;

/**
 * 动态设置下拉刷新控件属性
 */
public class RefreshLayoutAttrs extends ViewAttrs {
    @Override
    protected void apply(View view) {
        // The instanceof checks form an else-if chain, so a view matching an earlier type is never
        // tried against a later one.
        if (view instanceof BBT_RefreshLayout) {
            BBT_RefreshLayout srlView = (BBT_RefreshLayout) view;
            if ("color".equals(attrType)) {
                if (attrName.equals("srlPrimaryColor")) {
                    srlView.setPrimaryColor(SkinManager.getInstance().getColor(attrValue));
                }
            }
        } else if (view instanceof ClassicsHeader) {
            ClassicsHeader classicsHeader = (ClassicsHeader) view;
            if ("color".equals(attrType)) {
                if (attrName.equals("srlPrimaryColor")) {
                    classicsHeader.setPrimaryColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("srlAccentColor")) {
                    classicsHeader.setAccentColor(SkinManager.getInstance().getColor(attrValue));
                }
            }
        } else if (view instanceof ClassicsFooter) {
            // The footer is handled through its InternalClassics type, so these setters are the
            // ones InternalClassics provides.
            InternalClassics classicsFooter = (ClassicsFooter) view;
            if ("color".equals(attrType)) {
                if (attrName.equals("srlPrimaryColor")) {
                    classicsFooter.setPrimaryColor(SkinManager.getInstance().getColor(attrValue));
                }
                if (attrName.equals("srlAccentColor")) {
                    classicsFooter.setAccentColor(SkinManager.getInstance().getColor(attrValue));
                }
            }
        }
    }
}
