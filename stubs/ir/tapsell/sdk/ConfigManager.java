// Stand-in for the ad SDK's settings: kept in memory; the connection check asks the platform.
package ir.tapsell.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    Context context;
    String apiKey;
    SdkConfigurationResponseModel config;
    boolean locationDisabled;
    String userId;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public void saveApiKey(String apiKey, Context context) {
        this.apiKey = apiKey;
    }

    public void saveConfig(SdkConfigurationResponseModel config, Context context) {
        this.config = config;
    }

    // Puts the saved config back into ConfigCache.
    public void refreshConfig() {
        ConfigCache.config = config;
    }

    public void setLocationDisabled(boolean disabled, Context context) {
        locationDisabled = disabled;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @SuppressWarnings("deprecation")
    public boolean checkConnection(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
