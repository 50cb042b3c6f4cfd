/*
 * Shows a short toast. Every resource-id overload resolves the string through the given context
 * and then calls the text overload, so all variants end in the same single Toast.makeText call and
 * differ only in name.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts with a text or a string resource.
 */
public class ToastUtils2 {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * getString throws for an id that names no string resource, before any toast is made.
     */
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showResourceText(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }
}
