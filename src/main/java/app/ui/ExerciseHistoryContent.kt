/*
 * Shows the loaded exercise entries full-screen on the app background with a back action. The
 * database handle and an initially empty entry list are remembered across recompositions, and the
 * loader fills that list later.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.iosui.ExerciseHistoryEntries
import com.bravato.app.iosui.ExerciseUIEntry
import com.bravato.app.iosui.FoodColors

internal class ExerciseHistoryContent(
    val context: Context,
    val navStack: MutableState<ExerciseRecord?>,
    val currentScreen: MutableState<ExerciseRecord?>
) {

    @Composable
    operator fun invoke() {
        val db = remember { AppDatabase.get(context) }
        val logs = remember { mutableStateOf(emptyList<ExerciseUIEntry>()) }
        // Keyed on Unit, so the load runs once when this content enters composition and is
        // cancelled if it leaves. Writing logs recomposes the list with the loaded entries.
        LaunchedEffect(Unit) { ExerciseRecordsLoader(db, logs).load() }

        Box(
            modifier = Modifier.fillMaxSize().background(FoodColors.bg),
            contentAlignment = Alignment.TopStart
        ) {
            // The callback is remembered, so the same instance bound to both navigation states
            // serves every recomposition.
            val onBack = remember { ActionCallbacks(navStack, currentScreen, 10) }; ExerciseHistoryEntries(logs.value) { onBack() }
        }
    }
}
