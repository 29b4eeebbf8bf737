/* Plain stand-in for the captcha SDK (com.alicom.gtcaptcha4): no captcha server is reached. verifyWithCaptcha
 * passes the check at once and hands on the result fields (lot_number, captcha_output, pass_token, gen_time) on
 * the main thread. */
package com.alicom.gtcaptcha4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AlicomCaptcha4Client {
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private String captchaId;

    public interface OnSuccessListener {
        void onSuccess(boolean status, String captchaVerifyParam);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public static AlicomCaptcha4Client getClient(Context context) {
        return new AlicomCaptcha4Client();
    }

    public AlicomCaptcha4Client init(String captchaId, AlicomCaptcha4Config config) {
        this.captchaId = captchaId;
        return this;
    }

    public AlicomCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public AlicomCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    /** Drops the listeners, so a verification still pending reaches no one. */
    public void destroy() {
        successListener = null;
        failureListener = null;
    }

    public void verifyWithCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject result = new JSONObject()
                        .put("captcha_id", captchaId)
                        .put("lot_number", UUID.randomUUID().toString().replace("-", ""))
                        .put("captcha_output", UUID.randomUUID().toString())
                        .put("pass_token", UUID.randomUUID().toString().replace("-", ""))
                        .put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
                if (successListener != null) successListener.onSuccess(true, result.toString());
            } catch (JSONException e) {
                if (failureListener != null) failureListener.onFailure(e.toString());
            }
        });
    }
}
