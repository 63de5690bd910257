/*
 * Reads a MediaFormat's rotation in degrees, giving 0 when the key is missing.
 */
package ir.dravino.app;

import android.media.MediaFormat;

public final class MainActivityApiHelper5 {
    public static int getRotationDegrees(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("rotation-degrees", 0);
    }
}
