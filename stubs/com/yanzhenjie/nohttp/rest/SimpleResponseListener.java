/* Stand-in for NoHttp's SimpleResponseListener (com.yanzhenjie.nohttp): an OnResponseListener that does nothing
 * unless overridden. */
package com.yanzhenjie.nohttp.rest;

public class SimpleResponseListener<T> implements OnResponseListener<T> {
    @Override
    public void onSucceed(int what, Response<T> response) {
    }

    @Override
    public void onFailed(int what, Response<T> response) {
    }
}
