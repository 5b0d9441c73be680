/*
 * Glide transformation that returns the resource it is given unchanged, whatever width and height
 * are requested. It is reached through a single shared instance.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class NoOpTransformation implements Transformation {
   private static final NoOpTransformation INSTANCE = new NoOpTransformation();

   private NoOpTransformation() {
   }

   public static NoOpTransformation getInstance() {
      return INSTANCE;
   }

   @Override
   public Resource transform(Context context, Resource resource, int outputWidth, int outputHeight) {
      return resource;
   }

   /**
    * Writes nothing to the digest, so this transformation adds nothing to disk cache keys.
    */
   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {

   }
}
