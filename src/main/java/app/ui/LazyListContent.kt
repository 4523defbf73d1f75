/*
 * Builds the content lambda for a lazy list, and both branches receive the same items, year,
 * onDelete and month.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.bravato.app.iosui.onboardingListContent

// selectedDate 为 0 时逐项渲染列表，否则交给引导页的列表内容
fun LazyListContent(items: List<Any?>, year: Float, onDelete: () -> Unit, month: State<*>, selectedDate: Int): (LazyListScope) -> Unit = { scope ->
    when (selectedDate) {
        // Items are added without keys, so rows are tracked by position.
        0 -> scope.items(items) { item ->
            LazyListItem(item, year, onDelete, month)
        }
        else -> onboardingListContent(items, year, onDelete, month, scope)
    }
}
