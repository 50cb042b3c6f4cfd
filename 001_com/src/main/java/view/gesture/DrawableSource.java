/*
 * Declares a source that hands out a Drawable when asked.
 */
package view.gesture;

import android.graphics.drawable.Drawable;

public interface DrawableSource {

  Drawable getDrawable();
}
