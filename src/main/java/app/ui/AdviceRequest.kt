package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile

/**
 * A missing profile passes null as the calorie target instead of failing.
 */
private suspend inline fun AdviceRequest(
    items: List<MealRanking>,
    viewModel: AppViewModel,
    profileState: MutableState<UserProfile?>
) = viewModel.api.advise(
    items,
    profileState.value?.let(NutritionGoals::targetKcal)
)
