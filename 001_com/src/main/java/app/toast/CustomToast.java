/*
 * Builds a toast's content in code on every call and shows it centred for the short duration. The
 * content is a vertical, centred panel with an icon above white text, on a translucent black
 * background with rounded corners. Sizes are dp values multiplied by the display density. The
 * other overloads resolve a string resource or simply forward to show.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast in the middle of the screen with an icon (e.g. the white warning or success mark) above
 * its text, on a dark rounded panel.
 */
public class CustomToast {

    public static void show(Context context, int iconRes, String text) {
        // Each dp size below is multiplied by density and truncated: at density 2.75, 16 dp
        // padding becomes 44 px and the 40 dp icon 110 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204 of 255, about 80 percent opaque, so the screen shows faintly
        // through the panel.
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        int iconSize = (int) (40 * density);
        // The icon gets fixed square layout params, so any icon drawable is fitted into the same
        // 40 dp box.
        panel.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        // The text size is in sp, so it follows the user's font scale, unlike the dp-based padding
        // and icon.
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, (int) (8 * density), 0, 0);
        panel.addView(message);

        // Toast needs a thread with a Looper, normally the main thread, so show must be called
        // from one.
        Toast toast = new Toast(context);
        toast.setView(panel);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred with no offset, which replaces the default placement near the bottom of the
        // screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Context context, int iconRes, int textRes) {
        show(context, iconRes, context.getString(textRes));
    }

    public static void showText(Context context, int iconRes, String text) {
        show(context, iconRes, text);
    }

    public static void showTextRes(Context context, int iconRes, int textRes) {
        show(context, iconRes, textRes);
    }

    public static void showResourceText(Context context, int iconRes, int textRes) {
        show(context, iconRes, textRes);
    }
}
