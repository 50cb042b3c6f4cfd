/*
 * Fills a downward-pointing arrow sized to the drawable's bounds, using the fill paint set up by
 * PaintDrawable. The outline path is rebuilt only when the width or height changes, so repeated
 * draws at one size reuse the cached path.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PaintDrawable {

	private int cachedWidth = 0;
	private int cachedHeight = 0;
	private Path path = new Path();
	
	@Override
	public void draw(@NonNull Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		
		if (cachedWidth != width || cachedHeight != height) {
			// The shaft is 30/225 of the width. For example, a width of 225 gives a 30 px shaft,
			// with delta of about 21.2 and diagonal of about 42.4 shaping the 45° head.
			int rectWidth = width * 30 / 225;
			// 0.70710677 is cos(45°)
			float delta = rectWidth * 0.70710677F;
			float diagonal = rectWidth / 0.70710677F;
			
			path.reset();
			// The outline starts at the bottom tip, goes up the left head edge and into the shaft,
			// crosses the top, and comes back down the right side.
			path.moveTo(width / 2F, height);
			path.lineTo(0, height / 2F);
			path.lineTo(delta, height / 2F - delta);
			path.lineTo(width / 2F - rectWidth / 2F, height - diagonal - rectWidth / 2F);
			path.lineTo(width / 2F - rectWidth / 2F, 0);
			path.lineTo(width / 2F + rectWidth / 2F, 0);
			path.lineTo(width / 2F + rectWidth / 2F, height - diagonal - rectWidth / 2F);
			path.lineTo(width - delta, height / 2F - delta);
			path.lineTo(width, height / 2F);
			path.close();
			
			cachedWidth = width;
			cachedHeight = height;
		}
		
		canvas.drawPath(path, paint);
	}

}
