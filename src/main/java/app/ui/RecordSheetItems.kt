package app.ui

import app.form.FoodItem

/**
 * Plan's record-sheet items as the sheet takes them, (name, grams) pairs. The same state also
 * receives the items of a recognition made while the sheet is open (FoodAnalysisTask appends
 * FoodItems), so those are read as pairs too.
 */
fun recordSheetItems(items: List<*>): List<Pair<String, Double>> = items.map {
    if (it is FoodItem) it.name to it.grams else {
        @Suppress("UNCHECKED_CAST")
        it as Pair<String, Double>
    }
}
