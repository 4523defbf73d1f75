package app.api

import scan.ScanResult

/**
 * The recognition decision engine AppRoot builds once (`ApiDependency()`): it keeps the results it
 * has decided on (callers clear them before a new photo) and routes one guide result to the
 * outcome FoodAnalysisTask acts on. The rules follow the model's own fields (GlmApi's guide
 * prompt): a packaged product goes to the packaged-food dialog, a complex dish gets the
 * "use barcode/manual" note, CONFIRM_RESULT (no packaging, confidence >= 0.75 by the prompt) is high confidence, and the
 * rest is a low-confidence estimate.
 */
class ApiDependency {
    val results: MutableList<ScanResult> = mutableListOf()

    fun decide(result: ScanResult): Decision {
        results.add(result)
        return when {
            result.hasPackaging || result.actionSuggestion == "SUGGEST_PACKAGE" -> Complete
            result.isComplexDish -> Composite("纯图像估算误差大，建议改用条码/手动")
            result.actionSuggestion == "CONFIRM_RESULT" -> HighConfidence
            else -> LowConfidence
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
