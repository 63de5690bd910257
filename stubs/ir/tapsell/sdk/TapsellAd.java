// Stand-in for the ad SDK's TapsellAd: the ad that AdManager fills for a request.
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.AdSuggestion;

public class TapsellAd {
    final AdRequest request;
    final AdSuggestion adSuggestion = new AdSuggestion();
    // When the ad was cached, in milliseconds; null when unknown.
    Long cacheTime;

    TapsellAd(AdRequest request, Long cacheTime) {
        this.request = request;
        this.cacheTime = cacheTime;
    }

    public AdSuggestion getAdSuggestion() {
        return adSuggestion;
    }

    public Long getCacheTime() {
        return cacheTime;
    }
}
