/*
 * Base fragment for comment screens. It implements the comment dialog callback with empty methods
 * for subclasses to override, and offers a long-press popup with copy, delete and reply actions.
 * The popup is created on first use and then reused, and each call rebinds its actions to the
 * comment just pressed. A keyboard helper is created in onCreate and released in onDestroy, which
 * also detaches the popup's listener.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.base.BaseSwipeBackFragment;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.report.ui.ReportActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.widget.dialog.CommentDialogFragment;
import com.norrenix.video.live.widget.popupwindow.CommentLongClickWindow;

import assist.CommentFragmentHelper;
import keyboard.KeyboardHelper;
import util.ToastUtils2;

/**
 * 评论弹窗
 */
public class CommentWindowFragment extends BaseSwipeBackFragment implements CommentDialogFragment.CommentCallback {

    protected CommentFragmentHelper commentSource;
    /**
     * The reply target chosen by subclasses. CommentDetailFragment uses 2 for the main comment and
     * 3 for a reply.
     */
    protected int replyType;
    /**
     * Index into the subclass's reply list of the reply last tapped, written by
     * CommentDetailFragment.
     */
    public int selectedIndex;

    private KeyboardHelper keyboardHelper;                  //键盘助手
    protected CommentLongClickWindow longClickWindow;          //长按弹窗

    private void initKeyboardHelper() {
        keyboardHelper = new KeyboardHelper(getActivity());
        keyboardHelper.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                CommentFragmentHelper source = commentSource;
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                CommentFragmentHelper source = commentSource;
            }
        });
    }

    /**
     * Run by the popup's delete action. It is empty here, so delete does nothing unless a subclass
     * overrides it.
     */
    protected void onPopupDismiss() {
    }

    protected void copyToClipboard(CharSequence data) {
        ClipboardManager cm = (ClipboardManager)
                BBT_Video_ApplicationWrapper.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard contents with a plain-text clip that has a null label, then shows
        // a success toast.
        cm.setPrimaryClip(ClipData.newPlainText(null, data));
        ToastUtils2.showResource(BBT_Video_ApplicationWrapper.getApplicationContext(), R.string.copy_success);
    }

    protected void openReport(String typeId, String id) {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reportType", typeId);
        bundle.putString("reportId", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * touchY becomes the popup's Y offset so it opens near the press. The listener is replaced on
     * each call, so the actions use this call's info and typeId.
     */
    protected void showLongClickWindow(View v, int touchY, String typeId, CommentsInfo info) {
        if (longClickWindow == null) {
            longClickWindow = new CommentLongClickWindow(getContext());
            longClickWindow.setPopupGravity(49);
        }
        longClickWindow.setOffsetY(touchY);
        longClickWindow.setActionListener(new CommentLongClickWindow.ActionListener() {
            @Override
            public void onCopy() {
                copyToClipboard(info.getCommentContent());
            }

            @Override
            public void onDelete() {
                onPopupDismiss();
            }

            @Override
            public void onReply() {
                // The reply action opens the report screen, passing typeId and the comment's id as
                // reportType and reportId.
                openReport(typeId, info.getId());
            }
        });
        longClickWindow.showPopupWindow(v);
    }

    @Override
    public void onCommentDismissed(String data) {

    }

    @Override
    public void onCommentSubmit(int id, String content) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initKeyboardHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (longClickWindow != null) {
            longClickWindow.setActionListener(null);
        }
        // Paired with initKeyboardHelper in onCreate. The field is cleared after release.
        keyboardHelper.release();
        keyboardHelper = null;
    }
}
