/*
 * Concrete wrapper built by DrawableDecoder, estimating memory as four bytes per intrinsic pixel.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class SizedDrawableWrapper extends DrawableWrapper {

  private SizedDrawableWrapper(Drawable drawable) {
    super(drawable);
  }
  static Resource wrap(Drawable drawable) {
    return drawable != null ? new SizedDrawableWrapper(drawable) : null;
  }

  @Override
  public int getSize() {
    // Example: 100 by 50 gives 20,000; an intrinsic size of -1 makes the product negative or tiny,
    // and max keeps it at least 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public Class getResourceClass() {
    return drawable.getClass();
  }
}
