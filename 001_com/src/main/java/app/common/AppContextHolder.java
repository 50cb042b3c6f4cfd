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
     * Must be called before getString2 or getResources2, otherwise getContext returns null.
     */
    public static  void setContext (Context context1){
        context = context1;
    }

    public static String getString2(@StringRes int id) {
        return getResources2().getString(id);
    }
    public static Resources getResources2() {
        return getContext().getResources();
    }
}
