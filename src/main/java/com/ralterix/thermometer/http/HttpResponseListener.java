/*
 * Callback pair through which CallServer reports results; gson may be null.
 */
package com.ralterix.thermometer.http;

import com.google.gson.Gson;

public interface HttpResponseListener {
    void onSucceed(String content, Gson gson);
    void onFailed(Exception e);
}
