// Stand-in for the ad SDK's request listener.
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {
    void onAdAvailable(String adId);

    void onError(String message);
}
