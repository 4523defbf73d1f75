/*
 * Two suspend functions erase local data on the IO dispatcher. The lighter one deletes the three
 * record tables, the food store and the local profile. The full wipe first stops auto sync and
 * then does the same deletions on the application context. It also clears three named preference
 * files and deletes every entry under the cache directory.
 */
package com.bravato.app.data

import android.content.Context
import com.bravato.app.data.remote.SyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val PREFS_DYNAMIC_FOODS = "dynamic_foods"
private const val PREFS_BRAVATO = "bravato"
private const val PREFS_SESSION = "bravato_session"

/**
 * 「清除本地数据」——清掉本地业务数据（三张记录表 + 食物库存 + 本地档案），
 * 不动会话等 SharedPreferences。
 *
 * 与 [wipeAllLocalData] 的区别：后者还会停止自动同步、清空 SharedPreferences 与缓存目录。
 */
suspend fun clearAllLocalData(context: Context) = withContext(Dispatchers.IO) {
    val db = AppDatabase.get(context)
    db.mealRecordDao().deleteAll()
    db.exerciseRecordDao().deleteAll()
    db.weightRecordDao().deleteAll()
    FoodTable.clearAll(foodStore(context))
    UserProfileStore.clear(context)
}

/**
 * 清除一切本地数据：停止自动同步，清空三张记录表、食物库存、本地档案、
 * 全部 SharedPreferences（含会话）以及缓存目录。
 */
suspend fun wipeAllLocalData(context: Context) = withContext(Dispatchers.IO) {
    val appContext = context.applicationContext
    SyncManager.stopAutoSync(appContext)
    val db = AppDatabase.get(appContext)
    db.mealRecordDao().deleteAll()
    db.exerciseRecordDao().deleteAll()
    db.weightRecordDao().deleteAll()
    FoodTable.clearAll(foodStore(appContext))
    UserProfileStore.clear(appContext)
    // apply() clears the in-memory values at once but writes to disk in the background, so the
    // function can return before the files are persisted.
    appContext.getSharedPreferences(PREFS_BRAVATO, Context.MODE_PRIVATE).edit().clear().apply()
    appContext.getSharedPreferences(PREFS_DYNAMIC_FOODS, Context.MODE_PRIVATE).edit().clear().apply()
    appContext.getSharedPreferences(PREFS_SESSION, Context.MODE_PRIVATE).edit().clear().apply()
    // listFiles() returns null when the directory cannot be read, and then nothing is deleted; the
    // cache directory itself is kept and only its contents go.
    appContext.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
}
