/*
 * Draws a FoodChip for the food item at the given grid index, inside that cell's item scope.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

public class FoodListContentLambda(private val items: List<FoodItemV2>) {
    @Composable
    public operator fun invoke(lane: LazyGridItemScope, index: Int) {
        lane.apply {
            FoodChip(items[index])
        }
    }
}
