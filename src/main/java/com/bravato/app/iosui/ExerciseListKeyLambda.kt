/*
 * Turns an (index, exercise) key function into an index-only key lookup.
 */
package com.bravato.app.iosui

public class ExerciseListKeyLambda(
    private val key: (Int, ExerciseItemV2) -> Any,
    private val items: List<ExerciseItemV2>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, index.let { items[it] })
}
