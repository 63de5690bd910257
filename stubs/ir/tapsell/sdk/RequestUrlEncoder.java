// Stand-in for the ad SDK's URL encoder.
package ir.tapsell.sdk;

import android.net.Uri;

public final class RequestUrlEncoder {
    // Escapes what a URL may not hold, and ends the URL where query parameters can follow.
    public static String encodeBaseUrl(String baseUrl) {
        String url = Uri.encode(baseUrl, ":/?&=#%@+,;");
        if (!url.contains("?")) return url + "?";
        return url.endsWith("?") || url.endsWith("&") ? url : url + "&";
    }
}
