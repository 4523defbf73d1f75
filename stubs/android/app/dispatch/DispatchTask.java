/*
 * A stand-in for a task of Alicom fusion auth's captcha page (Aliyun number authentication SDK),
 * which is not served here: run on the main thread for a captcha event. With no captcha page it
 * closes the page.
 */
package app.dispatch;

import android.app.Activity;

public final class DispatchTask implements Runnable {
    private final Activity activity;
    private final int kind;

    public DispatchTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
