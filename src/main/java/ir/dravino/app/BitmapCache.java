package ir.dravino.app;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The limit maxBytes is in bytes, because sizeOf reports each bitmap's byte count.
 */
class BitmapCache extends LruCache<String, Bitmap> {
    final MainActivity activity;

    BitmapCache(final MainActivity mainActivity, int maxBytes) {
        super(maxBytes);
        activity = mainActivity;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // For example, a 100x100 ARGB_8888 bitmap counts 40000 toward the limit.
        return bitmap.getByteCount();
    }
}
