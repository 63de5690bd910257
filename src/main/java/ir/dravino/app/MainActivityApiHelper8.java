/*
 * Asks a MediaParser to expose the listed caption formats through its parameter key, and lets
 * window content draw behind system bars by turning off decor fitting.
 */
package ir.dravino.app;

import android.media.MediaParser;
import android.view.Window;

import java.util.ArrayList;

public final class MainActivityApiHelper8 {
    public static void exposeCaptionFormats(MediaParser mediaParser, ArrayList captionFormats) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", captionFormats);
    }

    public static void disableDecorFitsSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
