/*
 * A stand-in for Alicom fusion auth's FusionGraphAuthActivity (the captcha page of the Aliyun number
 * authentication SDK), which is not served here: only the type the app's listeners hold.
 */
package com.alicom.fusion.auth.graphauth;

import android.app.Activity;

public class FusionGraphAuthActivity extends Activity {
}
