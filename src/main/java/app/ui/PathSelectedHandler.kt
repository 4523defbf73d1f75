package app.ui

import androidx.compose.runtime.MutableState
import app.form.AnalysisFilter
import app.form.GlmClient
import app.api.ApiDependency
import kotlinx.coroutines.CoroutineScope

internal class PathSelectedHandler(
    private val phone: MutableState<String>,
    private val code: MutableState<String>,
    private val agreed: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val password: MutableState<String>,
    private val state: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val cameraController: GlmClient,
    private val settings: ApiDependency,
    private val state3: MutableState<Any?>,
    private val state4: MutableState<Any?>,
    private val state5: MutableState<Any?>,
) : (String, AnalysisFilter?, String) -> Unit {
    /**
     * popFirstItem runs on phone and code before startRequest receives them along with path,
     * filter and note.
     */
    override fun invoke(path: String, analysisFilter: AnalysisFilter?, note: String) {
        FormActions.popFirstItem(phone, code)
        // agreed is read once and passed on as logged, so later changes do not reach this request.
        val logged = agreed.value
        FormActions.startRequest(
            scope, password, state, state2, cameraController, settings, state3, state4,
            phone, code, state5, path, analysisFilter, logged, note,
        )
    }
}
