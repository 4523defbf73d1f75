/*
 * Returns null for each in-range index; other indices throw on list access.
 */
package com.bravato.app.iosui

public class ExerciseListTypeLambda(private val items: List<ExerciseItemV2>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = index.let { safeIndex -> items[safeIndex]; null }
}
