/*
 * Renders a text button that, when tapped, sets the shared confirmation flag to false, calls
 * wipeAllLocalData on the given store and then calls onDeregister, in that order.
 */
package com.bravato.app.iosui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bravato.app.data.KVStore
import com.bravato.app.store.wipeAllLocalData

class DeregisterConfirmButton(
    private val store: KVStore,
    private val onDeregister: () -> Unit,
    private val showDeregisterConfirm: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        TextButton(
            onClick = {
                showDeregisterConfirm.value = false
                wipeAllLocalData(store)
                onDeregister()
            }
        ) { Text("注销并删除所有数据", color = FoodColors.orange) }
    }
}
