/*
 * Glide decoder that accepts every Drawable and wraps it unchanged in a size-reporting Resource;
 * the width and height arguments are ignored, so nothing is scaled.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

  @Override
  public boolean handles(Drawable source, Options options) {
    // Both interface methods delegate to public hooks, so a subclass can narrow what is accepted
    // or change the wrapping without touching the Glide contract.
    return acceptsDrawable(source, options);
  }

  @Override
  public Resource decode(Drawable source, int width, int height, Options options) {
    return decodeDrawable(source, width, height, options);
  }

  /** Override to specify constraints on which {@link Drawable Drawables} to decode. */
  public boolean acceptsDrawable(Drawable source, Options options) {
    return true;
  }

  /** Wraps the given {@link Drawable}. */
  public Resource decodeDrawable(Drawable source, int width, int height, Options options) {
    // A null source gives a null Resource.
    return SizedDrawableWrapper.wrap(source);
  }
}
