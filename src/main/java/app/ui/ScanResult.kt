/*
 * A screen state that carries a recognized meal and an optional photo path.
 */
package app.ui

import app.form.RecognizedMeal

data class ScanResult(val meal: RecognizedMeal, val photoPath: String?) : ScreenState {
    override fun toString(): String = "Result(meal=$meal, photoPath=$photoPath)"
}
