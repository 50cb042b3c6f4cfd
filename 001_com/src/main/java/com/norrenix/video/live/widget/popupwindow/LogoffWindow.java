/*
 * Inflates its layout through CommonWindow and binds itself as the layout's window variable. Both
 * buttons dismiss the window, and only confirmation reaches the Callback2.
 */
package com.norrenix.video.live.widget.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.comm.CommonWindow;

import binding.BR;

/**
 * Asks the user to confirm logging the account off (window_logoff, whose buttons call
 * onCancelClick and onConfirmClick).
 */
public class LogoffWindow extends CommonWindow {
    private Callback2 callback;

    public LogoffWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.window_logoff);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The layout's click expressions reach onCancelClick and onConfirmClick through the
        // variable bound here under BR.window.
        ViewDataBinding binding = DataBindingUtil.bind(view);
        binding.setVariable(BR.window, this);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    public void onConfirmClick(View view) {
        // Dismisses before notifying, so the callback runs with the window already closed; with no
        // callback set, confirming only closes it.
        dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public interface Callback2 {
        void onConfirm();
    }
}
