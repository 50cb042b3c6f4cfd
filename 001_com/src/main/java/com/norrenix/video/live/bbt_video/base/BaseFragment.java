/*
 * A base fragment that inflates its layout once from getLayoutId, runs initView and initData, then
 * marks the view ready and tries the lazy load from BaseLazyLoadFragment. Later onCreateView calls
 * return the cached root after detaching it from its old parent. It also provides helpers that
 * hide the soft keyboard on touch and start activities from the fragment's context.
 */
package com.norrenix.video.live.bbt_video.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.apputils.widget.StateView;

/**
 * 项目中的Fragment基类，使用懒加载逻辑。
 */
public abstract class BaseFragment extends BaseLazyLoadFragment {
    /**
     * Cached across view recreation, so view state is kept and initView and initData run only
     * once.
     */
    private View rootView;
    protected StateView stateView;

    /**
     * The id must exist in rootView, or findViewById returns null. The listener returns false, so
     * the view still handles the touch after the keyboard is hidden on down and move.
     */
    protected void setHideKeyboardOnTouch(int id){
        View view=rootView.findViewById(id);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideSoftInput(getActivity());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        hideSoftInput(getActivity());
                        break;
                }
                return false;
            }
        });
    }

    protected void hideSoftInput(Activity context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = context.getCurrentFocus();
        // Uses the focused view's window token. When nothing has focus, null is passed instead.
        imm.hideSoftInputFromWindow(focusedView == null ? null : focusedView
                .getWindowToken(), 0);
    }

    protected void clearTouchListener(int id){
        View view=rootView.findViewById(id);
        view.setOnTouchListener(null);
    }

    protected abstract void initView(@Nullable View rootView, @Nullable Bundle savedInstanceState);

    protected void initData() {
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every start helper builds an explicit Intent from getContext and starts it directly from the
     * fragment.
     */
    protected void startActivityClass(Class<?> clazz) {
        startActivityWithBundle(clazz, null);
    }

    protected void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityWithInt(Class<?> clazz, String key, int value) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivityWithParcelable(Class<?> clazz, String key, Object value) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra(key, (Parcelable) value);
        startActivity(intent);
    }

    protected void startActivityWithString(Class<?> clazz, String key, String value) {
        Intent intent = new Intent(getContext(), clazz);
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            intent.putExtra(key, value);
        }
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("bbt_video_live", "onCreateView");
        // Only the first call inflates and initializes. Later calls reuse the same root.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView, savedInstanceState);
            initData();
            // Set after initView and initData so that lazyLoadIfReady sees a finished view. Data
            // loads here only if the fragment has already been shown once.
            isViewCreated = true;
            lazyLoadIfReady();
        }

        // A view can have only one parent. Returning the cached root still attached to an old
        // container would make adding it to the new one throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }
}
