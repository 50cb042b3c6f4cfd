/*
 * Declares the data-binding base for the scanner layout with its footer include, preview
 * SurfaceView and viewfinder; it forwards only the component, root and field count to
 * ViewDataBinding and holds no view fields.
 */
package com.norrenix.video.live.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norrenix.video.zxing.view.ViewfinderView;

public abstract class ActivityScannerBinding extends ViewDataBinding {
    protected ActivityScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View includeFooter, SurfaceView previewSurface, ViewfinderView finderView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
