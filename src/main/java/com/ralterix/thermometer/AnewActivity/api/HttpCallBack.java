/*
 * Receives doPost and doPosts results: body text, or error text.
 */
package com.ralterix.thermometer.AnewActivity.api;

public interface HttpCallBack {
    void onSuccess(int action, String result);
    void showErrorMessage(String res);
    void showLoadingDialog();
}
