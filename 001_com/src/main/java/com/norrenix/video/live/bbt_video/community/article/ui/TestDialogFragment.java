/*
 * Shows a dialog with a button and an edit field over a translucent gray window background. On
 * creation, the edit field takes focus, and the window is set to resize around the keyboard while
 * starting with the keyboard hidden.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.live.widget.dialog.BaseDialogFragment;

import app.skin2.SkinColors;

public class TestDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, combined with a Holo light dialog-when-large theme without an
        // action bar.
        setStyle(0, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
     
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492993, container);
        RoundButton roundButton = (RoundButton)view.findViewById(R.id.pub);
        AppCompatEditText editText = (AppCompatEditText)view.findViewById(R.id.edt_x);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(SkinColors.getColor(R.color.gray_translucent)));
        
        editText.requestFocus();
        
        // ADJUST_RESIZE shrinks the window when the keyboard opens. STATE_HIDDEN keeps the
        // keyboard closed on entry even though the edit field holds focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
