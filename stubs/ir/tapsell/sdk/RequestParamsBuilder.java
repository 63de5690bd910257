// Stand-in for the ad SDK's builder of an ad URL's parameters.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.PlatformHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestParamsBuilder {
    public static Map<String, String> build(SdkPlatformEnum sdkPlatform, Map<String, String> extraParams) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sdk-platform", String.valueOf(sdkPlatform));
        params.put("dev-platform", String.valueOf(PlatformHelper.getInstance().getPlatform()));
        params.put("sdk-version", TapsellPlatformController.getSdkVersion());
        if (extraParams != null) params.putAll(extraParams);
        return params;
    }
}
