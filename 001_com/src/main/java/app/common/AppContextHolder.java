/*
 * Static holder for an application Context, so code without its own Context can look up strings
 * and other resources.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class AppContextHolder {
    private static Context context;
    @NonNull
    private static Context getContext(){
        return context;
    }
    /**
     * Must be called before getString or getResources, otherwise getContext returns null.
     */
    public static  void setContext (Context context1){
        context = context1;
    }

    /**
     * Resolves through the stored Context's Resources, which throws NotFoundException for an
     * unknown id.
     */
    public static String getString(@StringRes int id) {
        return getResources().getString(id);
    }
    public static Resources getResources() {
        return getContext().getResources();
    }
}
