/*
 * Builds views from layout tag names by reflection, calling the (Context, AttributeSet)
 * constructor. createViewFromTag resolves the "view" tag to its class attribute, tries bare names
 * against three framework package prefixes in order and loads dotted names as given. createView
 * loads the class, caches its constructor and returns null on any failure. One static argument
 * array is shared, so calls must not overlap across threads.
 */
package ui.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.collection.ArrayMap;

import java.lang.reflect.Constructor;
import java.util.Map;

class LayoutViewInflater {
    /**
     * Filled at the start of each createViewFromTag call and cleared in its finally block, so no
     * context stays referenced.
     */
    private static final Object[] ctorArgs = new Object[2];

    /**
     * Keyed by the tag name without prefix: once "Button" resolves under "android.widget.", later
     * "Button" tags reuse that constructor directly.
     */
    private static final Map<String, Constructor<? extends View>> constructorCache = new ArrayMap<>();

    private static final Class<?>[] constructorSignature = new Class[]{Context.class, AttributeSet.class};

    private static final String[] widgetPackagePrefixes = new String[]{"android.widget.", "android.view.", "android.webkit."};

    private static View createView(Context context, String name, String prefix) throws ClassNotFoundException, InflateException {
        Constructor<? extends View> constructor = constructorCache.get(name);
        try {
            if (constructor == null) {
                Class<? extends View> clazz = context.getClassLoader().loadClass(
                        prefix != null ? (prefix + name) : name).asSubclass(View.class);
                constructor = clazz.getConstructor(constructorSignature);
                constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            // Any exception here, including a missing class or a class that is not a View, makes
            // this return null.
            return constructor.newInstance(ctorArgs);
        } catch (Exception e) {
            // Class missing or not instantiable: treat as not found
        }
        return null;
    }

    static View createViewFromTag(Context context, String name, AttributeSet attrs) {
        // A "view" tag names its real class in the "class" attribute.
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }

        View view;
        try {
            ctorArgs[0] = context;
            ctorArgs[1] = attrs;

            // Bare tag names are tried against the framework widget packages
            if (-1 == name.indexOf('.')) {
                for (int i = 0; i < widgetPackagePrefixes.length; i++) {
                    if ((view = createView(context, name, widgetPackagePrefixes[i])) != null) {
                        return view;
                    }
                }
                return null;
            } else {
                // Names containing a dot, such as custom classes, load exactly as written.
                return createView(context, name, null);
            }
        } catch (Exception e) {
            return null;
        } finally {
            ctorArgs[0] = null;
            ctorArgs[1] = null;
        }
    }
}
