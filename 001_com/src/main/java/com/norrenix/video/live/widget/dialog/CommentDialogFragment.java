/*
 * Bottom-anchored comment dialog that keeps content in step with the edit text and reports it on
 * every close. The two-argument constructor stores the hint and draft as arguments, onCreateView
 * fills the field and wires the send button, onStart shapes the window, and onDismiss hands
 * content to the callback. Sending blanks content first, so the dismiss that follows reports an
 * empty draft.
 */
package com.norrenix.video.live.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrenix.video.live.R;
import com.norrenix.video.live.databinding.FragmentCommentDialogBinding;

/**
 * Comment input shown at the bottom of the screen with the keyboard. It opens with a hint and the
 * unsent text of the same target; the send button hands the text to the callback, and closing it
 * unsent hands the text back so the caller can keep it for the next open.
 */
public class CommentDialogFragment extends DialogFragment {

    private FragmentCommentDialogBinding binding;
    private CommentCallback callback;
    /**
     * The text as typed, read when the dialog closes.
     */
    private String content;

    /**
     * Needed to recreate the fragment; the hint and draft then come back from the saved arguments,
     * but the callback must be set again.
     */
    public CommentDialogFragment() {
    }

    public CommentDialogFragment(String hint, String draft) {
        Bundle args = new Bundle();
        args.putString("hint", hint);
        args.putString("draft", draft);
        setArguments(args);
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_dialog, container, false);
        String hint = getArguments() != null ? getArguments().getString("hint") : null;
        // content starts as the draft, so closing without typing hands the same draft back.
        content = getArguments() != null ? getArguments().getString("draft") : null;
        binding.commentEditText.setHint(hint);
        binding.commentEditText.setText(content);
        if (content != null) {
            // Puts the caret at the end of the draft.
            binding.commentEditText.setSelection(content.length());
        }
        // isEmpty runs first to guard a null draft before trim; a draft of only spaces leaves send
        // disabled.
        binding.submitButton.setEnabled(!TextUtils.isEmpty(content) && content.trim().length() > 0);
        binding.commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                // Blank text can't be sent.
                binding.submitButton.setEnabled(content.trim().length() > 0);
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied first because content is blanked next, before dismiss triggers onDismiss.
                String text = content;
                // The sent text is no draft any more, so the dialog closes empty.
                content = "";
                if (callback != null) {
                    // Passes the send button's id, since v is the clicked button.
                    callback.onCommentSubmit(v.getId(), text);
                }
                dismiss();
            }
        });
        // Focus sends the keyboard, which onStart's input mode keeps shown, to this field.
        binding.commentEditText.requestFocus();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // Full width at the bottom; ADJUST_RESIZE shrinks the window so the input stays above
            // the opened keyboard.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            // Runs after both sending and cancelling: typing hi and then pressing back reports hi,
            // while sending reports an empty string.
            callback.onCommentDismissed(content);
        }
    }

    public interface CommentCallback {
        /**
         * viewId is the id of the send button.
         */
        void onCommentSubmit(int viewId, String content);

        /**
         * content is the unsent text ("" after sending).
         */
        void onCommentDismissed(String content);
    }
}
