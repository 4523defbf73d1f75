/*
 * Recognizes a meal photo off the main thread and turns the outcome into UI state changes.
 * analyze() runs recognition on Dispatchers.IO and asks the decider for a decision. It then
 * appends the recognized items to drafts, pushes a FoodResultDetail screen, or stores the raw
 * ScanResult in lastResult. toFoodResult builds the RecognizedMeal used by the three food
 * outcomes. All output goes through the MutableState objects passed in, so callers observe results
 * by reading those states.
 */
package app.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import app.api.ApiDependency
import app.api.Complete
import app.api.Composite
import app.api.HighConfidence
import app.api.LowConfidence
import scan.ScanResult
import app.compat.UnknownDecision
import app.form.AnalysisFilter
import app.form.FoodItem
import app.form.GlmClient
import app.form.RecognizeMealPhoto
import app.form.RecognizedMeal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoodAnalysisTask(
    private val glmClient: GlmClient,
    private val photoPath: String,
    private val filter: app.form.AnalysisFilter?,
    private val photoNote: String?,
    private val decider: ApiDependency,
    private val append: Boolean,
    private val lastResult: MutableState<ScanResult?>,
    private val drafts: MutableState<List<FoodItem>>,
    private val screenStack: MutableState<List<ScreenState?>>,
    private val currentScreen: MutableState<ScreenState?>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) {
    /**
     * Runs recognition on IO, then routes by the decider's decision: the three food outcomes append
     * items or push a detail screen, and Complete stores the raw result in lastResult.
     */
    suspend fun analyze() {
        try {
            val result = withContext(Dispatchers.IO) {
                RecognizeMealPhoto(photoPath, filter, photoNote, glmClient).recognize()
            }
            // Reached only after recognition succeeded, so a failed recognition leaves
            // decider.results untouched; it is emptied right before decide runs.
            decider.results.clear()
            when (val d = decider.decide(result)) {
                is HighConfidence -> {
                    val meal = toFoodResult(result, "high")
                    // append extends the current item list; otherwise a new detail screen
                    // carrying the photo path is pushed.
                    if (append) {
                        drafts.value = drafts.value + meal.items
                    } else {
                        pushScreen(screenStack, currentScreen, FoodResultDetail(meal, photoPath))
                    }
                }

                is Composite -> {
                    // Composite uses its own confidence tag and takes the note from the decision
                    // instead of building one.
                    val meal = toFoodResult(result, "综合", note = d.note)
                    if (append) {
                        drafts.value = drafts.value + meal.items
                    } else {
                        pushScreen(screenStack, currentScreen, FoodResultDetail(meal, photoPath))
                    }
                }

                is LowConfidence -> {
                    // The note shows confidence as a truncated percent, so 0.736 becomes 73.
                    val meal = toFoodResult(
                        result,
                        "low",
                        note = "识别置信度 ${(result.confidence * 100).toInt()}%，克数为估算，可拖动滑杆调整"
                    )
                    if (append) {
                        drafts.value = drafts.value + meal.items
                    } else {
                        pushScreen(screenStack, currentScreen, FoodResultDetail(meal, photoPath))
                    }
                }

                is Complete -> {
                    // Complete changes neither drafts nor the screen stack; only lastResult is
                    // set.
                    lastResult.value = result
                }

                else -> throw UnknownDecision()
            }
        } catch (e: CancellationException) {
            // Cancellation sets no error message; finally still clears loading.
            return
        } catch (e: Exception) {
            // CancellationException also extends Exception, so its catch must stay before this one
            // or cancellation would land here and set errorMessage.
            Log.e("FN-Nav", "分析流程失败: ${e.message}")
            // Exceptions with a null message fall back to toString, so errorMessage is non-null on
            // this path.
            errorMessage.value = e.message ?: e.toString()
        } finally {
            // loading is cleared on every exit path, including cancellation and errors.
            updateFlag(loading, false)
        }
    }

    companion object {
        /**
         * Copies each food's name and converts its grams to Double (150 becomes 150.0). plateSize
         * and isComplexDish pass through unchanged, and the confidence tag and note are whatever
         * the caller gives.
         */
        fun toFoodResult(result: ScanResult, confidence: String, note: String? = null): RecognizedMeal {
            return RecognizedMeal(
                items = result.foods.map { FoodItem(it.name, it.grams.toDouble()) },
                confidence = confidence,
                note = note,
                plateSize = result.plateSize,
                isComplexDish = result.isComplexDish,
            )
        }
    }
}
