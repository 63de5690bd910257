// Stand-in for the ad SDK's developer platforms.
package ir.tapsell.sdk.models.platform;

public enum Platform {
    ANDROID, UNITY
}
