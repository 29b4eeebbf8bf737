/* Plain stand-in for the one-click login SDK's TokenResultListener (com.mobile.auth.gatewayauth): a JSON result
 * with "code" (600000 token, 600008 no one-click service) and "token" or "msg". */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
