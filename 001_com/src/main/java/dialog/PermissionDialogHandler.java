/*
 * Shows a data-bound explanation whose two buttons call onFirstActionClick and onSecondActionClick
 * on this object. Back presses and outside touches are disabled, so the dialog only ends through
 * those buttons. Each button dismisses first and then tells the optional listener.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.databinding.DialogPermissionBinding;

/**
 * Explains why a permission is asked before the system request. The first action agrees, the
 * second cancels; either one closes the dialog.
 */
public class PermissionDialogHandler extends Dialog {
    private PermissionDialogListener permissionDialogListener;

    public interface PermissionDialogListener {
        void onAgree();

        void cancel();
    }

    public PermissionDialogHandler(Context context) {
        super(context, R.style.privacy_dialog);
        DialogPermissionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_permission, null, false);
        binding.setHandler(this);
        binding.executePendingBindings();
        setContentView(binding.getRoot());
        // Without these two settings the dialog could close with neither onAgree nor cancel being
        // called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Only records the owner activity; nothing here reads it back.
     */
    public void attachActivity(Activity activity) {
        setOwnerActivity(activity);
    }

    public void setPermissionDialogListener(PermissionDialogListener permissionDialogListener) {
        this.permissionDialogListener = permissionDialogListener;
    }

    public void onFirstActionClick(View view) {
        // Dismissed before the callback, so a listener that starts the system request or finishes
        // the screen does so with the dialog already gone.
        dismiss();
        if (permissionDialogListener != null) {
            permissionDialogListener.onAgree();
        }
    }

    public void onSecondActionClick(View view) {
        dismiss();
        if (permissionDialogListener != null) {
            permissionDialogListener.cancel();
        }
    }
}
