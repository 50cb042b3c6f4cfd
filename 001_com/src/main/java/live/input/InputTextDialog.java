/*
 * Shows a one-line text box with a send button in a themed dialog, and passes trimmed, non-empty
 * text to a SendListener along with the anonymous flag. A tap on send puts the button into a
 * loading state until the caller reports the result through finishSending. finishSending restores
 * the button and, on success, clears the text and closes the dialog. The keyboard's done or enter
 * action, taps on the outer layout and taps on the dialog body all close the dialog without
 * sending anything.
 */
package live.input;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.norrenix.live.rtcliveplayer.R;
import com.norrenix.video.apputils.widget.BBT_ProgressButton;

public class InputTextDialog extends Dialog {
    private Context context;

    private AppCompatEditText inputEditText;
    private InputMethodManager inputMethodManager;
    private BBT_ProgressButton sendButton;
    private RelativeLayout outsideLayout;
    private SendListener listener;
    /**
     * Never assigned anywhere below, so every send passes false as the anonymous flag.
     */
    private boolean isAnonymous = false;

    public InputTextDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.trtcliveroom_dialog_input_text);
        inputEditText = findViewById(R.id.et_input_message);
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        sendButton = findViewById(R.id.confrim_btn);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before both the check and the send, so input made only of
                // spaces counts as empty and shows the warning.
                String msg = inputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    // The button stays disabled with its spinner until finishSending runs, so the
                    // same message cannot be sent a second time meanwhile.
                    sendButton.setLoadingVisibility(View.VISIBLE);
                    sendButton.setEnabled(false);
                    sendButton.setText("");
                    listener.onSend(msg, isAnonymous);
                } else {
                    Toast.makeText(InputTextDialog.this.context,
                            R.string.trtcliveroom_warning_not_empty, Toast.LENGTH_LONG).show();
                }
            }
        });

        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    // the enter key code is also accepted as an action id
                    case KeyEvent.KEYCODE_ENTER:
                        // Unlike the send button, this checks the untrimmed length and never calls
                        // the listener: non-empty text only hides the keyboard and closes the
                        // dialog, and the text is not cleared here.
                        if (inputEditText.getText().length() > 0) {
                            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                            dismiss();
                        } else {
                            Toast.makeText(InputTextDialog.this.context,
                                    R.string.trtcliveroom_warning_not_empty, Toast.LENGTH_LONG).show();
                        }
                        // Returning true marks the done or enter action as handled, even when only
                        // the warning was shown.
                        return true;
                    case EditorInfo.IME_ACTION_SEND:
                        // Falls through to return false, so the send action closes the dialog but
                        // is reported as not handled.
                        dismiss();
                }
                return false;
            }
        });

        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                // Returning false lets every key continue to the edit text's normal handling; this
                // listener only logs.
                return false;
            }
        });

        outsideLayout = findViewById(R.id.rl_outside_view);
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() != R.id.rl_inputdlg_view) dismiss();
            }
        });
        LinearLayout dialogLayout = findViewById(R.id.rl_inputdlg_view);
        // A tap on the dialog body also closes it, hiding the keyboard first.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                dismiss();
            }
        });
    }

    /*
     *  处理发送完成事件，如果成功，则清空输入框并关闭对话框；如果失败，则清空发送按钮状态
     */
    public void finishSending(boolean success) {
        sendButton.setLoadingVisibility(View.GONE);
        sendButton.setEnabled(true);
        sendButton.setText(getContext().getString(R.string.trtcliveroom_send));
        // The text is cleared and the dialog closed only on success; on failure the text stays in
        // the box so the user can tap send again.
        if (success) {
            inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            inputEditText.setText("");
            dismiss();
        }
    }

    public void setSendListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the edit text is in a showing window when the keyboard is
        // requested.
        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The implementer must later call finishSending, or the send button stays disabled and
     * loading.
     */
    public interface SendListener {
        void onSend(String message, boolean isAnonymous);
    }
}
