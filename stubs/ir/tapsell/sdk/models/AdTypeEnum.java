// Stand-in for the ad SDK's ad types.
package ir.tapsell.sdk.models;

public enum AdTypeEnum {
    DIRECT_AD
}
