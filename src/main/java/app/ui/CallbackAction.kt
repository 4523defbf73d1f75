/*
 * Packs three click behaviours into one () -> Unit, chosen by the integer kind, with five untyped
 * slots whose meaning depends on that kind. The general constructor stores the slots as given. The
 * second constructor fixes kind 1 and fills the slots for a picker. Nothing checks the slot types
 * until invoke casts each one to what its branch expects.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.bravato.app.data.MealPlanner
import com.bravato.app.data.MealRecordDao
import com.bravato.app.data.remote.AppRemoteConfig
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared click callback: kind 0 checks for a newer version, kind 1 applies a picker selection,
 * any other kind saves a planned food as a meal record.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAction : () -> Unit {
    private val kind: Int
    private val callbackOrItem: Any?
    private val stateOrParent: Any?
    private val scopeOrState: Any?
    private val stateOrDao: Any?
    private val contextOrValue: Any?

    constructor(callbackOrItem: Any?, stateOrParent: Any?, scope: CoroutineScope, stateOrDao: Any?, contextOrValue: Any?, kind: Int) {
        this.kind = kind
        this.callbackOrItem = callbackOrItem
        this.stateOrParent = stateOrParent
        this.scopeOrState = scope
        this.stateOrDao = stateOrDao
        this.contextOrValue = contextOrValue
    }

    /**
     * Kind 1 slot layout: the primary, secondary and tertiary states go into stateOrDao,
     * scopeOrState and contextOrValue, which is the order invoke passes them to notifyDateChanged.
     */
    constructor(
        onDone: (() -> Unit)?,
        onSelect: Function1<*, *>,
        primaryState: MutableIntState,
        secondaryState: MutableIntState,
        tertiaryState: MutableIntState,
    ) {
        this.kind = 1
        this.callbackOrItem = onDone
        this.stateOrParent = onSelect
        this.stateOrDao = primaryState
        this.scopeOrState = secondaryState
        this.contextOrValue = tertiaryState
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val latestVersion = stateOrParent as MutableState<String?>
                // When latestVersion is already set and AppRemoteConfig.isLower returns true for
                // the literal and that value, the callback runs and no new check starts.
                if (latestVersion.value != null && AppRemoteConfig.isLower("1.1.3", latestVersion.value!!)) {
                    (callbackOrItem as () -> Unit).invoke()
                    return
                }
                val checking = stateOrDao as MutableState<Boolean>
                // The flag is set before the launch, so a repeated tap while it is still true
                // starts no second load.
                if (!checking.value) {
                    checking.value = true
                    (scopeOrState as CoroutineScope).launch { LoadLatestVersion(contextOrValue as Context, latestVersion, checking).load() }
                }
            }
            1 -> {
                notifyDateChanged(
                    stateOrParent as (String) -> Unit,
                    stateOrDao as MutableIntState,
                    scopeOrState as MutableIntState,
                    contextOrValue as MutableIntState,
                )
                (callbackOrItem as (() -> Unit)?)?.invoke()
            }
            else -> {
                Haptics.success()
                // Name, grams and meal name are read at the click, and only these values reach the
                // coroutine.
                val food = callbackOrItem as MealPlanner.PlannedFood
                val name = food.name
                val grams = food.grams
                val mealName = (stateOrParent as MealPlanner.PlannedMeal).name
                (scopeOrState as CoroutineScope).launch { saveMealRecord(name, grams, stateOrDao as MealRecordDao, contextOrValue as String, mealName) }
            }
        }
    }
}
