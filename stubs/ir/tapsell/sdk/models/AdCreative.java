// Stand-in for the ad SDK's creative: whether this SDK version can show it.
package ir.tapsell.sdk.models;

public class AdCreative {
    public boolean supported = true;

    public boolean isSupported() {
        return supported;
    }
}
