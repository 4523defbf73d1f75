/*
 * Sends a GET to /quota with no body through apiRequest and returns its JSONObject or null.
 */
package app.ui

import android.content.Context
import org.json.JSONObject

class FetchQuotaJob(private val context: Context) {
    suspend operator fun invoke(): JSONObject? = apiRequest(context, "/quota", "GET", null)
}
