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
    private val repository: GlmClient,
    private val query: String,
    private val filter: app.form.AnalysisFilter?,
    private val locale: String?,
    private val cache: ApiDependency,
    private val append: Boolean,
    private val loading: MutableState<ScanResult?>,
    private val items: MutableState<List<FoodItem>>,
    private val pending: MutableState<List<ScreenState?>>,
    private val pendingDetail: MutableState<ScreenState?>,
    private val errorMessage: MutableState<String?>,
    private val busy: MutableState<Boolean>,
) {
    /**
     * Runs recognition on IO, then routes by the cache's decision: the three food outcomes append
     * items or push a pending detail, and Complete stores the raw result in loading.
     */
    suspend fun analyze() {
        try {
            val result = withContext(Dispatchers.IO) {
                RecognizeMealPhoto(query, filter, locale, repository).recognize()
            }
            // Earlier entries are removed before decide runs on the new result.
            cache.results.clear()
            // Any other decision throws UnknownDecision, which the generic catch turns into an
            // error message.
            when (val d = cache.decide(result)) {
                is HighConfidence -> {
                    val meal = toFoodResult(result, "high")
                    // append extends the current item list; otherwise a new pending detail
                    // carrying the query is pushed.
                    if (append) {
                        items.value = items.value + meal.items
                    } else {
                        pushScreen(pending, pendingDetail, FoodResultDetail(meal, query))
                    }
                }

                is Composite -> {
                    val meal = toFoodResult(result, "综合", note = d.note)
                    if (append) {
                        items.value = items.value + meal.items
                    } else {
                        pushScreen(pending, pendingDetail, FoodResultDetail(meal, query))
                    }
                }

                is LowConfidence -> {
                    // The percentage is truncated, e.g. confidence 0.734 shows 73%.
                    val meal = toFoodResult(
                        result,
                        "low",
                        note = "识别置信度 ${(result.confidence * 100).toInt()}%，克数为估算，可拖动滑杆调整"
                    )
                    if (append) {
                        items.value = items.value + meal.items
                    } else {
                        pushScreen(pending, pendingDetail, FoodResultDetail(meal, query))
                    }
                }

                is Complete -> {
                    loading.value = result
                }

                else -> throw UnknownDecision()
            }
        } catch (e: CancellationException) {
            // Cancellation sets no error message; finally still clears busy.
            return
        } catch (e: Exception) {
            Log.e("FN-Nav", "分析流程失败: ${e.message}")
            // Falls back to toString, so a failure never leaves errorMessage null.
            errorMessage.value = e.message ?: e.toString()
        } finally {
            // busy is cleared on every exit path, including cancellation and errors.
            updateFlag(busy, false)
        }
    }

    companion object {
        /**
         * Keeps entries in order as FoodItems; confidence and note come from the caller, not from
         * result.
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
