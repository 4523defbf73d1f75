package com.bravato.app

import android.app.Application
import app.startup.FoodTableLoader
import com.bravato.app.iosui.AppContextHolder
import com.bravato.app.network.AuthBaseUrlHolder
import com.google.mlkit.common.sdkinternal.MlKitContext

/**
 * The Application: points the backend base URL setting and loads the user's foods into FoodTable.
 * A run or test points the backend elsewhere with the system property "bravato.backend" (read
 * first) or by setting AuthBaseUrlHolder.url before start; otherwise BuildConfig's URL is used.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Haptics, openUrl and appVersionName read the context from here.
        AppContextHolder.init(this)
        AuthBaseUrlHolder.url = System.getProperty("bravato.backend")
            ?: AuthBaseUrlHolder.url
            ?: BuildConfig.FN_AUTH_BASE_URL
        FoodTableLoader(this).load()
        // Library manifests are not merged, so no MlKitInitProvider starts it (the registrars are in ours).
        MlKitContext.initializeIfNeeded(this)
    }
}
