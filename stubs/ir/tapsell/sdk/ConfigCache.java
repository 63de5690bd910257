// Stand-in for the ad SDK's config cache: the config in memory, and the URL encoding of parameters.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class ConfigCache {
    static SdkConfigurationResponseModel config;

    public static SdkConfigurationResponseModel getConfig() {
        return config;
    }

    public static void clear() {
        config = null;
    }

    // key=value pairs joined by '&', each side URL-encoded.
    public static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return query.toString();
    }
}
