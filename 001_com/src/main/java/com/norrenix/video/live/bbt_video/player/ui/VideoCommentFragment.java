/*
 * Fragment whose view is a single inflated layout; newInstance casts its argument to String and
 * stores it under "argument", so a caller passing any other type gets a ClassCastException.
 */
package com.norrenix.video.live.bbt_video.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class VideoCommentFragment extends Fragment {
    public static VideoCommentFragment newInstance(Object data) {
        Bundle args = new Bundle();
        args.putString("argument", (String) data);
        VideoCommentFragment fragment = new VideoCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492973, container, false);
    }

}
