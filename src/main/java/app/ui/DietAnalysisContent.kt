/*
 * Shows the diet analysis screen when the object is invoked as a composable. It gets the database
 * once, starts a one-time load, and draws the meal entries on the food background color. The meal
 * list is remembered state that starts empty. The profile and navigation states come from the
 * caller and are only read or passed on here.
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
import com.bravato.app.data.DietAnalysis
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.DietAnalysisEntries
import com.bravato.app.iosui.FoodColors

class DietAnalysisContent(
    private val context: Context,
    private val profileState: MutableState<Any?>,
    private val navStack: MutableState<Any?>,
    private val currentScreen: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        val db = remember { AppDatabase.get(context) }
        val meals = remember { mutableStateOf<List<Any?>>(emptyList()) }

        // Keyed on Unit, this effect starts once when the screen enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit) {
            MealRecordLoader(db, meals)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(FoodColors.bg),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading meals.value here makes the box recompose whenever that state is replaced,
            // including from the initial empty list.
            val mealList = (meals.value as List<DietAnalysis.DietEntry>)
            val prof = profileState.value as UserProfile?
            val action = remember { ActionCallbacks(navStack, currentScreen, 7) }
            // The remembered callback is built once, so every tap reuses the same navigation and
            // screen states.
            DietAnalysisEntries(mealList, prof) { action() }
        }
    }
}
