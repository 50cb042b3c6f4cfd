/*
 * Stores a user id under the "argument" key and inflates the follow layout; this class itself
 * never reads the stored id back.
 */
package com.norrenix.video.live.bbt_video.personal.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norrenix.video.agentweb.R;

public class UserFollowFragment extends Fragment {

    public static UserFollowFragment newInstance(final Object uid) {
        Bundle args = new Bundle();
        // A uid that is not a String throws ClassCastException here.
        args.putString("argument", (String) uid);
        UserFollowFragment followFragment = new UserFollowFragment();
        followFragment.setArguments(args);
        return followFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_follow, container, false);
    }
}
