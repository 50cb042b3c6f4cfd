/*
 * Static shortcuts that pass colour, colour-state-list, drawable, dimension and night-mode lookups
 * to the SkinManager singleton. It also looks up the primary dark colour by resource name.
 */
package app.skin2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import ui.font.SkinManager;

public class SkinColors {

    public static int getColor(int resId) {

        return SkinManager.getInstance().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {

        return SkinManager.getInstance().getColorStateList(resId);
    }

    public static Drawable getDrawable(int resId) {

        return SkinManager.getInstance().getDrawable(resId);
    }

    public static int getDimension(int resId) {

        return SkinManager.getInstance().getDimension(resId);
    }

    public static Drawable getDrawableByName(String name) {

        return SkinManager.getInstance().getDrawableByName(name);
    }

    public static boolean isNightMode() {
        return SkinManager.getInstance().isNightMode();
    }

    /**
     * Looks up "colorPrimaryDark" by name in the skin's resources and package, or
     * "colorPrimaryDark_night" in night mode. getIdentifier returns 0 when the name is absent. The
     * method returns -1 when the resources are null or the name is not found.
     */
    public static int getPrimaryDarkColor(){
        if(!isNightMode()){
            Resources resources = SkinManager.getInstance().getResources();
            if(null!=resources){
                int id = resources.getIdentifier(
                        "colorPrimaryDark",
                        "color", SkinManager.getInstance().getPackageName());
                if(id>0){
                    return resources.getColor(id);
                }
            }

        }else{
            Resources resources = SkinManager.getInstance().getResources();
            if(null!=resources){
                int id = resources.getIdentifier(
                        "colorPrimaryDark_night",
                        "color", SkinManager.getInstance().getPackageName());
                if(id>0){
                    // In night mode the id goes through SkinManager.getColor, while the day branch
                    // reads the colour directly from resources.
                    return SkinManager.getInstance().getColor(id);
                }
            }
        }
        return -1;
    }
}
