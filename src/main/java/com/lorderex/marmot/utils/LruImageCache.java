/*
 * Keeps decoded bitmaps for Volley's ImageLoader in an in-memory LRU cache bounded by bytes rather
 * than by entry count. get and put delegate to the ImageCache methods, and clear empties the
 * cache.
 */
package com.lorderex.marmot.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruImageCache implements ImageLoader.ImageCache {
	
	private LruCache<String, Bitmap> imageCache;

    @SuppressLint("NewApi")
    public LruImageCache() {
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Uses a sixteenth of the heap limit. With a 256 MB maximum heap, the cache holds
        // 268435456 / 16 = 16777216 bytes (16 MB) before evicting the least recently used bitmap.
        final int cacheSize = maxMemory / 16;

        imageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            protected int sizeOf(String key, Bitmap value) {

               // sizeOf must use the same unit as the cache size, bytes, and picks the most
               // accurate byte count each API level offers.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return value.getAllocationByteCount();

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    return value.getByteCount();

                } else {
                    return value.getRowBytes() * value.getHeight();
                }

            }
        };

    }


    public Bitmap get(String key) {
        return getBitmap(key);
    }

	@SuppressLint("NewApi")
	@Override
	public Bitmap getBitmap(String key) {
        return imageCache == null ? null : imageCache.get(key);
	}

    public void put(String key, Bitmap value) {
        putBitmap(key, value);
    }

	@SuppressLint("NewApi")
    @Override
    public void putBitmap(String key, Bitmap value) {
        if (imageCache != null) {
            //在呼叫put的時候，當資料已經存在，快取會直接覆寫。
            imageCache.put(key, value);
        }
    }

	@SuppressLint("NewApi")
	public void clear() {
		if (imageCache != null) {
			imageCache.evictAll();
		}
	}
	
	
}
