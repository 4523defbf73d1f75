/*
 * A stand-in for Alicom fusion auth's upload set-up step (Aliyun number authentication SDK), which
 * is not served here. There is nothing to prepare, as nothing is sent.
 */
package app.result;

public final class UploadSetup {
    public static void prepare() {
    }
}
