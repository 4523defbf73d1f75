/*
 * A stand-in for Alibaba nirvana tools' ExecutorManager, which is not served here: posting to the
 * main thread and running a task in the background, the two members the app calls.
 */
package com.nirvana.tools.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorManager {
    private static final ExecutorManager INSTANCE = new ExecutorManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static ExecutorManager getInstance() {
        return INSTANCE;
    }

    public void postMain(Runnable runnable) {
        main.post(runnable);
    }

    public Future<?> scheduleFuture(Runnable runnable) {
        return background.submit(runnable);
    }
}
