/*
 * Writes warning-level messages to the Android log under the given tag.
 */
package com.bravato.app.data

import android.util.Log

/** 警告日志（android.util.Log.w）。 */
fun logW(tag: String, msg: String) {
    Log.w(tag, msg)
}
