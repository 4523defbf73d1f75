/*
 * Reads feedback entries through FeedbackLoader on the IO dispatcher, then stores the result in a
 * Compose list state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListLoader(private val context: Context, private val state: MutableState<List<Any>>) {
    suspend fun load() {
        state.value = withContext(Dispatchers.IO) { FeedbackLoader(context).load() }
    }
}
