/*
 * A stand-in for Umeng's UMConfigure (Umeng common SDK), which is not served here: the members the
 * app calls. Nothing is initialised and nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static boolean umDebugLog = false;

    public static void setDomain(String domain) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
