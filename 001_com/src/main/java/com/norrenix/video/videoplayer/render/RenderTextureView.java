/*
 * TextureView used as a video render target that reports surface creation, resize and destruction
 * to one RenderCallback, each time wrapping the SurfaceTexture in a new Surface. With
 * setTakeOverSurfaceTexture(true), a destroyed SurfaceTexture is stored in savedSurfaceTexture
 * and, above KitKat, not released by the view, so it can be reused. The flag has to be set before
 * destruction to take effect.
 */
package com.norrenix.video.videoplayer.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.norrenix.video.videoplayer.widget.ResizeTextureView;

import java.lang.ref.WeakReference;

public class RenderTextureView extends ResizeTextureView implements VideoRenderer {


  private RenderCallback         renderCallback;
  private SurfaceTexture        savedSurfaceTexture;
  private Surface               surface;
  private boolean               takeOverSurfaceTexture;

  public RenderTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSurfaceTextureListener(new SurfaceListener());
  }

  SurfaceTexture getOwnSurfaceTexture() {
    return savedSurfaceTexture;
  }

  Surface getSurface() {
    return surface;
  }

  public void setRenderCallback(RenderCallback renderCallback) {
    this.renderCallback = renderCallback;
  }

  @Override
  public void setVideoRotation(int degree) {

  }

  void setSurface(Surface surface) {
    this.surface = surface;
  }

  public void setTakeOverSurfaceTexture(boolean takeOverSurfaceTexture) {
    this.takeOverSurfaceTexture = takeOverSurfaceTexture;
  }

  @Override
  public View getRenderView() {
    return this;
  }

  private class SurfaceListener implements TextureView.SurfaceTextureListener {
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
      if (renderCallback != null) {
        // Every event builds a fresh wrapper, which creates a new Surface on the same
        // SurfaceTexture.
        renderCallback.onSurfaceCreated(new RenderSurfaceWrapper(RenderTextureView.this, surfaceTexture), width, height);
      }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
      if (renderCallback != null) {
        renderCallback.onSurfaceChanged(new RenderSurfaceWrapper(RenderTextureView.this, surfaceTexture), 0, width, height);
      }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
      if (renderCallback != null) {
        // The callback is told before the texture is saved or its release is decided.
        renderCallback.onSurfaceDestroyed(new RenderSurfaceWrapper(RenderTextureView.this, surfaceTexture));
      }
      if (takeOverSurfaceTexture) {
        savedSurfaceTexture = surfaceTexture;
      }
      // Returning false leaves releasing the texture to the app; on KitKat and below this happens
      // whatever the flag, though the texture is saved only when the flag is set.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
        return false;
      } else {
        // Above KitKat: true lets TextureView release the texture, false keeps it alive for reuse
        // through savedSurfaceTexture.
        return !takeOverSurfaceTexture;
      }
    }

    @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
  }

  private static final class RenderSurfaceWrapper implements RenderSurface {
    private final WeakReference<RenderTextureView> viewWeakReference;
    private final WeakReference<Surface>         handleWeakReference;

    RenderSurfaceWrapper(RenderTextureView view, SurfaceTexture surfaceTexture) {
      this.viewWeakReference = new WeakReference<>(view);
      this.handleWeakReference = new WeakReference<>(new Surface(surfaceTexture));
    }

  }
}
