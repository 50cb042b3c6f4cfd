/*
 * Builds a Resources object from an asset manager, display metrics and configuration. It returns
 * null if construction throws, so callers must handle a null result.
 */
package app.skin2;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ResourcesFactory {
    public static Resources createResources(AssetManager assetManager
            , DisplayMetrics metrics, Configuration config) {

        Resources mResources = null;

        try {
            mResources = new Resources(assetManager, metrics, config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mResources;
    }
}
