/*
 * Shows a modal progress dialog with a text message. The dialog on screen is kept in a static
 * field, so showing a new one or calling cancelProgress cancels the previous one.
 */
package progress;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.norrenix.video.apputils.R;

/**
 * Диалог с сообщением. Одновременно показывается не более одного.
 */

public class ProgressDialog extends Dialog {

    /**
     * The last dialog shown, or null after cancelProgress; it is shared by every caller in the
     * process.
     */
    private static ProgressDialog current;


    /**
     * langId is used directly as the message text, and cancelable controls both back-key and
     * outside-touch cancelling.
     */
    private ProgressDialog(boolean cancelable, Context context, String langId) {
        super(context, R.style.DialogTheme);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_progress, null);
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        ((TextView) v.findViewById(R.id.dialog_message_tv)).setText(langId);

        setContentView(v);
    }

    public static void cancelProgress() {
        if (current != null) current.cancel();
        current = null;
    }

    /**
     * Показываем диалог
     *
     * @param cancelable сбрасываемый ли диалог?
     * @param context  контекст
     * @param messageId id строкового ресурса с сообщением
     */
    public static void showProgressRes (boolean cancelable, Context context, @StringRes int messageId) {
        String message = context.getResources().getString(messageId);
        showProgress(cancelable, context, message);
    }

    public static void showProgress(boolean cancelable, Context context, String message) {
        // With a null context the previous dialog is still cancelled and nothing new is shown.
        // current keeps pointing at the cancelled dialog until cancelProgress clears it.
        if (current != null) current.cancel();
        if (context != null) {
            current = new ProgressDialog(cancelable, context, message);
            current.show();
        }
    }
}
