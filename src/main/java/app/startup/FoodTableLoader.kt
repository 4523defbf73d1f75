package app.startup

import com.bravato.app.App
import com.bravato.app.data.FoodTable
import com.bravato.app.data.foodStore

/**
 * Loads the user's dynamic foods from the app's food store into FoodTable.
 */
class FoodTableLoader(val app: App) {
    /**
     * Runs synchronously on the caller's thread with whatever foodStore() returns.
     */
    fun load() {
        FoodTable.loadDynamic(app.foodStore())
    }
}
