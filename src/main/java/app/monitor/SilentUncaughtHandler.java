/*
 * Uncaught-exception handler with an empty callback, so the thread and throwable it receives are
 * dropped.
 */
package app.monitor;

public final class SilentUncaughtHandler implements Thread.UncaughtExceptionHandler
{

    @Override  //忽略该异常
    public void uncaughtException(Thread t, Throwable e)
    {

    }
}
