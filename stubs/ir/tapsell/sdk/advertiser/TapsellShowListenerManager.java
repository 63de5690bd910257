// Stand-in for the ad SDK's show listeners, kept by suggestion id.
package ir.tapsell.sdk.advertiser;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;

import java.util.HashMap;
import java.util.Map;

public final class TapsellShowListenerManager {
    private static final TapsellShowListenerManager INSTANCE = new TapsellShowListenerManager();
    private final Map<String, TapsellAdShowListener> listeners = new HashMap<>();

    public static TapsellShowListenerManager getInstance() {
        return INSTANCE;
    }

    public void subscribeAdShowCallbacks(String suggestionId, TapsellAdShowListener listener) {
        listeners.put(suggestionId, listener);
    }

    public void notifyAdOpened(TapsellAd ad) {
        TapsellAdShowListener listener = listeners.get(ad.getAdSuggestion().getSuggestionId().toString());
        if (listener != null) listener.onOpened(ad);
    }
}
