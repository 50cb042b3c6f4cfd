/*
 * Skin attribute for GlideImageView: a "color" attribute named glideColor sets the view's layer
 * drawable to the skin color and reloads its current URL, center-cropped, so the image shows again
 * under the new layer. The reload passes the network-picture preference read from the application
 * context.
 */
package app.viewattr;

import android.view.View;

import app.core.PreferenceHelper;
import app.skin.ViewAttrs;
import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import ui.font.SkinManager;

/**
 * 动态设置GlideImageView的属性
 */
public class GlideImageAttrs extends ViewAttrs {
    @Override
    protected void apply(View view) {
        if (view instanceof GlideImageView) {
            GlideImageView imageView = (GlideImageView) view;
            if ("color".equals(attrType)) {
                if (attrName.equals("glideColor")) {
                    imageView.setLayerDrawable(SkinManager.getInstance().getColor(attrValue));
                    boolean isNetPicShow = PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext());
                    imageView.loadCenterCroppedUrl(imageView.getUrl(), isNetPicShow);
                }
            }
        }
    }
}
