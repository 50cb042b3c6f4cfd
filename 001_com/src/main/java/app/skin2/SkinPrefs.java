/*
 * Reads and writes string and boolean values in one private SharedPreferences file named by
 * PREF_NAME.
 */
package app.skin2;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPrefs {

    /**
     * This is public and not final, so reassigning it sends every later read and write to a
     * different preferences file.
     */
    public static String PREF_NAME = "cn_feng_skin_pref";

    public static boolean getBoolean(Context context, String key
            , boolean def){
        SharedPreferences preferences =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, def);
    }

    public static String getString(Context context, String key
            , String def){
        SharedPreferences preferences =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, def);
    }

    /**
     * A missing key returns null, not an empty string.
     */
    public static String getString(Context context, String key){

        return getString(context, key, null);
    }

    public static boolean putString(Context context
            , String key, String value){
        SharedPreferences preferences =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes on the calling thread and returns whether the write reached storage.
        // putBoolean below behaves the same way.
        return editor.commit();
    }

    public static boolean putBoolean(Context context
            , String key, boolean value){
        SharedPreferences preferences =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
}
