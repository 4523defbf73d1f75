/*
 * Watches the int state through snapshotFlow, drops repeated values and hands each new index to
 * HapticIndexCollector along with the view, callback and items; invoke suspends for as long as
 * collection runs.
 */
package app.ui

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ViewSyncCollectorJob(private val target: State<Int>,
    private val view: View,
    private val onChange: (Int) -> Unit,
    private val items: ArrayList<*>)
{

    suspend operator fun invoke() {
        snapshotFlow { target.value }.distinctUntilChanged()
            .collect(HapticIndexCollector(view, onChange, items))
    }
}
