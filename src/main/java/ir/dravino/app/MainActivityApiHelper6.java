/*
 * Creates an empty WindowInsets builder and reads a MediaFormat sample rate, which returns -1 when
 * the key is absent.
 */
package ir.dravino.app;

import android.media.MediaFormat;
import android.view.WindowInsets;

public final class MainActivityApiHelper6 {
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }
}
