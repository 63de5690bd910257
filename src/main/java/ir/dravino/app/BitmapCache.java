package ir.dravino.app;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The limit i is in bytes, because sizeOf reports each bitmap's byte count.
 */
class BitmapCache extends LruCache<String, Bitmap> {
    final MainActivity activity;

    BitmapCache(final MainActivity mainActivity, int i) {
        super(i);
        activity = mainActivity;
    }

    @Override
    protected int sizeOf(String str, Bitmap bitmap) {
        // For example, a 100x100 ARGB_8888 bitmap counts 40000 toward the limit.
        return bitmap.getByteCount();
    }
}
