/*
 * Asks the GLM client for advice on a list of food items, passing a calorie target taken from the
 * current profile, or null when no profile is loaded. The class implements a suspend function
 * type, so it can be handed over directly as the result screen's loader. Its continuation argument
 * is ignored.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.form.FoodItem
import app.form.GlmClient
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import kotlin.coroutines.Continuation

/**
 * The profile is read once per call, so each request uses whatever profile the state holds at that
 * moment.
 */
private suspend inline fun AdviceRequest(
    items: List<FoodItem>,
    glmClient: GlmClient,
    profileState: MutableState<UserProfile?>
) = glmClient.api.advise(
    items,
    profileState.value?.let(NutritionGoals::targetKcal)
)

/** The result screen's advice loader as CalorieSummaryLambda builds it: (glmClient, profile, null). */
class AdviceRequest(
    private val glmClient: GlmClient,
    private val profileState: MutableState<UserProfile?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<FoodItem>) -> String {
    override suspend fun invoke(items: List<FoodItem>): String = AdviceRequest(items, glmClient, profileState)
}
