/*
 * Turns an (index, food item) key function into an index-only key lookup.
 */
package com.bravato.app.iosui

public class FoodListKeyLambda(
    private val key: (Int, FoodItemV2) -> Any,
    private val items: List<FoodItemV2>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, index.let { items[it] })
}
