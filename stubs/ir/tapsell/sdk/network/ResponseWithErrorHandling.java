// Stand-in for the ad SDK's web-service callback.
package ir.tapsell.sdk.network;

import retrofit2.Call;

public interface ResponseWithErrorHandling<T, E> {
    void onResponse(Call<T> call, T response);

    void onError(Call<T> call, E error);

    void onFailure(Call<T> call, Throwable t);
}
