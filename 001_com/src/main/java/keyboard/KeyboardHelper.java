/*
 * Watches every global layout of an activity's decor view and compares the window's visible bottom
 * with the root height. It reports only the changes between open and closed to one listener.
 * Watching starts in the constructor and lasts until release.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, with its height. The keyboard
 * counts as open while it covers more than a quarter of the window.
 */
public class KeyboardHelper {
    private View rootView;
    private KeyboardListener keyboardListener;
    /**
     * The last reported state; it starts false, so a keyboard already open at the first layout is
     * reported as shown.
     */
    private boolean keyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = rootView.getRootView().getHeight();
            // The height the visible frame leaves uncovered at the bottom. For example, a root of
            // 2000 with a visible bottom of 1200 gives 800, which is more than 2000 / 4 = 500, so
            // the keyboard counts as shown.
            int keyboardHeight = rootHeight - visible.bottom;
            boolean shown = keyboardHeight > rootHeight / 4;
            // Layout passes that keep the same state are ignored, so the listener hears each open
            // or close once.
            if (shown == keyboardShown) {
                return;
            }
            keyboardShown = shown;
            if (keyboardListener != null) {
                if (shown) {
                    keyboardListener.onKeyboardShown(keyboardHeight);
                } else {
                    // The hidden height is whatever space is still uncovered, which is at most a
                    // quarter of the root height and can be zero.
                    keyboardListener.onKeyboardHidden(keyboardHeight);
                }
            }
        }
    };

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public KeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // Registered at construction, so changes are reported from the next layout pass; release
        // removes it again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Stops watching; the helper is not used again afterwards.
     */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        keyboardListener = null;
        rootView = null;
    }
}
