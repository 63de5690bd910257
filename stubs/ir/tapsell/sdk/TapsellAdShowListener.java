// Stand-in for the ad SDK's show listener.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened(TapsellAd ad);

    void onError(String message);
}
