/*
 * A stand-in for Alicom fusion auth's result log (Aliyun number authentication SDK), which is not
 * served here. Nothing is logged or sent.
 */
package app.result;

public final class ResultLog {
    public static void record() {
    }
}
