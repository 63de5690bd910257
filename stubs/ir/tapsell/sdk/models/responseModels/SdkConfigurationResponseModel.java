// Stand-in for the ad SDK's configuration answer; the default enables nothing.
package ir.tapsell.sdk.models.responseModels;

public class SdkConfigurationResponseModel {
    public boolean iabEnabled;
    public boolean disableLocation;

    public boolean isIabEnabled() {
        return iabEnabled;
    }

    public boolean getDisableLocation() {
        return disableLocation;
    }
}
