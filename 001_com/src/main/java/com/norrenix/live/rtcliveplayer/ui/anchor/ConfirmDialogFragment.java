package com.norrenix.live.rtcliveplayer.ui.anchor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the anchor a yes-or-no question, such as a viewer's request to link the mic.
 */
public class ConfirmDialogFragment extends DialogFragment {
    private String message;
    private String acceptText;
    private String refuseText;
    private ConfirmAcceptListener acceptListener;
    private ConfirmRefuseListener refuseListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen gets the texts back but not the listeners, so the buttons then only
        // close the dialog.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message");
            acceptText = savedInstanceState.getString("acceptText");
            refuseText = savedInstanceState.getString("refuseText");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
        outState.putString("acceptText", acceptText);
        outState.putString("refuseText", refuseText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(acceptText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (acceptListener != null) {
                            acceptListener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(refuseText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (refuseListener != null) {
                            refuseListener.onRefuse();
                        }
                    }
                })
                .create();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAcceptText(String acceptText) {
        this.acceptText = acceptText;
    }

    public void setRefuseText(String refuseText) {
        this.refuseText = refuseText;
    }

    public void setAcceptListener(ConfirmAcceptListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    public void setRefuseListener(ConfirmRefuseListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public interface ConfirmAcceptListener {
        void onConfirm();
    }

    public interface ConfirmRefuseListener {
        void onRefuse();
    }
}
