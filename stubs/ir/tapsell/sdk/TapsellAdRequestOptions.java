// Stand-in for the ad SDK's request options.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;

public class TapsellAdRequestOptions {
    int cacheType;
    Platform devPlatform = Platform.ANDROID;
    SdkPlatformEnum sdkPlatform = SdkPlatformEnum.ANDROID;

    public int getCacheType() {
        return cacheType;
    }

    public Platform getDevPlatform() {
        return devPlatform;
    }

    public SdkPlatformEnum getSdkPlatform() {
        return sdkPlatform;
    }
}
