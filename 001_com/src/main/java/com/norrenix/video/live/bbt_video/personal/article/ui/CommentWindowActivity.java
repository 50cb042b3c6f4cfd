/*
 * Base activity for the comment screens. It provides empty dialog callbacks for subclasses to
 * override, a long-press popup whose actions report, copy or delete a comment, and shared toasts
 * for submit success and failure. replyType and replyPosition are only declared here; subclasses
 * set and read them. A KeyboardHelper is created in onCreate and released in onDestroy.
 */
package com.norrenix.video.live.bbt_video.personal.article.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.imagewatcher.ImageWatcherActivity;
import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.dialog.CommentDialogFragment;
import com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow;

import assist.CommentFragmentHelper;

import app.base.CommentContract;

import event.EventMessage;

import keyboard.KeyboardHelper;

import app.toast.CustomToast;

import util.ToastUtils2;

/**
 * 评论和回复
 */
public class CommentWindowActivity extends ImageWatcherActivity implements CommentContract.SubmitCallback, CommentDialogFragment.CommentCallback {
    /**
     * CommentDetailActivity uses 2 for the main comment and 3 for a single reply.
     */
    protected int replyType;
    protected CommentFragmentHelper helper;

    /**
     * Created lazily on the first long press and reused afterwards.
     */
    protected CommentLongClickWindow longClickWindow;

    private KeyboardHelper keyboardHelper;

    private void initKeyboardHelper() {
        // Must be released in onDestroy.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int weight) {//软键盘弹起
                if (helper != null) {
                }
            }

            @Override
            public void onKeyboardHidden(int weight) {//软键盘关闭
                if (helper != null) {
                }
            }
        });
    }

    @Override
    public void onCommentSubmit(int operaResId, String s) {

    }

    @Override
    public void onCommentDismissed(String s) {

    }

    /**
     * The flag becomes reportType and the id becomes reportId.
     */
    protected void startReport(String flag, String id) {
        Intent intent1 = new Intent(this, ReportActivity.class);
        Bundle bunlde = new Bundle();
        bunlde.putString("reportType", flag);
        bunlde.putString("reportId", id);
        intent1.putExtras(bunlde);
        startActivity(intent1);
    }

    /**
     * rawY is used as the popup's vertical offset. The action listener is replaced on each call,
     * so actions apply to the info of the latest long press. onReply opens the report screen with
     * the flag and the comment id.
     */
    protected void showLongClickMenu(View view, int rawY, final String flag, final CommentsInfo info) {
        if (longClickWindow == null) {
            longClickWindow = new CommentLongClickWindow(CommentWindowActivity.this);
            longClickWindow.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        longClickWindow.setOffsetY(rawY);
        longClickWindow.setActionListener(new CommentLongClickWindow.ActionListener() {
            @Override
            public void onReply() {
                startReport(flag, info.getId());
            }

            @Override
            public void onCopy() {
                copyToClipboard(info.getCommentContent());
            }

            @Override
            public void onDelete() {
                CommentWindowActivity.this.onDelete();
            }
        });
        longClickWindow.showPopupWindow(view);
    }

    /**
     * Hook for subclasses. It does nothing here.
     */
    protected void onDelete() {

    }

    @Override
    public void onSubmitSuccess() {
        CustomToast.show(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_success, com.norrenix.video.live.R.string.comment_success_notice);
    }

    @Override
    public void onSubmitError(String responseInfo) {
        // Every failure posts event 6. A message equal to the invalid-login notice also opens the
        // login screen.
        CustomToast.show(BBT_Video_ApplicationWrapper.getApplicationContext(), R.mipmap.ic_big_white_warn, responseInfo);
        EventBus.getDefault().post(new EventMessage(6));
        if (TextUtils.equals(responseInfo, getString(com.norrenix.video.live.R.string.login_invalid_login_state_notice))) {
            startActivityWithInt(LoginActivity.class, "to_login_type", 257);
        }
    }

    /**
     * Index into a subclass's list, set before its reply dialog opens.
     */
    public int replyPosition;

    protected void copyToClipboard(CharSequence data) {
        ClipboardManager clipboardManager = (ClipboardManager) BBT_Video_ApplicationWrapper.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies as plain text with no label.
        ClipData clipData = ClipData.newPlainText(null, data);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), com.norrenix.video.live.R.string.copy_gone_notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initKeyboardHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper.release();
        keyboardHelper = null;

    }

}
