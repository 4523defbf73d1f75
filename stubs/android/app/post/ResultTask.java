/*
 * A stand-in for a task of Alicom fusion auth's captcha page (Aliyun number authentication SDK),
 * which is not served here: run on the main thread with a captcha result. With no captcha page it
 * closes the page.
 */
package app.post;

import android.app.Activity;

public final class ResultTask implements Runnable {
    private final int kind;
    private final Object owner;
    private final boolean success;
    private final Object result;

    public ResultTask(int kind, Object owner, boolean success, Object result) {
        this.kind = kind;
        this.owner = owner;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner instanceof Activity) {
            ((Activity) owner).finish();
        }
    }
}
