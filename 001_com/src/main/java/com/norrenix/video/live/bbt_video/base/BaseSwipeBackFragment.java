/*
 * Base fragment for swipe-back screens that picks up its host activity as a fragment-change
 * listener while attached and drops it on detach, so subclasses can report fragment switches
 * through the protected field.
 */
package com.norrenix.video.live.bbt_video.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norrenix.video.live.widget.swipback.SwipeBackFragment;

public class BaseSwipeBackFragment extends SwipeBackFragment
{
    public interface OnFragmentChangeListener
    {
        void onFragmentChanged(Fragment old, Fragment newFragment);
    }

    protected OnFragmentChangeListener listener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The listener is set only when the host implements the interface; otherwise it stays
        // null, and subclasses must null-check it before use.
        if (context instanceof OnFragmentChangeListener) {
            listener = (OnFragmentChangeListener) context;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it no longer belongs to.
        listener = null;
    }
}
