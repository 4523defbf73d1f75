/*
 * Reads the installed version name and opens URLs outside the app, both through AppContextHolder,
 * swallowing failures.
 */
package com.bravato.app.iosui

import android.content.Intent
import android.net.Uri

/** 当前 versionName（"1.0.0" 形；取不到返 ""）。androidMain actual。 */
fun appVersionName(): String =
    runCatching {
        val ctx = AppContextHolder.get()
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
    }.getOrDefault("")

/** 外部浏览器打开 URL。androidMain actual。 */
fun openUrl(url: String) {
    runCatching {
        // The new-task flag is needed because this starts from the application context rather than
        // an Activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.get().startActivity(intent)
    }
}
