/*
 * Singleton that holds the current skin's Resources and answers resource lookups. getColor,
 * getDrawable and the other getters map an app resource id to the skin resource with the same type
 * and entry name, and fall back to the app's own resource. loadSkin copies and parses a skin APK,
 * stores its Resources and package name, saves the name and notifies listeners; restoreDefaultSkin
 * undoes all three. init restores the saved skin at start-up, and the constructor registers the
 * extra view attributes that the skin handlers apply.
 */
package ui.font;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.skin.SkinAttrRegistry;
import app.skin2.ResourcesFactory;
import app.skin2.SkinFileUtil;
import app.skin2.SkinPrefs;
import app.viewattr.GlideImageAttrs;
import app.viewattr.HintColorAttrs;
import app.viewattr.ProgressButtonAttrs;
import app.viewattr.RefreshLayoutAttrs;
import app.viewattr.RoundButtonAttrs;
import app.viewattr.SwitchButtonAttrs;
import app.viewattr.TextViewDrawableAttrs;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import skinloader.SkinCallback;

/**
 * Skin loader. A skin is an APK that holds only resources, shipped in assets/skin. While one is
 * loaded, a colour, drawable or dimension that the skin defines under the same type and name as
 * the app's resource replaces the app's value.
 */
public class SkinManager {
    /** SkinPrefs key of the loaded skin file; empty while the default skin is in use. */
    private static final String KEY_SKIN_NAME = "skin_custom_name";

    private static SkinManager instance;

    /**
     * Holds the application context, so the singleton never holds an activity. getContext falls
     * back to the application wrapper when init has not run.
     */
    private Context context;
    /** Resources of the loaded skin, or null for the default skin. */
    private Resources skinResources;
    /**
     * getIdentifier needs this package name, because the skin's resources are named under its
     * package rather than the app's.
     */
    private String skinPackageName;
    /**
     * Listeners stay registered until removeListener. notifySkinChanged walks a copy, so a
     * listener may remove itself while it is being told.
     */
    private final List<OnSkinChangedListener> listeners = new ArrayList<>();

    /**
     * Told after a skin was loaded or the default skin restored.
     */
    public interface OnSkinChangedListener {
        void onSkinChanged();
    }

    private SkinManager() {
        // Attribute names the app.viewattr handlers understand, besides background, textColor
        // and src.
        SkinAttrRegistry.register("glideColor", new GlideImageAttrs());
        SkinAttrRegistry.register("textColorHint", new HintColorAttrs());
        SkinAttrRegistry.register("drawableTop", new TextViewDrawableAttrs());
        SkinAttrRegistry.register("srlPrimaryColor", new RefreshLayoutAttrs());
        SkinAttrRegistry.register("srlAccentColor", new RefreshLayoutAttrs());
        // Each name is registered twice: as given for ProgressButtonAttrs, and with the round_btn_
        // prefix for RoundButtonAttrs. For example, bgColor and round_btn_bgColor.
        String[] progressButtonNames = {"strokeColor", "bgColor", "preBgColor", "unableColor",
                "normalTextColor", "preTextColor", "unableTextColor"};
        for (String name : progressButtonNames) {
            SkinAttrRegistry.register(name, new ProgressButtonAttrs());
            SkinAttrRegistry.register("round_btn_" + name, new RoundButtonAttrs());
        }
        String[] switchButtonNames = {"sb_button_color", "sb_buttonstroke_color", "sb_uncheck_color",
                "sb_uncheckedbg_color", "sb_checked_color"};
        for (String name : switchButtonNames) {
            SkinAttrRegistry.register(name, new SwitchButtonAttrs());
        }
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /**
     * Start-up: keeps the application context and loads the skin that was in use last time.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        String skinName = SkinPrefs.getString(this.context, KEY_SKIN_NAME);
        // An empty or absent name means the default skin, which needs no loading. A saved skin
        // that fails to load here leaves the default in place, and nothing is reported because the
        // callback is null.
        if (!TextUtils.isEmpty(skinName)) {
            loadSkin(skinName, null);
        }
    }

    private Context getContext() {
        if (context == null) {
            context = BBT_Video_ApplicationWrapper.getApplicationContext();
        }
        return context;
    }

    /**
     * Copies assets/skin/skinName to &lt;filesDir&gt;/skin and loads its resources. The callback
     * hears onStart, then onSuccess or onFailed with the reason; a failure keeps the current skin.
     */
    public void loadSkin(String skinName, SkinCallback callback) {
        // onStart fires before any work. The copy and the parse below run on the calling thread,
        // so this call blocks until the skin is loaded or has failed.
        if (callback != null) {
            callback.onStart();
        }
        Context ctx = getContext();
        String path = SkinFileUtil.copySkinAsset(ctx, skinName, SkinFileUtil.getSkinDir(ctx));
        // Checks that the copy produced a file before trying to parse it.
        if (!new File(path).exists()) {
            fail(callback, "皮肤文件不存在：" + skinName);
            return;
        }
        // getPackageArchiveInfo reads the APK's manifest, and null means it is not a readable
        // package. Its packageName is kept for later getIdentifier lookups.
        PackageInfo info = ctx.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null) {
            fail(callback, "皮肤文件无法解析：" + skinName);
            return;
        }
        Resources resources;
        try {
            // addAssetPath is not public API, so it is reached by reflection. Any failure,
            // including a missing method, lands in the catch, and the current skin stays in
            // effect.
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, path);
            Resources appResources = ctx.getResources();
            // The skin's Resources use the app's display metrics and configuration, so dimensions
            // and qualifiers resolve as they do for the app.
            resources = ResourcesFactory.createResources(assetManager,
                    appResources.getDisplayMetrics(), appResources.getConfiguration());
        } catch (Exception e) {
            fail(callback, "皮肤加载失败：" + e);
            return;
        }
        if (resources == null) {
            fail(callback, "皮肤加载失败：" + skinName);
            return;
        }
        // State changes only after every check has passed. The resources, package name and saved
        // name are set together, then listeners are told, then onSuccess fires.
        skinResources = resources;
        skinPackageName = info.packageName;
        SkinPrefs.putString(ctx, KEY_SKIN_NAME, skinName);
        notifySkinChanged();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void fail(SkinCallback callback, String msg) {
        if (callback != null) {
            callback.onFailed(msg);
        }
    }

