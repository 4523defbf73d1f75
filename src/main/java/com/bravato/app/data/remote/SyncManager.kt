/*
 * Keeps the Room meal, exercise and weight tables, the custom food and barcode tables, and the
 * user profile in step with a remote sync API. Local state goes out in one JSON POST, and the
 * pulled JSON is merged back in. Pulled records are added only when their key (createdAt, or date
 * for weights) is not already stored. Deletions travel as tombstones kept in SharedPreferences
 * until a successful push sends them. startAutoSync watches the local data sources and, after a
 * debounce, runs syncNow, which pushes and then pulls. Only one sync runs at a time, guarded by an
 * atomic flag and a pending marker.
 */
package com.bravato.app.data.remote

import android.content.Context
import android.util.Log
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.FoodTable
import com.bravato.app.data.MealRecord
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.SessionManager
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import com.bravato.app.data.WeightRecord
import com.bravato.app.data.foodStore
import com.bravato.app.network.authBaseUrl
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject

/**
 * Cloud-sync engine. The device pulls (GET /sync/pull) and pushes (POST
 * /sync/push) meals / workouts / weights / profile / custom foods /
 * barcodes.
 *
 * Auto-sync runs as long as a session token is in SessionManager and
 * API_BASE is set. Push fires about 2 s after any change of the watched
 * Room tables, food table or profile.
 */
object SyncManager {
    /**
     * Re-evaluated on each access; when authBaseUrl() returns null the non-blank default is used,
     * so the isBlank checks below only skip work when authBaseUrl() itself returns a blank string.
     */
    private val API_BASE get() = authBaseUrl() ?: "https://sync.example/api"
    private const val PREFS = "bravato"
    private const val KEY_LAST_PULL = "sync_last_pull"
    private const val KEY_TOMB_MEAL = "tomb_meal"
    private const val KEY_TOMB_EX = "tomb_ex"
    private const val KEY_TOMB_WEIGHT = "tomb_weight"
    private const val TAG = "FN-Sync"

    /** Coroutine scope for background fire-and-forget pull/push. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Collector job of the current auto-sync run; replaced by startAutoSync and cleared by
     * stopAutoSync.
     */
    private var engine: Job? = null

    /**
     * Set while a sync loop launched by the engine is running, so a second debounced trigger does
     * not start a parallel sync.
     */
    private val syncing = AtomicBoolean(false)
    /**
     * Marks that a change arrived while a sync was already running, so the running loop goes round
     * once more instead of dropping the change.
     */
    @Volatile private var pending = false

    /** Fired once per engine start when sync detects the token is no longer valid. */
    private var authInvalidHandler: ((Context) -> Unit)? = null
    /**
     * Limits the auth-invalid callback to one call per engine run; reset by startAutoSync and
     * stopAutoSync.
     */
    private var authInvalidFired = false
    /** True after at least one full push+pull round-trip has succeeded
     *  since this engine started. Lets us tell "expired token" (401
     *  after success) apart from a 401 on the first call. */
    private var hasEverSyncedOk = false

