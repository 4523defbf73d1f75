/*
 * Draws the weight trend chart. It reads the records from the passed-in state, sorts them by date
 * in ascending order, and hands (date, kg) pairs to the chart with 16dp padding.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.app.data.WeightRecord
import com.bravato.app.iosui.WeightTrendChart

class WeightChartContent(
    private val weightRecords: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        // This runs on every recomposition that reads the state. sortedBy is stable, so records
        // with equal dates keep their stored order.
        val records = (weightRecords.value as List<*>)
            .map { it as WeightRecord }
            .sortedBy { it.date }
        val chartPoints = records.map { wr ->
            Pair(wr.date, wr.kg)
        }
        WeightTrendChart(
            chartPoints,
            Modifier.padding(16.dp)
        )
    }
}
