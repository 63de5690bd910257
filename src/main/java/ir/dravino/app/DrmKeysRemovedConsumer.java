/*
 * Lets a media3 Consumer fire drmKeysRemoved on each event dispatcher it receives, alongside two
 * static helpers for string-length sums and view insertion.
 */
package ir.dravino.app;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmKeysRemovedConsumer implements Consumer {
    /**
     * A null text adds 4, because String.valueOf yields "null".
     */
    public static int addStringLength(int length, String text) {
        return String.valueOf(text).length() + length;
    }

    public static void addView(int width, int height, LinearLayout layout, TextView view) {
        layout.addView(view, new LinearLayout.LayoutParams(width, height));
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object dispatcher) {
        ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRemoved();
    }
}
