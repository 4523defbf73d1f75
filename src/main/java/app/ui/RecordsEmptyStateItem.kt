package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import com.bravato.app.iosui.IOSSecondaryLabel
import com.bravato.app.iosui.PagedRecordCard

class RecordsEmptyStateItem(
    private val records: List<String>,
    private val recordsState: State<List<String>>,
) : @Composable (Any?, Any?, Any?) -> Any {

    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Emptiness is checked on the observed state, and the card shows the same observed
        // list.
        if (recordsState.value.isEmpty()) Text("还没有运动记录，从下面选一个开始", color = IOSSecondaryLabel, fontSize = 14.sp)
        else PagedRecordCard(recordsState.value)
        return Unit
    }
}
