/*
 * Wraps three platform calls: reading a MediaFormat subsample offset, which yields Long.MAX_VALUE
 * when the key is absent, turning off navigation bar contrast enforcement, and enabling TLS
 * session tickets on a socket.
 */
package ir.dravino.app;

import android.media.MediaFormat;
import android.net.ssl.SSLSockets;
import android.view.Window;

import javax.net.ssl.SSLSocket;

public final class MainActivityApiHelper10 {
    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
