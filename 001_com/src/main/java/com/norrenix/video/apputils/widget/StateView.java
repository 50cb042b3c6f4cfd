/*
 * A FrameLayout overlay whose children are the loading, error and empty views. Each is built on
 * first use and reused after that. show() makes one child visible and hides the rest, while
 * showContent hides the whole overlay so the content beneath it shows. inject and wrap put the
 * overlay over a content view. It goes in either as a full-size child of a suitable container, or
 * in a FrameLayout that replaces the view and holds both the view and the overlay. The empty view
 * is rebuilt only when its layout resource changes. The three height setters all change this
 * overlay's own layout height.
 */
package com.norrenix.video.apputils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.norrenix.video.apputils.R;

/**
 * Covers a content view with a loading, empty or error view, or steps aside to show the
 * content. It starts hidden. Tapping the error view calls the OnErrorClickListener.
 */
public class StateView extends FrameLayout {
    public interface OnErrorClickListener {
        void onErrorClick();
    }

    /**
     * Each state view stays null until its first use and is then reused by every later call.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * Set together with errorView, so whenever errorView exists showError can update this text.
     */
    private TextView errorText;
    /**
     * 0 means no layout, and the empty state is then a plain TextView.
     */
    private int emptyResource;
    private OnErrorClickListener onErrorClickListener;

    public StateView(Context context) {
        super(context);
        // Starts hidden, so the content shows until a state is requested.
        setVisibility(GONE);
        // Touches on a shown state must not reach the content underneath.
        setClickable(true);
    }

    /**
     * Puts a StateView over the view: inside it when it is a container that can hold an overlay,
     * otherwise inside a FrameLayout that takes the view's place.
     */
    public static StateView inject(View view) {
        // A LinearLayout would place the overlay after its other children, and scroll and list
        // containers don't take it as a plain covering child, so those are wrapped instead.
        if (view instanceof ViewGroup && !(view instanceof LinearLayout) && !(view instanceof ScrollView)
                && !(view instanceof AbsListView) && !(view instanceof ScrollingView)) {
            // It is added last so it draws over the existing children; children added to the
            // container later would draw over it.
            StateView stateView = new StateView(view.getContext());
            ((ViewGroup) view).addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return stateView;
        }
        return wrap(view);
    }

    /**
     * As inject(view); with hasActionBar the states start below an action bar's height.
     */
    public static StateView inject(View view, boolean hasActionBar) {
        StateView stateView = inject(view);
        if (hasActionBar) {
            // Reads the theme's actionBarSize, falling back to 0 if the theme has none.
            TypedArray a = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            int actionBarSize = a.getDimensionPixelSize(0, 0);
            a.recycle();
            // Only top padding is set: the state views move down, but the overlay itself still
            // covers the action bar area.
            stateView.setPadding(0, actionBarSize, 0, 0);
        }
        return stateView;
    }

    /**
     * Moves the view into a new FrameLayout in its place and puts a StateView over it.
     */
    public static StateView wrap(View view) {
        Context context = view.getContext();
        FrameLayout wrapper = new FrameLayout(context);
        // A view with no parent is still wrapped, but the caller must then add the wrapper, which
        // is the returned StateView's parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            // The old layout params and index go to the wrapper, so it takes the view's exact
            // place, size and order among its siblings.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(wrapper, index, params);
        }
        // The view fills the wrapper, and the StateView added after it lies on top.
        wrapper.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        StateView stateView = new StateView(context);
        wrapper.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setOnErrorClickListener(OnErrorClickListener listener) {
        onErrorClickListener = listener;
    }