    // ── HTTP ───────────────────────────────────────────────────────────
    data class HttpResult(val body: JSONObject?, val code: Int)
    /**
     * Performs one blocking request and returns the status code, with a parsed body only for 2xx;
     * I/O and JSON parse exceptions are not caught here, and every caller wraps push/pull in
     * runCatching.
     */
    private fun http(url: String, method: String, token: String, body: String?): HttpResult {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 10_000
        conn.readTimeout = 25_000
        conn.requestMethod = method
        conn.setRequestProperty("Authorization", "Bearer $token")
        /**
         * A null body means no request body is written, which is how GET calls are made.
         */
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            OutputStreamWriter(conn.outputStream).use { it.write(body) }
        }
        /**
         * Reading responseCode is what actually sends the request and waits for the reply, within
         * the 10 s connect and 25 s read timeouts.
         */
        val code = conn.responseCode
        /**
         * A 2xx reply whose text is not a JSON object throws JSONException, for example an empty
         * 204 body, so the caller's runCatching turns it into code 0.
         */
        val parsed: JSONObject? = if (code in 200..299) {
            val txt = conn.inputStream.bufferedReader().use { it.readText() }
            JSONObject(txt)
        } else { conn.errorStream?.close(); null }
        return HttpResult(parsed, code)
    }

    // ── Tombstones (deleted but not yet pushed) ─────────────────────────
    fun noteMealDeleted(context: Context, createdAt: Long) = noteTomb(context, KEY_TOMB_MEAL, createdAt.toString())
    fun noteExerciseDeleted(context: Context, createdAt: Long) = noteTomb(context, KEY_TOMB_EX, createdAt.toString())
    fun noteWeightDeleted(context: Context, date: String) = noteTomb(context, KEY_TOMB_WEIGHT, date)
    /**
     * Stores the key as a string in a per-kind set; adding the same key twice leaves one entry
     * because it is a set.
     */
    private fun noteTomb(context: Context, key: String, value: String) {
        // When sync is disabled no tombstones are kept, so deletions made then are never sent.
        if (API_BASE.isBlank()) return
        val sp = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val set = sp.getStringSet(key, emptySet()) ?: emptySet()
        // Builds a new set with set + value instead of changing the set returned by getStringSet.
        sp.edit().putStringSet(key, set + value).apply()
    }
    /**
     * Returns an empty set when nothing was recorded, so push then sends empty deleted arrays.
     */
    private fun readTomb(context: Context, key: String): Set<String> {
        val sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return sp.getStringSet(key, emptySet()) ?: emptySet()
    }

    private fun db(context: Context): com.bravato.app.data.AppDatabase =
        com.bravato.app.data.AppDatabase.get(context)

    // ── Pull ────────────────────────────────────────────────────────────
    /** Returns the HTTP status code so callers can detect 401/403 (token revoked). */
    internal suspend fun pull(context: Context, base: String, token: String): Int {
        val sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Pull the entire history every time; per-record dedupe by
        // createdAt / date means re-pulls never duplicate.
        val since = 0L

        // Because the result is checked only for 401/403, a 500 also ends up at the null-body
        // branch and returns 0.
        val res = http("$base/sync/pull?since=$since", "GET", token, null)
        if (res.code == 401 || res.code == 403) return res.code
        // Any non-2xx code other than 401/403 leaves the body null, so the pull returns 0 and
        // nothing is merged.
        val d = res.body ?: run {
            Log.w(TAG, "pull failed (no response)"); return 0
        }

        val rDb = db(context)
        // Profile
        val prev = UserProfileStore.load(context)
        d.optJSONObject("profile")?.let { p ->
            val cycleRaw = p.optInt("cycleLengthDays", -1)
            val periodRaw = p.optInt("periodDays", -1)
            val startRaw = p.optString("lastPeriodStart", "").ifBlank { null }
            // The non-cycle fields use getX, so if any is missing a JSONException aborts the whole
            // pull after nothing has been merged, and syncNow records code 0.
            UserProfileStore.save(context, UserProfile(
                male = p.getBoolean("male"),
                age = p.getInt("age"),
                heightCm = p.getDouble("heightCm"),
                weightKg = p.getDouble("weightKg"),
                bodyFatPct = if (p.isNull("bodyFatPct")) null else p.getDouble("bodyFatPct"),
                activity = p.getInt("activity"),
                fatLoss = p.getBoolean("fatLoss"),
                eatBackRatio = p.getDouble("eatBackRatio"),
                targetWeightKg = if (p.isNull("targetWeightKg")) null else p.getDouble("targetWeightKg"),
                cycleLengthDays = if (cycleRaw < 0) prev?.cycleLengthDays else cycleRaw,
                periodDays = if (periodRaw < 0) prev?.periodDays else periodRaw,
                lastPeriodStart = startRaw ?: prev?.lastPeriodStart
            ))
        }
        // Meals — key by createdAt
        run {
            val dao = rDb.mealRecordDao()
            // The existing keys are read once before the loop, so the check compares against the
            // table as it was at the start of this pull.
            val existing = dao.all().first().map { it.createdAt }.toSet()
            val arr = d.optJSONArray("meals")
            if (arr != null) for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                val created = o.getLong("created_at")
                // Only new keys are inserted; a server meal whose createdAt is already stored is
                // skipped, and its server-side edits are not copied in.
                if (!existing.contains(created)) dao.insert(MealRecord(
                    createdAt = created,
                    date = o.getString("date"),
                    mealType = o.optString("meal_type", ""),
                    itemsJson = o.getString("items_json"),
                    kcalTotal = o.getDouble("kcal_total"),
                    proteinG = o.getDouble("protein_g"),
                    fatG = o.getDouble("fat_g"),
                    carbsG = o.getDouble("carbs_g")
                ))
            }
        }
        // Exercises — key by createdAt
        run {
            val dao = rDb.exerciseRecordDao()
            val existing = dao.all().first().map { it.createdAt }.toSet()
            val arr = d.optJSONArray("exercises")
            if (arr != null) for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                val created = o.getLong("created_at")
                if (!existing.contains(created)) dao.insert(ExerciseRecord(
                    createdAt = created,
                    date = o.getString("date"),
                    name = o.getString("name"),
                    minutes = o.getDouble("minutes"),
                    kcalBurned = o.getDouble("kcal_burned")
                ))
            }
        }
        // Weights — key by date (use deleteByDate+insert = upsert)
        run {
            val dao = rDb.weightRecordDao()
            // Bounds wide enough for any date string of this form; the result is used as the full
            // set of stored weight dates.
            val existing = dao.range("0000-00-00", "9999-99-99").map { it.date }.toSet()
            val arr = d.optJSONArray("weights")
            if (arr != null) for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                val date = o.getString("date")
                // A weight is written only for a date not yet stored; the delete before the insert
                // clears that date first.
                if (!existing.contains(date)) {
                    dao.deleteByDate(date)
                    dao.insert(WeightRecord(
                        createdAt = o.getLong("created_at"),
                        date = date,
                        kg = o.getDouble("kg")
                    ))
                }
            }
        }
        // Foods + barcodes
        val store = foodStore(context)
        // rememberFood and rememberBarcode receive every row from the server on every pull, since
        // no existing-key check is made here.
        d.optJSONArray("foods")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                FoodTable.rememberFood(o.getString("name"),
                    NutritionCalculator.Nut(o.getDouble("kcal100"), o.getDouble("p100"), o.getDouble("f100"), o.getDouble("c100")),
                    store)
            }
        }
        d.optJSONArray("barcodes")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                FoodTable.rememberBarcode(o.getString("barcode"), o.getString("name"), o.getDouble("grams"), store)
            }
        }
        // Server-side deletions
        d.optJSONArray("deleted")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // Unknown or missing kinds match no branch and are ignored; for meal and exercise
                // a key that is not a number skips just that entry through continue.
                when (o.optString("kind")) {
                    "meal" -> rDb.mealRecordDao().deleteByCreatedAt(o.optString("key").toLongOrNull() ?: continue)
                    "exercise" -> rDb.exerciseRecordDao().deleteByCreatedAt(o.optString("key").toLongOrNull() ?: continue)
                    "weight" -> rDb.weightRecordDao().deleteByDate(o.optString("key"))
                }
            }
        }
        Log.i(TAG, "pull done: meals=${d.optJSONArray("meals")?.length() ?: 0} ex=${d.optJSONArray("exercises")?.length() ?: 0} weights=${d.optJSONArray("weights")?.length() ?: 0} deleted=${d.optJSONArray("deleted")?.length() ?: 0}")
        // A missing or zero serverNow leaves the stored last-pull time unchanged.
        val serverNow = d.optLong("serverNow", 0L)
        if (serverNow > 0) sp.edit().putLong(KEY_LAST_PULL, serverNow).apply()
        return res.code
    }

    // ── Push ────────────────────────────────────────────────────────────
    /** Returns the HTTP status code so callers can detect 401/403 (token revoked). */
    internal suspend fun push(context: Context, base: String, token: String): Int {
        val rDb = db(context)
        val b = JSONObject()
        // Profile
        UserProfileStore.load(context)?.let { p ->
            val po = JSONObject()
            po.put("male", p.male)
            po.put("age", p.age)
            po.put("heightCm", p.heightCm)
            po.put("weightKg", p.weightKg)
            // Nullable profile fields are left out of the JSON when null; for the cycle fields,
            // pull reads that absence as "keep the previous value".
            p.bodyFatPct?.let { po.put("bodyFatPct", it) }
            po.put("activity", p.activity)
            po.put("fatLoss", p.fatLoss)
            po.put("eatBackRatio", p.eatBackRatio)
            p.targetWeightKg?.let { po.put("targetWeightKg", it) }
            p.cycleLengthDays?.let { po.put("cycleLengthDays", it) }
            p.periodDays?.let { po.put("periodDays", it) }
            p.lastPeriodStart?.let { po.put("lastPeriodStart", it) }
            b.put("profile", po)
        }
        // Meals
        val meals = JSONArray()
        // first() takes the current snapshot of the observed query, so the push holds every stored
        // meal, not just changed ones.
        rDb.mealRecordDao().all().first().forEach { m ->
            meals.put(JSONObject().apply {
                put("createdAt", m.createdAt); put("date", m.date); put("mealType", m.mealType)
                put("itemsJson", m.itemsJson); put("kcalTotal", m.kcalTotal); put("proteinG", m.proteinG)
                put("fatG", m.fatG); put("carbsG", m.carbsG)
            })
        }
        b.put("meals", meals)
        // Exercises
        val exs = JSONArray()
        rDb.exerciseRecordDao().all().first().forEach { e ->
            exs.put(JSONObject().apply {
                put("createdAt", e.createdAt); put("date", e.date); put("name", e.name)
                put("minutes", e.minutes); put("kcalBurned", e.kcalBurned)
            })
        }
        b.put("exercises", exs)
        // Weights — full set
        val ws = JSONArray()
        // Every weight record is sent, using the same wide date bounds as pull.
        rDb.weightRecordDao().range("0000-00-00", "9999-99-99").forEach { w ->
            ws.put(JSONObject().apply {
                put("date", w.date); put("kg", w.kg); put("createdAt", w.createdAt)
            })
        }
        b.put("weights", ws)
        // Custom foods + barcodes
        foodStore(context)
        val foods = JSONArray()
        // Only the dynamic food and barcode rows are sent, each as a name with per-100 g values or
        // a barcode with name and grams.
        for ((n, nut) in FoodTable.dynamicFoodRows()) {
            foods.put(JSONObject().apply {
                put("name", n); put("kcal100", nut.kcal); put("p100", nut.p); put("f100", nut.f); put("c100", nut.c)
            })
        }
        b.put("foods", foods)
        val barcodes = JSONArray()
        for ((code, name, g) in FoodTable.dynamicBarcodeRows()) {
            barcodes.put(JSONObject().apply { put("barcode", code); put("name", name); put("grams", g) })
        }
        b.put("barcodes", barcodes)
        // Tombstones
        val sentMeal = readTomb(context, KEY_TOMB_MEAL)
        val sentEx = readTomb(context, KEY_TOMB_EX)
        val sentWeight = readTomb(context, KEY_TOMB_WEIGHT)
        // The tombstone sets are read once, and exactly these snapshots are what the 2xx branch
        // later removes.
        b.put("deletedMeals", JSONArray().also { a -> sentMeal.forEach { a.put(JSONObject().put("createdAt", it.toLong())) } })
        b.put("deletedExercises", JSONArray().also { a -> sentEx.forEach { a.put(JSONObject().put("createdAt", it.toLong())) } })
        b.put("deletedWeights", JSONArray().also { a -> sentWeight.forEach { a.put(JSONObject().put("date", it)) } })

        val res = http("$base/sync/push", "POST", token, b.toString())
        // Only the tombstones this push sent are cleared, and only after a 2xx, so a failed push
        // sends them again next time.
        if (res.code in 200..299) {
            val sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val e = sp.edit()
            // Each kind is handled the same way: the set is re-read and what was sent is
            // subtracted, and an empty result removes the preference key.
            for ((key, sent) in listOf(KEY_TOMB_MEAL to sentMeal, KEY_TOMB_EX to sentEx, KEY_TOMB_WEIGHT to sentWeight)) {
                // Tombstones added while the request was in flight survive: if {100} was sent and
                // the set now holds {100, 200}, {200} is left for the next push.
                val left = readTomb(context, key) - sent
                if (left.isEmpty()) e.remove(key) else e.putStringSet(key, left)
            }
            e.apply()
        }
        Log.i(TAG, "push http=${res.code} meals=${b.optJSONArray("meals")?.length() ?: 0} ex=${b.optJSONArray("exercises")?.length() ?: 0}")
        return res.code
    }

    // ── Engine: debounced auto-sync on local DB changes ─────────────────
    /** Restarts the engine, cancelling any previous one. [onAuthInvalid]
     *  fires once when sync detects that the stored session token is no
     *  longer valid (401/403 after an earlier successful sync). */
    fun startAutoSync(
        context: Context,
        onAuthInvalid: (Context) -> Unit = {}
    ) {
        // With sync disabled the call returns at once and any engine already running is left
        // alone.
        if (API_BASE.isBlank()) return
        authInvalidFired = false
        hasEverSyncedOk = false  // require fresh success before treating first 401 as auth-bad
        authInvalidHandler = onAuthInvalid
        // Cancelling the old collector does not stop a sync already started through scope.launch
        // below, because that job is a child of scope, not of the engine.
        engine?.cancel()
        engine = null
        val ctx = context.applicationContext
        engine = scope.launch {
            // Emits whenever any of the five sources emits; the values are dropped, because each
            // sync reads everything fresh.
            combine(
                db(ctx).mealRecordDao().all(),
                db(ctx).exerciseRecordDao().all(),
                db(ctx).weightRecordDao().allFlow(),
                FoodTable.version,
                UserProfileStore.version
            ) { _, _, _, _, _ -> Unit }.collectLatest {
                // collectLatest cancels this delay when a new emission arrives, so a burst of
                // changes leads to one sync 2 s after the last of them.
                delay(2_000) // debounce
                // Only the caller that flips the flag from false to true starts a sync loop; any
                // other trigger just sets pending.
                if (syncing.compareAndSet(false, true)) {
                    scope.launch {
                        // The outer loop closes a gap: if pending was set after the inner loop
                        // ended but before the flag was released, the flag is taken again and
                        // another round runs.
                        do {
                            try {
                                // pending is cleared before each syncNow, so a change arriving
                                // during that sync triggers exactly one more round.
                                do {
                                    pending = false
                                    // A missing or null session token ends the inner loop without
                                    // syncing; the finally block still releases the flag.
                                    if (SessionManager.load(ctx)?.token == null) break
                                    syncNow(ctx)
                                } while (pending)
                            } finally {
                                syncing.set(false)
                            }
                        } while (pending && syncing.compareAndSet(false, true))
                    }
                } else {
                    // Picked up by the running loop's while (pending) check once its current
                    // syncNow returns.
                    pending = true
                }
            }
        }
    }

    /**
     * Leaves any sync already in progress to finish, and drops the auth handler so that sync
     * cannot fire it.
     */
    fun stopAutoSync(context: Context) {
        engine?.cancel()
        engine = null
        authInvalidHandler = null
        authInvalidFired = false
    }

    /** Full push + pull once. Failures are swallowed so we never crash
     *  the caller. If sync detects that the stored token is no longer
     *  valid after an earlier success, the [onAuthInvalid] handler
     *  passed to [startAutoSync] fires once. */
    suspend fun syncNow(context: Context) =
        kotlinx.coroutines.withContext(Dispatchers.IO) {
            // No stored session means no sync at all; blank tokens, and tokens starting with
            // "demo-", are also skipped below.
            val s = SessionManager.load(context) ?: return@withContext
            val token = s.token
            val base = API_BASE
            if (base.isBlank() || token.isBlank() || token.startsWith("demo-")) return@withContext
            // Push runs before pull, so local records and tombstones are sent before the pulled
            // data is merged; any exception in either is turned into code 0.
            val pushCode = runCatching { push(context, base, token) }.getOrDefault(0)
            val pullCode = runCatching { pull(context, base, token) }.getOrDefault(0)
            // An auth error from either call wins over everything else; for example push 200 and
            // pull 401 counts as an auth error and does not mark success.
            val sawAuthError = pushCode == 401 || pushCode == 403 || pullCode == 401 || pullCode == 403
            // Success needs both calls to return 2xx; push 200 with pull 0 (a failed or unparsable
            // pull) leaves hasEverSyncedOk unchanged.
            val anySuccess = pushCode in 200..299 && pullCode in 200..299
            if (sawAuthError) {
                // Two flavours of 401:
                // - hasEverSyncedOk=true: token used to be valid but the
                //   server now rejects it → fire the callback.
                // - hasEverSyncedOk=false: first sync of this engine run
                //   was rejected → leave the user signed in.
                if (hasEverSyncedOk && !authInvalidFired) {
                    authInvalidFired = true
                    authInvalidHandler?.invoke(context)
                }
                return@withContext
            }
            // Once set, any later 401/403 in this engine run is treated as an expired token and
            // fires the handler.
            if (anySuccess) hasEverSyncedOk = true
        }

    /** Fire-and-forget push. Pull is skipped — only outgoing changes. */
    fun flushToBackground(context: Context) {
        // Reads the session on the calling thread, so the check and token capture happen before
        // the push is queued.
        val s = SessionManager.load(context)
        val token = s?.token
        if (API_BASE.isBlank() || token == null || token.isBlank() || token.startsWith("demo-")) return
        // The push runs on the IO scope outside the engine, so stopAutoSync does not cancel it;
        // failures are dropped, and tombstones stay stored unless it returns 2xx.
        scope.launch {
            runCatching { push(context, API_BASE, token) }
        }
    }
}
