/*
 * Plays short vibrations for UI feedback. Each public entry point passes one predefined effect
 * into a shared private routine. That routine drops calls made within 300 ms of the last accepted
 * one, then chooses the vibrator service for the API level. Before Android Q it falls back to
 * fixed-length pulses.
 */
package com.bravato.app.iosui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** 轻量触觉反馈，全局去抖 */
object Haptics {
    private var lastMs = 0L

    private fun vibrate(effect: Int) {
        val now = System.currentTimeMillis()
        // Example: calls at 1000 ms and 1200 ms play only the first, whichever entry point made
        // them.
        if (now - lastMs < 300) return
        lastMs = now
        // Any exception while getting the context or service, or while vibrating, is swallowed,
        // but lastMs has already moved on.
        runCatching {
            val ctx = AppContextHolder.get()
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vibrator.vibrate(VibrationEffect.createPredefined(effect))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(
                    when (effect) {
                        // The pre-Q pulse lengths are in milliseconds, and any other effect, such
                        // as a tick, gets 10.
                        VibrationEffect.EFFECT_CLICK -> 15L
                        VibrationEffect.EFFECT_HEAVY_CLICK -> 35L
                        else -> 10L
                    },
                )
            }
        }
    }

    fun tick() = vibrate(VibrationEffect.EFFECT_TICK)
    fun tap() = vibrate(VibrationEffect.EFFECT_CLICK)
    fun success() = vibrate(VibrationEffect.EFFECT_HEAVY_CLICK)
}
