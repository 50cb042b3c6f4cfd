/*
 * Stand-in for the data-binding adapters library (not served): the text setter the generated
 * bindings call. Plain text that has not changed is left alone, so the cursor and selection of an
 * edit box survive a rebind.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        // Spanned text is always set again here; the library's adapter skips Spanned text that is
        // equal.
        if (!(newText instanceof Spanned) && TextUtils.equals(newText, view.getText())) {
            return;
        }
        view.setText(newText);
    }
}
