package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.KVStore
import com.bravato.app.store.ExerciseStore
import com.bravato.app.store.MealLogStore
import com.bravato.app.store.WeightStore
import kotlinx.coroutines.CoroutineScope

internal class FoodAppContentStoreLoad(
    private val store: KVStore,
    private val storeReady: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Reads every store once over the full date range before flagging the store as ready.
        MealLogStore.rangeEntries(store, "0000-00-00", "9999-99-99")
        ExerciseStore.all(store)
        WeightStore.all(store)
        // Set only after all three reads return in order; if any of them throws, storeReady stays
        // false.
        storeReady.value = true
    }
}
