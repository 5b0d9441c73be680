/*
 * Maps each policy to a Glide disk-cache strategy: DEFAULT lets Glide decide what to store, NONE
 * writes nothing to disk.
 */
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * How ImageLoader keeps loaded images on disk.
 */
public enum CachePolicy {
    DEFAULT(DiskCacheStrategy.AUTOMATIC),
    NONE(DiskCacheStrategy.NONE);

    final DiskCacheStrategy strategy;

    CachePolicy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy getStrategy() {
        return strategy;
    }
}
