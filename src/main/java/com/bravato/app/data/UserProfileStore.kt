/*
 * Persists one user profile as JSON under a single SharedPreferences key. save encodes and writes
 * on an IO coroutine, clear removes the key, and both bump version so collectors can call load
 * again. A generation number taken under lock lets a write land only if no later save or clear has
 * begun, so a slow earlier save cannot overwrite newer data. load yields null when nothing is
 * stored or parsing fails.
 */
package com.bravato.app.data

import android.content.Context
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

/**
 * 用户资料持久化（单例，存 SharedPreferences）。
 */
object UserProfileStore {
    private const val TAG = "FN-Profile"
    private const val PREFS = "bravato"
    private const val KEY = "profile"

    /**
     * Last profile passed to save, compared with ==; it lives only in memory, so each process
     * starts with null.
     */
    private var lastSaved: UserProfile? = null

    /** Guards generation, the prefs writes and the version bumps so they happen in call order. */
    private val lock = Any()
    /**
     * Raised by every save and clear; a pending save writes only while its number is still the
     * current one.
     */
    private var generation = 0L

    /** 清掉本地资料与进程内的「上次保存」记录，并让 version+1。 */
    fun clear(context: Context) {
        synchronized(lock) {
            lastSaved = null
            // Invalidates any save still encoding on IO, so it cannot write the profile back after
            // this removal.
            generation++
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply()
            version.value++
        }
    }

    fun load(context: Context): UserProfile? {
        return try {
            val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return null
            val o = JSONObject(raw)
            // Six fields use plain getters and are required: a missing one makes JSONObject throw,
            // and the catch turns that into null. Optional fields become null when absent or JSON
            // null; eatBackRatio falls back to 0.5 only when its key is absent.
            UserProfile(
                male = o.getBoolean("male"),
                age = o.getInt("age"),
                heightCm = o.getDouble("heightCm"),
                weightKg = o.getDouble("weightKg"),
                bodyFatPct = if (o.has("bodyFatPct") && !o.isNull("bodyFatPct")) o.getDouble("bodyFatPct") else null,
                activity = o.getInt("activity"),
                fatLoss = o.getBoolean("fatLoss"),
                eatBackRatio = if (o.has("eatBackRatio")) o.getDouble("eatBackRatio") else 0.5,
                targetWeightKg = if (o.has("targetWeightKg") && !o.isNull("targetWeightKg")) o.getDouble("targetWeightKg") else null,
                cycleLengthDays = if (o.has("cycleLengthDays") && !o.isNull("cycleLengthDays")) o.getInt("cycleLengthDays") else null,
                periodDays = if (o.has("periodDays") && !o.isNull("periodDays")) o.getInt("periodDays") else null,
                lastPeriodStart = if (o.has("lastPeriodStart") && !o.isNull("lastPeriodStart")) o.getString("lastPeriodStart") else null,
            ).also { describe(it) }
        } catch (e: Exception) {
            Log.w(TAG, "资料解析失败，视为未设置: ${e.message}"); null
        }
    }

    /** 资料变更计数：保存成功或清除后自增，可订阅以重取最新值。 */
    val version = MutableStateFlow(0L)

    /** 与上次保存的资料相同则跳过；否则在 IO 线程落盘，完成后 version+1。 */
    fun save(context: Context, p: UserProfile) {
        // Runs before any locking; saving an equal profile twice in a row costs neither a write
        // nor a version bump.
        if (lastSaved == p) return
        lastSaved = p
        // Example: saves A and B take 1 and 2; if A's coroutine reaches the lock after B's, 1 != 2
        // and A writes nothing.
        val gen = synchronized(lock) { ++generation }
        val app = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val o = JSONObject().apply {
                    put("male", p.male)
                    put("age", p.age)
                    put("heightCm", p.heightCm)
                    put("weightKg", p.weightKg)
                    // Nulls go in as JSON null so load's isNull checks map them back to null.
                    put("bodyFatPct", p.bodyFatPct ?: JSONObject.NULL)
                    put("activity", p.activity)
                    put("fatLoss", p.fatLoss)
                    put("eatBackRatio", p.eatBackRatio)
                    put("targetWeightKg", p.targetWeightKg ?: JSONObject.NULL)
                    put("cycleLengthDays", p.cycleLengthDays ?: JSONObject.NULL)
                    put("periodDays", p.periodDays ?: JSONObject.NULL)
                    put("lastPeriodStart", p.lastPeriodStart ?: JSONObject.NULL)
                }
                synchronized(lock) {
                    if (gen != generation) return@launch
                    app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, o.toString()).apply()
                    version.value++
                }
            } catch (e: Exception) { Log.w(TAG, "资料保存失败: ${e.message}") }
        }
    }

    /**
     * bodyFatPct prints as - when null and eatBackRatio as a truncated percent: 0.5 gives 50, and
     * 0.999 gives 99.
     */
    private fun describe(p: UserProfile) =
        "${if (p.male) "男" else "女"} ${p.age}岁 ${p.heightCm}cm ${p.weightKg}kg 体脂${p.bodyFatPct ?: "-"}% 活动${p.activity} " +
        "${if (p.fatLoss) "减脂" else "增肌"} 运动吃回${(p.eatBackRatio * 100).toInt()}%"
}
