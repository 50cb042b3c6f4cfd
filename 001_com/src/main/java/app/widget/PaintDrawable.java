/*
 * Base class for shape drawables that fill with one shared Paint: solid fill, anti-aliased,
 * initially opaque grey. Color, alpha and color-filter calls all change that paint, and subclasses
 * draw with it.
 */
package app.widget;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintDrawable extends Drawable {

    protected Paint paint;

    protected PaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reports translucent because the drawn shapes leave the rest of the bounds transparent.
        return PixelFormat.TRANSLUCENT;
    }

}
