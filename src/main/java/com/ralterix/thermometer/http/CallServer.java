/*
 * Sends the app's HTTP calls through one lazily created shared instance. That instance holds a
 * NoHttp request queue and a separate download queue. postRequest and postRequest2 first add the
 * cached language to the request as isEnglish and language parameters. They then enqueue it with a
 * listener that passes the outcome to an HttpResponseListener. postRequest parses the body as a
 * BaseHttpResponse and turns result code 1000 into a "token_error" broadcast instead of a
 * callback, while postRequest2 hands over the raw text. stop and cancelBySign act on the same
 * request queue that both post methods fill.
 */
package com.ralterix.thermometer.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralterix.thermometer.bean.gson.BaseHttpResponse;
import com.ralterix.thermometer.cache.CacheUtils;
import com.ralterix.thermometer.utils.LoggerUtils;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

/**
 * 全局请求队列
 */

public class CallServer {

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed object, not
     * one still being built by another thread.
     */
    private static volatile CallServer instance;
    private RequestQueue queue;

    private DownloadQueue mDownloadQueue;
    public static int HTTP_SUCCESS_CODE = 200;

    //Token失效
    private static int HTTP_TOKEN_ERROR_CODE = 1000;

    private CallServer() {
        // Both post methods share this request queue, whose thread pool has 8 threads. Downloads
        // get their own queue of 5, so large transfers never take request threads.
        queue = NoHttp.newRequestQueue(8);
        mDownloadQueue = NoHttp.newDownloadQueue(5);
    }

    public static CallServer getInstance() {
        if (null == instance) {
            synchronized (CallServer.class) {
                if (null == instance) {
                    instance = new CallServer();
                }
            }
        }
        return instance;
    }

    public void postRequest(final String tag, HttpRequest call, final HttpResponseListener httpResponseListener, final Context context) {
        // A cached language of "zh" sends 0 for both flags, and any other value sends 1.
        if (CacheUtils.getLanguage().equals("zh")) {
            call.add("isEnglish", 0);
            call.add("language", 0);
        } else {
            call.add("isEnglish", 1);
            call.add("language", 1);
        }
        LoggerUtils.printHttpMap(tag, call);
        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // With no Context the result is dropped: neither listener callback runs, so the
                // caller hears nothing.
                if (null == context){
                    return;
                }
                Log.e("eeeee", String.format("-----%b-%s", response.get() == null, response.get()));
                // A null or empty body is reported as a failure, carrying whatever exception the
                // response holds.
                if (null == response.get() || response.get().equals("")) {
                    httpResponseListener.onFailed(response.getException());
                } else {
                    LoggerUtils.json(tag, response.get());
                    Gson gson = new Gson();
                    try {
                        BaseHttpResponse baseHttpResponse = gson.fromJson(response.get(), BaseHttpResponse.class);
                        // The result code is read from the JSON body, not the HTTP status. On 1000
                        // only the "token_error" broadcast goes out, and the caller's listener
                        // gets no callback.
                        if (baseHttpResponse.getResultCode() == HTTP_TOKEN_ERROR_CODE) {
                            Intent intent = new Intent();
                            intent.setAction("token_error");
                            context.sendBroadcast(intent);
                        } else {
                            // The raw body is handed over with the Gson instance, so the listener
                            // parses it into its own type.
                            httpResponseListener.onSucceed(response.get(), gson);
                        }
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON reaches the listener as the JsonSyntaxException itself.
                        httpResponseListener.onFailed(e);
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (null == context){
                    return;
                }
                LogUtil.i("报错 真的报错"+response.getException());
                httpResponseListener.onFailed(response.getException());
            }
        };
        // Every request is added with what = 1, so the queue callbacks cannot tell requests apart
        // by that value.
        queue.add(1, call, response);
    }

    /**
     * Stamps language and handles transport failures like postRequest, but passes the body on
     * unparsed. It skips the token check and gives the listener a null Gson. An empty string
     * counts as success here.
     */
    public void postRequest2(final String tag, HttpRequest call, final HttpResponseListener httpResponseListener, final Context context) {
            if (CacheUtils.getLanguage().equals("zh")) {
                call.add("isEnglish", 0);
                call.add("language", 0);
            }else {
                call.add("isEnglish", 1);
                call.add("language", 1);
            }
        LoggerUtils.printHttpMap(tag, call);
        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                if (null == context){
                    return;
                }
                if (null == response.get()) {
                    httpResponseListener.onFailed(response.getException());
                } else {
                    httpResponseListener.onSucceed(response.get(), null);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (null == context){
                    return;
                }
                LogUtil.i("报错 真的报错"+response.getException());
                httpResponseListener.onFailed(response.getException());
            }
        };
        queue.add(1, call, response);
    }

    public void stop() {
        queue.stop();
    }

    /**
     * Only requests in the shared queue that carry this sign are cancelled.
     */
    public void cancelBySign(Object sign) {
        queue.cancelBySign(sign);
    }

    /**
     * Add download task to queue.
     */
    public void download(int what, DownloadRequest request, DownloadListener listener) {
        // what is handed back to the listener's callbacks to identify this download.
        mDownloadQueue.add(what, request, listener);
    }

}
