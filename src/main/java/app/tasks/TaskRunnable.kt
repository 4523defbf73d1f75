/*
 * Runs one of eleven branches picked by kind, casting target and arg to the types that branch
 * expects; a mismatch throws ClassCastException when run() executes. Kinds 0 to 8 hand the pair to
 * a callback, a binder call, a delayed main-thread post or a library method. Kind 9 and every
 * other kind run a Runnable and then call scheduleNext on a TransactionExecutor, swapping which of
 * target and arg holds each.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // DispatchQueue and Room's TransactionExecutor are library-internal
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import androidx.camera.core.impl.utils.Threads
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSettings
import androidx.camera.video.internal.audio.AudioSource
import androidx.core.os.HandlerCompat
import androidx.core.provider.FontsContractCompat
import androidx.lifecycle.DispatchQueue
import androidx.room.TransactionExecutor
import app.health.HealthSdkStub
import app.health.HealthServiceProxy
import app.profile.DelayedProfileInstallTask
import java.util.Random
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runnable that runs one of several small tasks, chosen by [kind], on the
 * [target] and [arg] captured when it was created.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 9, negatives included, falls to the last branch.
        when (kind) {
            // Delivers the typeface on whatever thread runs this runnable.
            0 -> (target as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(arg as Typeface)

            1 -> {
                // Reply to the permission-token callback with the saved token,
                // or an empty string when none is saved.
                val service = target as HealthSdkStub
                val binder = arg as HealthServiceProxy
                // Only RemoteException is caught below; the casts before this try throw outside
                // it.
                try {
                    val sp = service.context.getSharedPreferences(
                        "PermissionTokenManager.healthdata",
                        Context.MODE_PRIVATE
                    )
                    val token = sp.getString("token", null) ?: ""
                    val data = Parcel.obtain()
                    try {
                        data.writeInterfaceToken(
                            "androidx.health.platform.client.impl.sdkservice" +
                                ".IGetPermissionTokenCallback"
                        )
                        data.writeString(token)
                        // Transaction code 1 is sent one-way with no reply parcel, so the call
                        // does not wait for the remote side. The finally recycles data even when
                        // transact throws.
                        binder.binder.transact(1, data, null, IBinder.FLAG_ONEWAY)
                    } finally {
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                    Log.e("b", "HealthDataSdkService#getPermissionToken failed: ${e.message}")
                }
            }

            2 -> {
                // Profile-install delay from app startup, on the main handler with
                // a randomized 5–6 s delay.
                val ctx = arg as Context
                // From API 28 the handler is asynchronous, so its messages are not held back by
                // sync barriers. Earlier versions get an ordinary main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) returns 0 to 999, so the delay is 5000 to 5999 ms.
                val delay = Random().nextInt(maxOf(1000, 1)) + 5000.toLong()
                handler.postDelayed(DelayedProfileInstallTask(ctx, 0), delay)
            }

            3 -> {
                val runnable = target as Runnable
                Threads.a(runnable, arg as CountDownLatch)
            }

            4 -> AudioSource.d(
                target as AudioSource,
                arg as BufferProvider
            )

            5 -> AudioSource.c(
                target as AudioSource.AudioSourceCallback,
                arg as Throwable
            )

            6 -> AudioSource.f(
                target as AudioSource,
                arg as AudioSettings
            )

            7 -> AudioSource.i(
                target as AudioSource,
                arg as AudioSource.AudioSourceCallback
            )

            // The runnable from arg is handed to the queue with an empty coroutine context.
            8 -> (target as DispatchQueue).dispatchAndEnqueue(
                EmptyCoroutineContext,
                arg as Runnable
            )

            9 -> {
                val runnable = target as Runnable
                val invalidationTracker = arg as TransactionExecutor
                // scheduleNext sits in finally so the executor moves on even if the runnable
                // throws; the exception still leaves run().
                try {
                    runnable.run()
                } finally {
                    invalidationTracker.scheduleNext()
                }
            }

            else -> {
                // Same as kind 9, but with the executor in target and the work in arg.
                val invalidator = target as TransactionExecutor
                val work = arg as Runnable
                try {
                    work.run()
                } finally {
                    invalidator.scheduleNext()
                }
            }
        }
    }
}
