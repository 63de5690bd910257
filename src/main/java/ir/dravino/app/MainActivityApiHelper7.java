/*
 * Reads the encoder delay from a MediaFormat, defaulting to 0 when unset.
 */
package ir.dravino.app;

import android.media.MediaFormat;

public final class MainActivityApiHelper7 {
    public static int getEncoderDelay(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }
}
