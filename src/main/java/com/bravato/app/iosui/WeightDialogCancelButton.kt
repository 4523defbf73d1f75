/*
 * Cancel button that only sets the shared date-picker flag to false.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun WeightDialogCancelButton(showDatePicker: MutableState<Boolean>) {
    IOSTextButton("取消", onClick = { showDatePicker.value = false })
}
