/*
 * Reads three private view fields of the input method manager by reflection and sets to null each
 * one that holds a view of the given activity. Views that belong to other activities are left in
 * place.
 */
package cleanup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Drops the references the system input method manager keeps to a destroyed activity's views,
 * so the activity can be collected.
 */
public class ActivityCleaner {
    /**
     * Field names looked up by reflection. A name that the running system lacks is skipped by the
     * catch in clear.
     */
    private static final String[] VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void clear(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (String fieldName : VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(inputMethodManager);
                // Only a view whose context is this very activity is cleared, so a view of another
                // window still held by the input method stays referenced.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(inputMethodManager, null);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // This system version keeps no such reference.
            }
        }
    }
}
