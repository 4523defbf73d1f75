/*
 * A stand-in for Alicom fusion auth's log switch (Aliyun number authentication SDK), which is not
 * served here: the switch the app sets, and a log call that writes to logcat only when it is on.
 */
package app.result;

import android.util.Log;

public final class FusionLog {
    public static boolean enabled;

    public static void log() {
        if (enabled) {
            Log.d("FusionAuth", "fusion auth initialised");
        }
    }
}
