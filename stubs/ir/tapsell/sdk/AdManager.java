// Stand-in for the ad SDK's AdManager and the ad server behind it: every request is filled with
// one ad for its zone, kept under zone, ad id and load state, and its id goes to the listener.
package ir.tapsell.sdk;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<String, TapsellAd> ads = new HashMap<>();

    public static AdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void requestAd(AdRequest request, int loadState) {
        TapsellAd ad = new TapsellAd(request, Calendar.getInstance().getTimeInMillis());
        String adId = ad.getAdSuggestion().getSuggestionId().toString();
        ads.put(key(request.zoneId, adId, loadState), ad);
        if (request.listener != null) request.listener.onAdAvailable(adId);
    }

    public Object getAd(String zoneId, String adId, int loadState) {
        return ads.get(key(zoneId, adId, loadState));
    }

    private static String key(String zoneId, String adId, int loadState) {
        return zoneId + "/" + adId + "/" + loadState;
    }
}
