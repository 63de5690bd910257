// Stand-in for the ad SDK's web services: no ad server here, so the config fetch is answered at
// once with the default configuration.
package ir.tapsell.sdk.network.remote;

import android.content.Context;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;

public final class WebServices {
    public static void fetchSdkConfiguration(String apiKey, Context context, ResponseWithErrorHandling<SdkConfigurationResponseModel, DefaultErrorModel> callback) {
        callback.onResponse(null, new SdkConfigurationResponseModel());
    }
}