    public void restoreDefaultSkin() {
        // Clearing skinResources is what switches every lookup back to the app. The saved name is
        // set empty so that init loads nothing at the next start.
        skinResources = null;
        skinPackageName = null;
        SkinPrefs.putString(getContext(), KEY_SKIN_NAME, "");
        notifySkinChanged();
    }

    /**
     * Any loaded skin counts as night mode; the only check is whether skinResources is set.
     */
    public boolean isNightMode() {
        return skinResources != null;
    }

    /**
     * The skin's Resources while a skin is loaded, else the app's.
     */
    public Resources getResources() {
        return skinResources != null ? skinResources : getContext().getResources();
    }

    public String getPackageName() {
        // Pairs with getResources, so a lookup by name uses the package that those Resources
        // belong to.
        return skinResources != null ? skinPackageName : getContext().getPackageName();
    }

    public void addListener(OnSkinChangedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnSkinChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifySkinChanged() {
        for (OnSkinChangedListener listener : new ArrayList<>(listeners)) {
            listener.onSkinChanged();
        }
    }

    /**
     * Id of the skin's resource with the same type and name as the app's resId, or 0.
     */
    private int skinId(int resId, String type) {
        if (skinResources == null) {
            return 0;
        }
        // Matching is by entry name. For example, the app's R.color.title_bg resolves to the
        // skin's color named title_bg. getIdentifier returns 0 when the skin lacks it, and that
        // sends the caller to the app's value.
        String name = getContext().getResources().getResourceEntryName(resId);
        return skinResources.getIdentifier(name, type, skinPackageName);
    }

    public int getColor(int resId) {
        // Plain colors and color state lists are both looked up under the color type.
        int id = skinId(resId, "color");
        if (id != 0) {
            return ResourcesCompat.getColor(skinResources, id, null);
        }
        return ResourcesCompat.getColor(getContext().getResources(), resId, null);
    }

    public ColorStateList getColorStateList(int resId) {
        int id = skinId(resId, "color");
        if (id != 0) {
            return ResourcesCompat.getColorStateList(skinResources, id, null);
        }
        return ResourcesCompat.getColorStateList(getContext().getResources(), resId, null);
    }

    public Drawable getDrawable(int resId) {
        // The type is read from the app's resource, so a drawable or mipmap id is matched in the
        // skin under that same type.
        int id = skinId(resId, getContext().getResources().getResourceTypeName(resId));
        if (id != 0) {
            return ResourcesCompat.getDrawable(skinResources, id, null);
        }
        return ResourcesCompat.getDrawable(getContext().getResources(), resId, null);
    }

    public int getDimension(int resId) {
        int id = skinId(resId, "dimen");
        if (id != 0) {
            // getDimension returns pixels as a float, and the cast truncates: 10.8 px becomes 10.
            return (int) skinResources.getDimension(id);
        }
        return (int) getContext().getResources().getDimension(resId);
    }

    /**
     * A drawable of the current skin by name, or null when there is none.
     */
    public Drawable getDrawableByName(String name) {
        Resources resources = getResources();
        // Unlike the id-based getters, this looks only in the current Resources. With a skin
        // loaded, a name the skin lacks gives null rather than the app's drawable.
        int id = resources.getIdentifier(name, "drawable", getPackageName());
        return id == 0 ? null : ResourcesCompat.getDrawable(resources, id, null);
    }

    /**
     * View factory for tags AppCompat does not create: framework widgets and full class names.
     */
    public View createViewFromTag(Context context, String name, AttributeSet attrs) {
        // Delegates to LayoutViewInflater and uses no skin state.
        return LayoutViewInflater.createViewFromTag(context, name, attrs);
    }

    /**
     * Gives the view the skin font and keeps it with the activity until releaseFont.
     */
    public void applyFont(Activity activity, TextView view) {
        // Delegates to FontApplier. The activity must call releaseFont when it ends, or its views
        // stay held.
        FontApplier.applyFont(activity, view);
    }

    public void releaseFont(Activity activity) {
        FontApplier.release(activity);
    }
}
