/*
 * Resizes a bitmap for an image view's scale type and then rounds its corners. CENTER_CROP fills
 * the target and crops what overflows. Every other scale type, including null, uses fitCenter. The
 * superclass then applies the radius and margin to the resized bitmap.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.norrenix.video.apputils.glide.transformations.RoundedCornersTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class ScaleTypeTransformation extends RoundedCornersTransformation {

  private ImageView.ScaleType scaleType;

  public ScaleTypeTransformation(int radius, int margin,ImageView.ScaleType scaleType) {
    super(radius, margin);
    this.scaleType=scaleType;
  }

  /**
   * For example, a 400x200 source with a 100x100 target becomes 100x100 under CENTER_CROP but
   * 100x50 under fitCenter, so the corners are rounded on different shapes.
   */
  @Override
  protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
      @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    Bitmap bitmap;

    if (scaleType == ImageView.ScaleType.CENTER_CROP) {
      bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    } else
    {
      bitmap = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }
    return super
        .transform(context, pool, bitmap, outWidth, outHeight);
  }

}
