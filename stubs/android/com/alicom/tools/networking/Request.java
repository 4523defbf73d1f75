/*
 * A stand-in for Alicom tools' networking Request (Aliyun number authentication SDK), which is not
 * served here: the request settings the app sets. It sends nothing.
 */
package com.alicom.tools.networking;

public class Request {
    private boolean sign;
    private String action;
    private String baseUrl;

    public void setSign(boolean sign) { this.sign = sign; }

    public void setAction(String action) { this.action = action; }

    public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
}