    /**
     * Layout of the empty state; its TextView R.id.empty_tv shows the text and the icon.
     */
    public void setEmptyResource(int layoutRes) {
        // A different layout drops the built empty view so the next showEmpty inflates the new
        // one; passing the same id keeps it.
        if (emptyResource != layoutRes && emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        emptyResource = layoutRes;
    }

    /**
     * The loading view, made on first use (a screen may colour it before it is shown).
     */
    public View getLoadingView() {
        if (loadingView == null) {
            FrameLayout layout = new FrameLayout(getContext());
            ProgressBar progressBar = new ProgressBar(getContext());
            // A 36dp spinner centred in a frame that fills the overlay.
            layout.addView(progressBar, new LayoutParams(dp(36), dp(36), Gravity.CENTER));
            // Hidden until show() picks it, so fetching it only to style it shows nothing.
            layout.setVisibility(GONE);
            loadingView = layout;
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return loadingView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 36dp at density 2.625 is 94.5, which rounds up to 95.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void show(View view) {
        // The overlay is made visible first because showContent may have set it GONE.
        setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child except the chosen one is hidden, including any added by other code, so
            // only one state is visible at a time.
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }

    public StateView showLoading() {
        show(getLoadingView());
        return this;
    }

    public void showContent() {
        // Only the overlay is hidden; its children keep their visibility until the next show call
        // picks one again.
        setVisibility(GONE);
    }

    /**
     * Shows the message and a retry hint; a tap calls the OnErrorClickListener.
     */
    public StateView showError(String message) {
        if (errorView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            errorText = new TextView(getContext());
            errorText.setGravity(Gravity.CENTER);
            errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            errorText.setTextColor(0xFF666666);
            layout.addView(errorText);
            TextView retry = new TextView(getContext());
            retry.setText("点击重试");
            retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            retry.setTextColor(0xFF2F7CF6);
            retry.setPadding(dp(16), dp(10), dp(16), dp(10));
            layout.addView(retry);
            // The whole error area is the tap target, not just the retry text. The listener is
            // read at tap time, so it can be set after the view is built.
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onErrorClickListener != null) {
                        onErrorClickListener.onErrorClick();
                    }
                }
            });
            errorView = layout;
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Set on every call, so a reused error view shows the newest message.
        errorText.setText(message);
        show(errorView);
        return this;
    }

    public StateView showEmpty(int iconRes, String text) {
        return showEmpty(iconRes, text, null);
    }

    /**
     * Shows the empty state with an icon above the text and, when given, a hint line below it.
     * A layout resource in place of the icon is shown as the empty view instead of the one set
     * with setEmptyResource.
     */
    public StateView showEmpty(int iconRes, String text, String hint) {
        Drawable icon = null;
        // A layout id passed as the icon is recognised by its resource type; it replaces the empty
        // layout and no icon is drawn. An id that doesn't exist makes getResourceTypeName throw.
        if (iconRes != 0 && "layout".equals(getResources().getResourceTypeName(iconRes))) {
            setEmptyResource(iconRes);
        } else if (iconRes != 0) {
            icon = ContextCompat.getDrawable(getContext(), iconRes);
        }
        if (emptyView == null) {
            if (emptyResource != 0) {
                // Inflated with this as parent only so the layout's params are read; it is
                // attached by the addView below.
                emptyView = LayoutInflater.from(getContext()).inflate(emptyResource, this, false);
            } else {
                TextView textView = new TextView(getContext());
                // Gets the same id a custom layout's text view uses, so the lookup below works in
                // both cases.
                textView.setId(R.id.empty_tv);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(0xFF999999);
                emptyView = textView;
            }
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        TextView textView = emptyView.findViewById(R.id.empty_tv);
        // A custom layout without R.id.empty_tv is shown as it is, and the text and icon are
        // dropped.
        if (textView != null) {
            // With hint "Pull to refresh" the text and hint show on two lines; a null or empty
            // hint shows the text alone.
            textView.setText(TextUtils.isEmpty(hint) ? text : text + "\n" + hint);
            if (icon != null) {
                // Compound drawables need bounds set by hand; using the intrinsic size keeps the
                // icon at its natural size.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                textView.setCompoundDrawables(null, icon, null, null);
                textView.setCompoundDrawablePadding(dp(12));
            }
        }
        show(emptyView);
        return this;
    }

    private StateView setHeight(int height) {
        // All three height setters change the overlay's own height, not one state's. Before the
        // overlay has layout params, that is before it is in a parent, nothing happens.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
        return this;
    }

    public StateView setLoadingHeight(int height) {
        return setHeight(height);
    }

    public StateView setErrorHeight(int height) {
        return setHeight(height);
    }

    public StateView setEmptyHeight(int height) {
        return setHeight(height);
    }

    /**
     * Space above the empty view.
     */
    public StateView setEmptyMargin(int margin) {
        if (emptyView != null) {
            // The cast holds because every state view is added with FrameLayout params. Before the
            // first showEmpty there is no empty view, so the margin is dropped, and a rebuilt
            // empty view loses it.
            LayoutParams params = (LayoutParams) emptyView.getLayoutParams();
            params.topMargin = margin;
            emptyView.setLayoutParams(params);
        }
        return this;
    }
}
