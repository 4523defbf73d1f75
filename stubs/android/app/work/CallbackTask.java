/*
 * A stand-in for a task of Alicom fusion auth's captcha page (Aliyun number authentication SDK),
 * which is not served here: run with a captcha outcome. With no captcha page or backend it closes
 * the page when it is given one.
 */
package app.work;

import android.app.Activity;

public final class CallbackTask implements Runnable {
    private final int kind;
    private final Object owner;
    private final boolean success;
    private final Object result;

    public CallbackTask(int kind, Object owner, boolean success, Object result) {
        this.kind = kind;
        this.owner = owner;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner instanceof Activity) {
            ((Activity) owner).runOnUiThread(((Activity) owner)::finish);
        }
    }
}
