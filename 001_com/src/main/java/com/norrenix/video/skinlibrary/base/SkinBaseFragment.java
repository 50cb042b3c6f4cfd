package com.norrenix.video.skinlibrary.base;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the skin library. A fragment inflates its views with its activity's layout
 * inflater, so SkinBaseActivity already notes and recolours them.
 */
public class SkinBaseFragment extends Fragment {
}
