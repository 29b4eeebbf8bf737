/* Plain stand-in for Google Fit's Fitness (com.google.android.gms.fitness): the API keys that GoogleApiClient takes
 * (no client is built for them here) and the history client. */
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;

public final class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = api("Fitness.HISTORY_API");
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = api("Fitness.SESSIONS_API");
    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API = api("Fitness.SENSORS_API");

    private static Api<Api.ApiOptions.NoOptions> api(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
        }, new Api.ClientKey<>());
    }

    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
