/*
 * A stand-in for Alicom fusion auth's FusionAuthProxy (Aliyun number authentication SDK), which is
 * not served here: only the fields the app reads and writes. It does no authentication.
 */
package com.alicom.fusion.auth;

import android.content.Context;

public class FusionAuthProxy {
    /** The application context. */
    public Context a;
    /** Whether the SDK should set up the Umeng SDK itself. */
    public static boolean b;
    /** The channel name. */
    public static String c;
    /** Whether the Umeng SDK is present. */
    public static boolean d;
}
