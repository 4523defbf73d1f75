package app.ui

import androidx.compose.runtime.MutableState
import app.api.ApiDependency
import app.form.AnalysisFilter
import app.form.GlmClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// AppRoot's screen-stack and recognition actions (moved here from AppRootKt.kt so the camera,
// picker and result screens compile without AppRoot). Java and Kotlin callers name them through
// the facade object FormActions: popScreen = popStack, pushItem = pushScreen.

object FormActions {
    @JvmStatic
    fun popScreen(stack: MutableState<List<ScreenState?>>, current: MutableState<ScreenState?>) =
        popStack(stack, current)

    @JvmStatic
    fun pushItem(stack: MutableState<List<ScreenState?>>, current: MutableState<ScreenState?>, screen: ScreenState) =
        pushScreen(stack, current, screen)

    @JvmStatic
    fun startRequest(
        scope: CoroutineScope, loading: MutableState<Boolean>, started: MutableState<Long>,
        error: MutableState<String?>, client: GlmClient, api: ApiDependency,
        result: MutableState<FoodAnalysis?>, drafts: MutableState<List<FoodImageDraftItem>>,
        screenStack: MutableState<List<ScreenState?>>, currentScreen: MutableState<ScreenState?>, job: MutableState<Job?>,
        photoPath: String?, filter: AnalysisFilter?, append: Boolean, note: String?,
    ) = app.ui.startRequest(
        scope, loading, started, error, client, api, result, drafts, screenStack, currentScreen, job,
        photoPath, filter, append, note,
    )
}

internal fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * An empty stack is a no-op. The restored screen may be null, meaning the root.
 */
internal fun popStack(
    stack: MutableState<List<ScreenState?>>,
    current: MutableState<ScreenState?>,
) {
    if (stack.value.isEmpty()) return
    val previous = stack.value.last()
    stack.value = stack.value.dropLast(1)
    current.value = previous
}

/**
 * A null photoPath argument returns before any state changes, so loading never turns on.
 */
internal fun startRequest(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    started: MutableState<Long>,
    error: MutableState<String?>,
    client: GlmClient,
    api: ApiDependency,
    result: MutableState<FoodAnalysis?>,
    drafts: MutableState<List<FoodImageDraftItem>>,
    screenStack: MutableState<List<ScreenState?>>,
    currentScreen: MutableState<ScreenState?>,
    job: MutableState<Job?>,
    photoPath: String?,
    filter: AnalysisFilter?,
    append: Boolean,
    note: String?,
) {
    photoPath ?: return
    // Loading, the start time and the cleared error are set before launch, so the UI shows the
    // request before the task body runs.
    updateFlag(loading, true)
    // Wall-clock milliseconds; the value can jump if the device clock changes.
    started.value = System.currentTimeMillis()
    error.value = null
    // An earlier job held in job is replaced here, not cancelled.
    job.value = scope.launch {
        // The daily quota comes first: a used-up quota leaves its message in error and ends here.
        QuotaCheckCoroutine("今日识别次数已用完", {}, error)
        if (error.value != null) return@launch updateFlag(loading, false)
        FoodAnalysisTask(
            client, photoPath, filter, note, api, append,
            result, drafts, screenStack, currentScreen, error, loading,
        ).analyze()
    }
}

/**
 * The current screen is pushed even when null, so popping back to that entry restores the root
 * (null) screen. Example: current A, push B gives stack [.., A] and current B; a pop returns to A.
 */
internal fun pushScreen(
    stack: MutableState<List<ScreenState?>>,
    current: MutableState<ScreenState?>,
    screen: ScreenState,
) {
    stack.value = stack.value + current.value
    current.value = screen
}

