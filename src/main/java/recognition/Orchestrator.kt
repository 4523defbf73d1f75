package recognition

import scan.ScanResult

/** What to do with one guided recognition result. */
sealed class RecognizeDecision {
    /** Confident, unpackaged: take the foods and grams as they are. */
    data class Complete(val result: ScanResult) : RecognizeDecision()
    /** A packaged product: ask for the label / barcode route instead. */
    data object Packaging : RecognizeDecision()
    /** Not confident enough: the grams are an estimate the user should adjust. */
    data object Estimate : RecognizeDecision()
    /** A mixed dish whose parts and grams are hard to see: keep the result, with a tip. */
    data class Combined(val result: ScanResult, val tip: String) : RecognizeDecision()
}

/**
 * Routes a result by the model's own fields (see the recognition prompt in GlmApi): packaging
 * first, then complex dishes, then action_suggestion CONFIRM_RESULT (no packaging and
 * confidence at least 0.75); everything else is an estimate.
 */
class Orchestrator {
    fun decide(result: ScanResult): RecognizeDecision = when {
        result.hasPackaging || result.actionSuggestion == "SUGGEST_PACKAGE" -> RecognizeDecision.Packaging
        result.isComplexDish -> RecognizeDecision.Combined(result, COMPLEX_DISH_TIP)
        result.actionSuggestion == "CONFIRM_RESULT" -> RecognizeDecision.Complete(result)
        else -> RecognizeDecision.Estimate
    }

    companion object {
        const val COMPLEX_DISH_TIP = "纯图像估算误差大，建议改用条码/手动"
    }
}
