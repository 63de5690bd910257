// Stand-in for the ad SDK's ad request, as AdManager receives it.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;

import java.util.HashMap;

final class AdRequest {
    TapsellAdRequestListener listener;
    String zoneId;
    AdTypeEnum adType;
    int cacheType;
    SdkPlatformEnum sdkPlatform;
    HashMap<String, String> extraParams;

    static final class Builder {
        private final AdRequest request = new AdRequest();

        Builder setListener(TapsellAdRequestListener listener) {
            request.listener = listener;
            return this;
        }

        Builder setZoneId(String zoneId) {
            request.zoneId = zoneId;
            return this;
        }

        Builder setAdType(AdTypeEnum adType) {
            request.adType = adType;
            return this;
        }

        Builder setCacheType(int cacheType) {
            request.cacheType = cacheType;
            return this;
        }

        Builder setSdkPlatform(SdkPlatformEnum sdkPlatform) {
            request.sdkPlatform = sdkPlatform;
            return this;
        }

        Builder setExtraParams(HashMap<String, String> extraParams) {
            request.extraParams = extraParams;
            return this;
        }

        AdRequest build() {
            return request;
        }
    }
}
