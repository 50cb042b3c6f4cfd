/*
 * Loads the typeface whose asset path is stored under "skin_font_path", or the default typeface
 * when no path is stored.
 */
package app.skin2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

public class SkinFontHolder {

    public static Typeface skinFont;

    public static Typeface loadFont(Context context){
        Typeface typeface;
        String path = SkinPrefs.getString(context, "skin_font_path");
        if(!TextUtils.isEmpty(path)){
            typeface = Typeface.createFromAsset(context.getAssets(), path);

        }else{
            typeface = Typeface.DEFAULT;
            // Writes an empty path back so the key exists. An empty stored value still takes this
            // branch on the next call.
            SkinPrefs.putString(context, "skin_font_path", "");
        }
        return typeface;
    }
}
