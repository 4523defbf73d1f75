package app.ui

import android.content.Context
import org.json.JSONObject

/** GET [path] on the backend with the saved session (apiRequest); null on any failure. */
fun Context.getJson(path: String): JSONObject? = apiRequest(this, path, "GET", null)
