/*
 * Draws a twelve-spoke loading spinner that turns in 30° steps while its ValueAnimator runs.
 * start() registers this drawable as the update listener. Each update stores a snapped angle and
 * invalidates, and draw() rotates the cached spoke path by that angle. stop() removes the
 * listeners and cancels the animator.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends PaintDrawable implements Animatable,
		ValueAnimator.AnimatorUpdateListener {

	protected int cachedWidth = 0;
	protected int cachedHeight = 0;

	protected ValueAnimator animator;
	protected int angle = 0;
	protected Path path;

	public SpinnerDrawable() {
		super();
		path = new Path();
		// Counts from 30 to 3600 over 10 s with linear timing (a null interpolator), which is
		// roughly ten turns per cycle, and restarts forever.
		animator = ValueAnimator.ofInt(30, 360 * 10);
		animator.setDuration(10000);
		animator.setInterpolator(null);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		// Spoke thickness scales with width but never drops below 1 px. For example, a width of
		// 220 gives a radius of 10.
		float radius = Math.max(1.0f, width / 22.0f);

		if (cachedWidth != width || cachedHeight != height) {
			path.reset();
			// One spoke is a capsule at the right edge: two circles of this radius joined by a
			// rectangle, spanning from width - 5r to the edge.
			path.addCircle(width - radius, height / 2f, radius,
					Path.Direction.CW);
			path.addRect(width - radius * 5f, height / 2f - radius, width
					- radius, height / 2f + radius, Path.Direction.CW);
			path.addCircle(width - radius * 5f, height / 2f, radius,
					Path.Direction.CW);
			cachedWidth = width;
			cachedHeight = height;
		}

		canvas.save();
		canvas.rotate(angle, width / 2f, height / 2f);
		for (int i = 0; i < 12; i++) {
			// Opacity rises with i, starting at 85 for the first spoke and reaching 255 at the
			// eleventh.
			paint.setAlpha((i + 5) * 17);
			// Each spoke is turned 30° past the previous one, so twelve spokes cover the full
			// circle.
			canvas.rotate(30, width / 2f, height / 2f);
			canvas.drawPath(path, paint);
		}
		canvas.restore();

	}

	@Override
	public boolean isRunning() {
		return animator.isRunning();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int value = (int) animator.getAnimatedValue();
		// Integer division snaps the angle down to a multiple of 30, so the spinner jumps one
		// spoke at a time. For example, 359 gives 330.
		angle = value / 30 * 30;
		invalidateSelf();
	}

	@Override
	public void start() {
		// The listener is added only when the animator is not running, so calling start() again
		// while spinning adds nothing.
		if (!animator.isRunning()) {
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	@Override
	public void stop() {
		if (animator.isRunning()) {
			// Removing every listener also drops any listener added elsewhere. Because start()
			// adds the update listener again, stop followed by start still animates.
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
	}

}
