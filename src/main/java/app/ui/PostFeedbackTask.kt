/*
 * Builds a feedback JSON payload from the trimmed form values and posts it to /feedback with the
 * session token. It returns true only when a response exists and its ok field is true.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.SessionManager
import org.json.JSONArray
import org.json.JSONObject

suspend fun PostFeedbackTask(
    appContext: Context,
    content: MutableState<String>,
    contact: MutableState<String>,
    images: MutableState<List<String>>,
): Boolean {
                // With no loaded session or no token, the function returns false without sending a
                // request.
                val token = SessionManager.load(appContext)?.token ?: return false
                val payload = JSONObject().apply {
                    put("content", content.value.trim())
                    put("contact", contact.value.trim())
                    put("platform", "android")
                    put("appVersion", "1.1.3")
                    // The list of image strings becomes a JSON array in the same order.
                    put("images", JSONArray(images.value))
                }
                val res = requestJson("/feedback", "POST", token, payload.toString())
                // optBoolean yields false when the ok key is missing.
                return res != null && res.optBoolean("ok")
}
