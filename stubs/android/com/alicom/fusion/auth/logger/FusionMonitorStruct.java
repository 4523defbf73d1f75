/*
 * A stand-in for Alicom fusion auth's FusionMonitorStruct (Aliyun number authentication SDK), which
 * is not served here: a plain record of one monitor event, with the setters the app calls.
 */
package com.alicom.fusion.auth.logger;

public class FusionMonitorStruct {
    private long startTime;
    private boolean success;
    private boolean useSDKSupplyUMSDK;
    private String channel;
    private String action;

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setSuccess(boolean success) { this.success = success; }

    public void setUseSDKSupplyUMSDK(boolean useSDKSupplyUMSDK) { this.useSDKSupplyUMSDK = useSDKSupplyUMSDK; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setAction(String action) { this.action = action; }
}
