/*
 * Inflates dialog_common via data binding with itself as the handler, so the layout's clicks reach
 * onPrimaryClick and onSecondaryClick, which forward to one optional ConfirmDialogListener. The
 * constructor keeps four TextViews from the binding. The setters write text, colour or typeface
 * into those views, and setTextOrHide collapses a view when given empty text. Many methods are
 * aliases: the attach variants all call attachActivity, the four listener setters share one field,
 * and each text setter funnels into one implementation.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.databinding.DialogCommonBinding;

/**
 * The common confirm dialog (layout dialog_common): a title, a message, and a confirm and a
 * cancel action reported to the ConfirmDialogListener. A title, message or cancel text set to
 * empty hides that view. The layout's two clickable views are the actions: the binding's
 * titleText carries onPrimaryClick (confirm) and messageText onSecondaryClick (cancel); the two
 * views found by id show the title (cancelText) and the message (confirmText).
 */
public class ConfirmDialog extends Dialog {
    private DialogCommonBinding binding;
    private ConfirmDialogListener listener;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmButton;
    private final TextView cancelButton;

    public interface ConfirmDialogListener {
        void onConfirm();

        void cancel();
    }

    public ConfirmDialog(Context context) {
        // Uses the confirm_dialog style when no theme is given.
        this(context, R.style.confirm_dialog);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common, null, false);
        // Set before executePendingBindings so the click bindings point at this dialog from the
        // first frame.
        binding.setHandler(this);
        binding.executePendingBindings();
        setContentView(binding.getRoot());
        confirmButton = binding.titleText;
        cancelButton = binding.messageText;
        titleView = binding.cancelText;
        messageView = binding.confirmText;
    }

    /**
     * Ties the dialog to the activity that shows it.
     */
    public void attachActivity(Context context) {
        // A context that is not an activity is ignored and leaves the owner activity unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * attach, attachTo, bindActivity, init and initView all do exactly what attachActivity does.
     */
    public void attach(Context context) {
        attachActivity(context);
    }

    public void attachTo(Context context) {
        attachActivity(context);
    }

    public void bindActivity(Context context) {
        attachActivity(context);
    }

    public void init(Context context) {
        attachActivity(context);
    }

    public void initView(Context context) {
        attachActivity(context);
    }

    /**
     * The dialog's width as a share of the screen width, e.g. 0.75f.
     */
    public void setWidthRatio(Activity activity, float ratio) {
        // With widthPixels 1080 and a ratio of 0.75f the width becomes 810; only the width
        // changes, the other window attributes are kept.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * ratio);
        window.setAttributes(params);
    }

    /**
     * All four listener setters write the same field, so whichever ran last wins.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden without calling super, so the text goes to the layout's title view, not the
        // window title, and empty text hides that view.
        setTextOrHide(titleView, title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    public void setMessage(String message) {
        setTextOrHide(messageView, message);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setContentText(String message) {
        setMessage(message);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setMessageTypeface(Typeface typeface) {
        messageView.setTypeface(typeface);
    }

    public void setConfirmText(String text) {
        // Unlike the title, message and cancel text, empty confirm text leaves the view visible.
        confirmButton.setText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    public void setConfirmTypeface(Typeface typeface) {
        confirmButton.setTypeface(typeface);
    }

    public void setCancelText(String text) {
        // Empty text removes the cancel action from the layout.
        setTextOrHide(cancelButton, text);
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    private void setTextOrHide(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty is true for both null and "", so either one hides the view with GONE,
        // freeing its space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void onPrimaryClick(View view) {
        // Neither click handler dismisses the dialog, so the listener has to close it; with no
        // listener, clicks do nothing.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void onSecondaryClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }
}
