package app.ui

import android.content.Context
import com.bravato.app.data.SessionManager
import org.json.JSONObject

internal class FeedbackLoader(private val context: Context) {

    /**
     * Returns an empty list when there is no saved session, no token or no response.
     */
    suspend fun load(): List<Pair<String, JSONObject>> {
        val session = SessionManager.load(context) ?: return emptyList()
        val token = session.token ?: return emptyList()
        val json = requestJson("/feedback/mine", "GET", token, null) ?: return emptyList()
        // Keys sort as numbers, so "2" comes before "10". Entries that are not objects are dropped
        // before the first 10 are taken.
        return json.keys().asSequence()
            .map { it to json.optJSONObject(it) }
            .filter { it.second != null }
            .sortedBy { it.first.toLongOrNull() }
            .map { it.first to it.second!! }
            .take(10)
            .toList()
    }
}
