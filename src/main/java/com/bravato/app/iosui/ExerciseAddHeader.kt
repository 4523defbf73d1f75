/*
 * Renders the header item of the add-exercise list: a bold "Add exercise" title above a gray line
 * that shows the burn formula (MET × 3.5 × weight ÷ 200 × minutes), with the user's weight filled
 * in.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ExerciseAddHeader(
    private val weightKg: Double
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("添加运动", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The weight is only shown here and is not used in any sum; toInt truncates, so 70.9
            // kg is shown as 70kg.
            Text("消耗 = MET × 3.5 × 体重(${weightKg.toInt()}kg) ÷ 200 × 分钟", color = iOSSecondaryLabel, fontSize = 12.sp)
        }
    }
}
