/*
 * Adapts a span function that takes an index and a food item into a plain (scope, index) span
 * function, looking each item up by index.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class FoodListSpanLambda(
    private val span: LazyGridItemSpanScope.(Int, FoodItemV2) -> GridItemSpan,
    private val items: List<FoodItemV2>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(lane: LazyGridItemSpanScope, index: Int): GridItemSpan = span.invoke(
        lane,
        index,
        items[index],
    )
}
