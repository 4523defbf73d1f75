package app.ui

import androidx.compose.runtime.MutableState
import app.form.AnalysisFilter
import app.form.GlmClient
import app.api.ApiDependency
import kotlinx.coroutines.CoroutineScope

internal class PathSelectedHandler(
    private val navStack: MutableState<List<ScreenState?>>,
    private val currentScreen: MutableState<ScreenState?>,
    private val appendMode: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val startedAt: MutableState<Long>,
    private val error: MutableState<String?>,
    private val glmClient: GlmClient,
    private val api: ApiDependency,
    private val lastResult: MutableState<FoodAnalysis?>,
    private val drafts: MutableState<List<FoodImageDraftItem>>,
    private val job: MutableState<kotlinx.coroutines.Job?>,
) : (String, AnalysisFilter?, String?) -> Unit {
    /**
     * popScreen runs on navStack and currentScreen before startRequest receives them along with path,
     * filter and note.
     */
    override fun invoke(path: String, analysisFilter: AnalysisFilter?, note: String?) {
        FormActions.popScreen(navStack, currentScreen)
        // appendMode is read once and passed on as logged, so later changes do not reach this request.
        val logged = appendMode.value
        FormActions.startRequest(
            scope, loading, startedAt, error, glmClient, api, lastResult, drafts,
            navStack, currentScreen, job, path, analysisFilter, logged, note,
        )
    }
}
