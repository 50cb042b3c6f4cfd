/*
 * Inflates dialog_user_agreement through data binding and sets itself as the layout's
 * userAgreement variable, which is how the layout's clicks reach onAgreeClick and onRefuseClick.
 * Both handlers dismiss first and then notify the optional DialogListener, so the listener always
 * runs with the dialog already closed. setTitle and setContent write straight into the bound
 * views.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.databinding.DialogUserAgreementBinding;

/**
 * The user-agreement dialog: a title, a scrolling text and the agree and refuse actions. Each
 * action closes the dialog and is handed to the DialogListener: the agree button as onConfirm,
 * the other views as onClick.
 */
public class BaseDialog extends Dialog {
    public DialogUserAgreementBinding binding;
    private DialogListener dialogListener;

    public interface DialogListener {
        void onClick(View view);

        void onConfirm(View view);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_user_agreement, null, false);
        // Set before executePendingBindings so the click expressions are bound to this dialog
        // before it is first shown.
        binding.setUserAgreement(this);
        binding.executePendingBindings();
        setContentView(binding.getRoot());
    }

    public void bindActivity(Activity activity) {
        setOwnerActivity(activity);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.titleView.setText(title);
    }

    public void setContent(CharSequence content) {
        binding.contentTextView.setText(content);
    }

    /**
     * Bound to the agree button and to the text beside it.
     */
    public void onAgreeClick(View view) {
        dismiss();
        if (dialogListener != null) {
            // Only the agree button counts as a confirmation; any other view routed here is
            // reported through onClick.
            if (view == binding.agreeButton) {
                dialogListener.onConfirm(view);
            } else {
                dialogListener.onClick(view);
            }
        }
    }

    public void onRefuseClick(View view) {
        // Refusing closes the dialog even when no listener is set.
        dismiss();
        if (dialogListener != null) {
            dialogListener.onClick(view);
        }
    }
}
