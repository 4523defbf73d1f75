package app.ui

import androidx.compose.runtime.MutableState
import app.form.AnalysisFilter
import app.form.GlmClient
import app.api.ApiDependency
import kotlinx.coroutines.CoroutineScope

internal class PathSelectedHandler(
    private val phone: MutableState<List<ScreenState?>>,
    private val code: MutableState<ScreenState?>,
    private val agreed: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val password: MutableState<Boolean>,
    private val state: MutableState<Long>,
    private val state2: MutableState<String?>,
    private val cameraController: GlmClient,
    private val settings: ApiDependency,
    private val state3: MutableState<FoodAnalysis?>,
    private val state4: MutableState<List<FoodImageDraftItem>>,
    private val state5: MutableState<kotlinx.coroutines.Job?>,
) : (String, AnalysisFilter?, String?) -> Unit {
    /**
     * popFirstItem runs on phone and code before startRequest receives them along with path,
     * filter and note.
     */
    override fun invoke(path: String, analysisFilter: AnalysisFilter?, note: String?) {
        FormActions.popFirstItem(phone, code)
        // agreed is read once and passed on as logged, so later changes do not reach this request.
        val logged = agreed.value
        FormActions.startRequest(
            scope, password, state, state2, cameraController, settings, state3, state4,
            phone, code, state5, path, analysisFilter, logged, note,
        )
    }
}
