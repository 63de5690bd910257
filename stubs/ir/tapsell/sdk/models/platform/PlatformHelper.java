// Stand-in for the ad SDK's shared developer platform.
package ir.tapsell.sdk.models.platform;

public final class PlatformHelper {
    private static final PlatformHelper INSTANCE = new PlatformHelper();
    private Platform platform;

    public static PlatformHelper getInstance() {
        return INSTANCE;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
