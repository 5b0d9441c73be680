/*
 * Base Glide resource that wraps one non-null value, reports that value's runtime class, and does
 * no cleanup on recycle.
 */
package app.image;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public abstract class SimpleResource implements Resource {
   protected final Object value;

   public SimpleResource(Object value) {
      this.value = Preconditions.checkNotNull(value);
   }

   /**
    * Reports a size of 1 whatever the wrapped value holds.
    */
   @Override
   public final int getSize() {
      return 1;
   }

   @Override
   public void recycle() {

   }

   @Override
   public Class<?> getResourceClass() {
      return value.getClass();
   }

   @Override
   public final Object get() {
      return this.value;
   }
}
