/*
 * Writes the current wall-clock time into nowMillis every 200 ms for as long as the composable
 * stays in composition.
 */
package app.swipeback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
private fun TimeTicker(nowMillis: androidx.compose.runtime.MutableLongState) {
    LaunchedEffect(Unit) {
        while (true) {
            nowMillis.longValue = System.currentTimeMillis()
            delay(200)
        }
    }
}
