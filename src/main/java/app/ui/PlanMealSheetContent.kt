/*
 * Wraps MealSheet for the plan page, forwarding callbacks, passing blank prefill text as null,
 * routing saves through a remembered MealListSubmitter and supplying the food store read from
 * context.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bravato.app.data.MealRecordDao
import com.bravato.app.data.UserProfile
import com.bravato.app.data.foodStore
import com.bravato.app.iosui.MealSheet
import kotlinx.coroutines.CoroutineScope

// 计划页中的饮食记录弹层
@Composable
fun AnimatedVisibilityScope.PlanMealSheetContent(
    profile: UserProfile,
    onDismiss: () -> Unit,
    recentFoods: List<String>,
    onRemoveRecent: (String) -> Unit,
    prefillText: String,
    onTextChange: (String) -> Unit,
    favoriteFoods: List<String>,
    scope: CoroutineScope,
    mealRecordDao: MealRecordDao,
    onTakePhoto: () -> Unit,
    onPickImage: () -> Unit,
    mealType: String,
    onManageFoods: () -> Unit,
    context: Context,
) {
    // 空白文本视为没有预填内容
    val initialText = if (prefillText.isBlank()) null else prefillText
    // Keyed on scope and DAO, so the submitter is rebuilt only when either changes, not on every
    // recomposition.
    val onSaveMeal = remember(scope, mealRecordDao) { MealListSubmitter(scope, mealRecordDao) }
    val store = foodStore(context)
    // onDismiss fills both positional function slots, and onSave reorders MealSheet's (items, mt)
    // into the submitter's (mt, items) order.
    MealSheet(
        null, profile, onDismiss, onDismiss,
        recentFoods = recentFoods,
        onRemoveRecent = onRemoveRecent,
        initialText = initialText,
        onTextChange = onTextChange,
        favoriteFoods = favoriteFoods,
        onSave = { items, mt -> onSaveMeal(mt, items) },
        onTakePhoto = onTakePhoto,
        onPickImage = onPickImage,
        mealType = mealType,
        onManageFoods = onManageFoods,
        foodStore = store,
    )
}
