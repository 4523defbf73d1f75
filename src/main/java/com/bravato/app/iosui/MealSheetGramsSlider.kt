/*
 * Binds a 25–1000 g slider to caller-owned grams and fires a haptic tick when the value enters a
 * new 25 g bucket.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// ---------------------------------------------------------------------------
// 克数滑块
// ---------------------------------------------------------------------------

@Composable
internal fun MealSheetGramsSlider(
    grams: MutableState<Float>,
    tickBucket: MutableState<Int>
) {
    IOSSlider(
        value = grams.value,
        onValueChange = { v ->
            grams.value = v
            val bucket = (v / 25f).toInt()
            if (bucket != tickBucket.value) {
                // For example, dragging from 49 to 51 moves the bucket from 1 to 2 and ticks once;
                // saving the bucket stops repeat ticks within it.
                tickBucket.value = bucket
                Haptics.tick()   // 跨 25g 档位才震
            }
        },
        valueRange = 25f..1000f,
    )
}
