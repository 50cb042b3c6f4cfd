/*
 * Click callbacks of the contact-us dialog, each given the clicked view.
 */
package com.norrenix.video.live.widget.dialog;

import android.view.View;

/**
 * Clicks of the contact-us dialog (dialog_contact_us): close icon, confirm button, submit text.
 */
public interface ContactUsHandler {
    void onCloseClick(View view);

    void onConfirmClick(View view);

    void onSubmitClick(View view);
}
