/*
 * Builds the font size dialog from a data-bound layout whose click bindings call back into this
 * object. It keeps the sample text's layout size so that later resizes scale from that size and
 * not from one already scaled. refreshSelection reads the stored size and scale back from
 * PreferenceHelper. onFontOptionClick writes the choice first, then refreshes, then tells the
 * optional listener, so the listener already sees the new preference.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.databinding.DialogFontSettingBinding;

import app.core.PreferenceHelper;

/**
 * The reading font size dialog: small, standard, large and extra large (preference font_size 0
 * to 3). Choosing an option stores it, marks it and resizes the sample text; the listener then
 * updates the screens. A click on the sample text closes the dialog.
 */
public class FontSettingHandler extends Dialog {
    /**
     * Kept for the dialog's lifetime; onFontOptionClick compares its option views by identity.
     */
    private DialogFontSettingBinding binding;
    private FontSettingListener listener;
    /**
     * The sample text's size in the layout, in pixels: its size at scale 1.0.
     */
    private final float previewTextSize;

    public interface FontSettingListener {
        void onLanguageSelected();
    }

    public FontSettingHandler(Context context) {
        super(context, R.style.confirm_dialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_font_setting, null, false);
        // The layout's click bindings call onFontOptionClick on this handler; executing pending
        // bindings wires them at once, before the dialog is shown.
        binding.setHandler(this);
        binding.executePendingBindings();
        setContentView(binding.getRoot());
        // Read before any scale is applied, so repeated refreshes multiply the same base: a 42 px
        // sample with scale 1.2 shows at 50.4 px every time, never compounding.
        previewTextSize = binding.previewText.getTextSize();
    }

    public void setListener(FontSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the stored size and shows the sample text in it.
     */
    public void refreshSelection() {
        int fontSize = PreferenceHelper.getFontSize(getContext());
        // Exactly one mark is visible for a stored value of 0 to 3, and any other value hides all
        // four; INVISIBLE rather than GONE keeps the rows from shifting.
        binding.smallFontIcon.setVisibility(fontSize == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.mediumFontIcon.setVisibility(fontSize == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.largeFontIcon.setVisibility(fontSize == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.extraLargeFontIcon.setVisibility(fontSize == 3 ? View.VISIBLE : View.INVISIBLE);
        binding.previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                previewTextSize * PreferenceHelper.getFontScale(getContext()));
    }

    /**
     * Any view other than the four options, such as the sample text, closes the dialog without
     * saving anything.
     */
    public void onFontOptionClick(View view) {
        int fontSize;
        if (view == binding.smallFontOption) {
            fontSize = 0;
        } else if (view == binding.mediumFontOption) {
            fontSize = 1;
        } else if (view == binding.largeFontOption) {
            fontSize = 2;
        } else if (view == binding.extraLargeFontOption) {
            fontSize = 3;
        } else {
            dismiss();
            return;
        }
        // Saved before refreshing, because refreshSelection reads both the size and the scale back
        // from the preferences.
        PreferenceHelper.setFontSize(getContext(), fontSize);
        refreshSelection();
        if (listener != null) {
            listener.onLanguageSelected();
        }
    }
}
