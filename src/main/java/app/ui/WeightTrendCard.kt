/*
 * Returns a composable body showing a weight trend. It has a title, a WeightLineChart, and a
 * caption with the first and latest weights. The chart receives both the current state list and
 * the weights parameter. The caption reads only the state.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.app.data.WeightRecord

fun weightTrendCard(
    weights: List<WeightRecord>,
    weightsState: MutableState<List<WeightRecord>>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "体重趋势",
            style = MaterialTheme.typography.titleMedium,
        )
        // Both lists are passed positionally, so their order must match WeightLineChart's
        // parameters.
        WeightLineChart(
            weightsState.value,
            weights,
        )
        // first() and last() throw on an empty list, so the state must hold at least one record.
        // With one record, first and latest are the same.
        val first = String.format("%.1f", weightsState.value.first().kg)
        // "%.1f" keeps one decimal, for example 72.34 becomes 72.3.
        val latest = String.format("%.1f", weightsState.value.last().kg)
        Text(
            text = "首 ${first}kg → 最新 ${latest}kg",
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
