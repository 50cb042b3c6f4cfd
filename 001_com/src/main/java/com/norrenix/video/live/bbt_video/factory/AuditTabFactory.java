/*
 * Maps an audit tab type to its title and its fragment, so a tab host can build both from the same
 * number. Only 27 and 28 are known; any other type gives an empty title and a null fragment, which
 * the caller must handle.
 */
package com.norrenix.video.live.bbt_video.factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norrenix.video.live.bbt_video.personal.audit.ui.AlreadyAuditFragment;
import com.norrenix.video.live.bbt_video.personal.audit.ui.WaitingAuditFragment;

/**
 * Tabs of the older report audit screen: 27 the reports waiting for a decision, 28 the decided
 * ones.
 */
public class AuditTabFactory {

    public String getTitle(int type) {
        if (type == 27) {
            return "待审核";
        } else if (type == 28) {
            return "已审核";
        }
        return "";
    }

    public Fragment getFragment(int type, Bundle args) {
        Fragment fragment = null;
        if (type == 27) {
            fragment = new WaitingAuditFragment();
        } else if (type == 28) {
            fragment = new AlreadyAuditFragment();
        }
        // Arguments are attached only when a fragment was made and args were given.
        if (fragment != null && args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
