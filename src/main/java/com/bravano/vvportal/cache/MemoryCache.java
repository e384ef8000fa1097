package com.bravano.vvportal.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory, keyed by the MD5 of their cover; holds at most maxSize entries.
 */
public class MemoryCache extends LruCache<String, Bitmap> {

    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    public Bitmap getBitmapFromCache(String key) {
        return get(key);
    }
}
