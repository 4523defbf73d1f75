package app.api

import recognition.Orchestrator
import recognition.RecognizeDecision
import scan.ScanResult

/**
 * The recognition decision engine AppRoot builds once (`ApiDependency()`): it keeps the results it
 * has decided on (callers clear them before a new photo) and routes one guide result through the
 * shared rules (recognition.Orchestrator, which iosui's camera uses) to the outcome
 * FoodAnalysisTask acts on: a packaged product goes to the packaged-food dialog (Complete), a
 * complex dish keeps its tip (Composite), CONFIRM_RESULT is high confidence, the rest an estimate.
 */
class ApiDependency {
    val results: MutableList<ScanResult> = mutableListOf()
    private val orchestrator = Orchestrator()

    fun decide(result: ScanResult): Decision {
        results.add(result)
        return when (val d = orchestrator.decide(result)) {
            RecognizeDecision.Packaging -> Complete
            is RecognizeDecision.Combined -> Composite(d.tip)
            is RecognizeDecision.Complete -> HighConfidence
            RecognizeDecision.Estimate -> LowConfidence
        }
    }
}

/** One outcome of [ApiDependency.decide]. */
sealed interface Decision

/** Confident plain meal: shown as is. */
data object HighConfidence : Decision

/** A mixed dish: shown with [note]. */
data class Composite(val note: String) : Decision

/** Uncertain: grams are an estimate. */
data object LowConfidence : Decision

/** A packaged product: the raw result goes to the packaged-food dialog. */
data object Complete : Decision
