package com.norrenix.video.live.widget.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.apputils.widget.popupwindow.basepopup.BasePopupWindow;
import com.norrenix.video.live.databinding.WindowCommentLongClickBinding;

/**
 * These flags are static, so they are shared by every instance. Each show reads them again, so
 * changing one affects every later showing of any instance.
 */
public class CommentLongClickWindow extends BasePopupWindow {
    public static boolean alignTop;
    public static boolean attachToAnchor;
    public static boolean outsideTouchable;

    private WindowCommentLongClickBinding binding;
    private ActionListener listener;

    public CommentLongClickWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.NO_GRAVITY);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(2131493183);
    }

    @Override
    public void onViewCreated(View view) {
        // bind can return null, so the window is handed to the layout only when a binding exists.
        binding = DataBindingUtil.bind(view);
        if (binding != null) {
            binding.setWindow(this);
        }
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // All settings come from the static flags and are set before the super call, so they are in
        // place when it runs.
        setOutSideTouchable(outsideTouchable);
        // setShowAbove and setShowBelow always get opposite values, so exactly one of them is true.
        if (alignTop) {
            setShowAbove(true);
            setShowBelow(false);
        } else {
            setShowBelow(true);
            setShowAbove(false);
        }
        // When attachToAnchor is false, null is passed instead of the anchor.
        linkTo(attachToAnchor ? anchorView : null);
        super.showPopupWindow(anchorView);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        // dismiss() runs first for every click, even ids that match no case, and only then is the
        // listener notified.
        dismiss();
        switch (view.getId()) {
            // These cases compare raw resource ids, so they must match the ids in the layout. A
            // missing listener is skipped.
            case 2131296572:
                if (listener != null) {
                    listener.onCopy();
                }
                break;
            case 2131297329:
                if (listener != null) {
                    listener.onReply();
                }
                break;
            case 2131297199:
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            default:
                break;
        }
    }

    public interface ActionListener {
        void onCopy();

        void onReply();

        void onDelete();
    }

    /**
     * Fades alpha from 1 to 0 while shrinking to 70% around the view's center, over 100 ms.
     * AnimationSet(true) shares one linear interpolator across both parts.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationSet mAlphaAnimation = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAlphaAnimation.addAnimation(alphaAnimation);
        mAlphaAnimation.addAnimation(scaleAnimation);
        mAlphaAnimation.setDuration(100);
        mAlphaAnimation.setInterpolator(new LinearInterpolator());
        return mAlphaAnimation;
    }

    /**
     * Mirror of the dismiss animation: alpha 0 to 1 and scale 70% to 100%, over the same 100 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet mAlphaAnimation = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.00f, 0.7f, 1.00f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAlphaAnimation.addAnimation(alphaAnimation);
        mAlphaAnimation.addAnimation(scaleAnimation);
        mAlphaAnimation.setDuration(100);
        mAlphaAnimation.setInterpolator(new LinearInterpolator());
        return mAlphaAnimation;
    }
}
