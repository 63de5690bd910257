// Stand-in for the ad SDK's SDK platforms.
package ir.tapsell.sdk.models;

public enum SdkPlatformEnum {
    ANDROID, UNITY
}
