/* Plain stand-in for Google Fit's Fitness (com.google.android.gms.fitness): the API keys that GoogleApiClient takes
 * (no client is built for them here) and the history client. */
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Building a client for these Api keys throws, unlike Google Fit; getHistoryClient ignores the
 * activity and passes on only the account.
 */
public final class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = api("Fitness.HISTORY_API");
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = api("Fitness.SESSIONS_API");
    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API = api("Fitness.SENSORS_API");

    private static Api<Api.ApiOptions.NoOptions> api(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            @Override
            public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                          GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                throw new UnsupportedOperationException("Google Fit is not reachable here");
            }
        }, new Api.ClientKey<>());
    }

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
