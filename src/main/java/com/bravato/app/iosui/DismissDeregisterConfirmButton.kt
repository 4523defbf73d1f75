/*
 * Renders a cancel text button that only sets the shared confirmation flag to false, leaving the
 * store and any callbacks untouched.
 */
package com.bravato.app.iosui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DismissDeregisterConfirmButton(
    private val showDeregisterConfirm: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        TextButton(onClick = {
            showDeregisterConfirm.value = false
        }) { Text("取消") }
    }
}
