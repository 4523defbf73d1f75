/*
 * For each emitted index, calls Haptics.tick, clamps the index to the items' range (7 with five
 * items becomes 4), and passes it to onSelected.
 */
package com.bravato.app.iosui

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingWheelCollector<T>(
    private val onSelected: (Int) -> Unit,
    private val items: List<String>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
            Haptics.tick()
            onSelected.invoke(value.coerceIn(0, items.size - 1))
        }
}
