/*
 * Declares a view that shows a DrawableSource, handles touches and can be reset or released.
 */
package view.gesture;

import android.view.MotionEvent;

public interface DrawableView {
  void reset();
  DrawableSource getDrawableSource();
  void release();
  void setDrawableSource(DrawableSource drawableSource);

  boolean onTouchEvent(MotionEvent event);
}
