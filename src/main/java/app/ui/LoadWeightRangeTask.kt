package app.ui

import com.bravato.app.data.AppDatabase

// 从数据库加载日期范围内的体重记录
suspend fun LoadWeightRangeTask(database: AppDatabase, startDateStr: String, endDateStr: String) =
    database.weightRecordDao().range(startDateStr, endDateStr)
