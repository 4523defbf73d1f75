package app.ui

import com.bravato.app.data.ExerciseRecordDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 保存运动记录：在给定作用域中异步写入。
 */
internal fun saveExerciseRecordAction(
    scope: CoroutineScope,
    dao: ExerciseRecordDao,
    recordTag: String,
): (String, Double, Double) -> Unit = { name, firstAmount, secondAmount ->
    scope.launch { saveExerciseRecord(name, firstAmount, secondAmount, dao, recordTag) }
}
