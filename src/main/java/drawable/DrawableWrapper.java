/*
 * Base Glide Resource around a non-null Drawable. initialize readies bitmap-backed content before
 * drawing, and get gives each caller its own Drawable instance when the drawable can be cloned
 * from its constant state.
 */
package drawable;

import com.bumptech.glide.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableWrapper implements Resource, Initializable {
  /** The wrapped {@link Drawable}. */
  protected final Drawable drawable;

  public DrawableWrapper(Drawable drawable) {
    // A null drawable fails here, at construction, so subclasses use the field without null
    // checks.
    this.drawable = Preconditions.checkNotNull(drawable);
  }

  @Override
  public void initialize() {
    // Only bitmap and GIF drawables get a prepare step.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }

  @Override
  public final Drawable get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    // newDrawable yields a separate instance sharing the constant state, so one caller changing
    // bounds or alpha leaves others alone; without a constant state the same object is shared.
    return constantState == null ? drawable : constantState.newDrawable();
  }
}
