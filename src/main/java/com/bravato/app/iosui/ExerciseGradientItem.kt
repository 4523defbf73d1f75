/*
 * Turns the burn summary into one lazy-list item: a full-width GradientCard whose content is an
 * ExerciseGradientContent built from this item's kcal, profile and records.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bravato.app.data.UserProfile
import com.bravato.app.store.ExerciseStore

internal class ExerciseGradientItem(
    private val exKcal: Double,
    private val profile: UserProfile?,
    private val records: List<ExerciseStore.Entry>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The scope argument is not used; the three values pass through unchanged.
        GradientCard(
            modifier = Modifier.fillMaxWidth(),
            content = ExerciseGradientContent(exKcal, profile, records)
        )
    }
}
