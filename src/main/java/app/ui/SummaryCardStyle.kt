package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** Style of the report's summary card: raised above the chart cards by a soft shadow. */
fun Modifier.summaryCardStyle(): Modifier = shadow(4.dp, RoundedCornerShape(12.dp))
