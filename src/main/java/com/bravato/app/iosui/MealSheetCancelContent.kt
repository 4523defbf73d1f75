/*
 * Renders a cancel text button that closes the grams adjuster by setting the shared adjustIdx back
 * to null, leaving the draft untouched.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MealSheetCancelContent(
    private val adjustIdx: MutableState<Int?>,
) {

    @Composable
    operator fun invoke() {
        IOSTextButton(text = "取消", onClick = { clearAdjustIdx(adjustIdx) })
    }

    companion object {
        fun clearAdjustIdx(adjustIdx: MutableState<Int?>) {
            adjustIdx.value = null
        }
    }
}
