/*
 * Reads a MediaFormat's pixel aspect ratio, treating an absent key as square pixels (1.0), and
 * turns off status bar contrast enforcement.
 */
package ir.dravino.app;

import android.media.MediaFormat;
import android.view.Window;

public final class MainActivityApiHelper9 {
    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
