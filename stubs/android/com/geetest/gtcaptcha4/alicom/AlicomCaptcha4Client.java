/*
 * A stand-in for Geetest's AlicomCaptcha4Client (Geetest captcha v4 for Alicom), which is not served
 * here: only the two listener types the app implements.
 */
package com.geetest.gtcaptcha4.alicom;

public class AlicomCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean success, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }
}
