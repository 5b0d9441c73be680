package drawable;

import util.Checks;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import frame.FrameDrawable;
import resource.Preparable;
import resource.Resource;

public abstract class DrawableWrapper implements Resource, Preparable {
  /** The wrapped {@link Drawable}. */
  protected final Drawable drawable;

  public DrawableWrapper(Drawable drawable) {
    this.drawable = (Drawable) Checks.checkNotNull(drawable);
  }

  @Override
  public void prepareForDraw() {
    // Only bitmap and frame drawables get a prepare step.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof FrameDrawable) {
      ((FrameDrawable) drawable).getFrame().prepareToDraw();
    }
  }

  @Override
  public final Drawable get() {
    // Callers get a new Drawable from the constant state, so bounds or state they change stay off
    // the wrapped one. Without a constant state, every call returns the same instance.
    Drawable.ConstantState constantState = drawable.getConstantState();
    return constantState == null ? drawable : constantState.newDrawable();
  }
}
