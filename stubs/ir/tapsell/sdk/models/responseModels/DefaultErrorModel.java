// Stand-in for the ad SDK's error answer; nothing reads it.
package ir.tapsell.sdk.models.responseModels;

public class DefaultErrorModel {
}
