package app.compat

/** Thrown by FoodAnalysisTask on a decision it has no branch for. */
class UnknownDecision : IllegalStateException("未知的识别决策")
