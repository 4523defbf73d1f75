package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Loads JSON on the IO dispatcher and stores it in a nullable state var. */
internal suspend fun LoadJsonIntoState(
    ctx: Context,
    target: MutableState<JSONObject?>,
) { target.value = withContext(Dispatchers.IO) { ctx.getJson("/quota") } }
