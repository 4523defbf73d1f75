/*
 * A stand-in for Umeng's ZIDManager (Umeng device-id SDK), which is not served here: the member the
 * app calls. Nothing is sent.
 */
package com.umeng.umzid;

import android.content.Context;

public class ZIDManager {
    public static void configureDomain(Context context, String domain) {
    }
}
