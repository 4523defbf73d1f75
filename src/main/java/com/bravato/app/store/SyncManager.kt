/*
 * Pushes the whole local state of the KVStore-backed stores to a sync server and pulls the
 * server's full history back into them. Control enters through startAutoSync, which watches the
 * stores' version flows, waits out a debounce and runs one sync loop at a time; each pass calls
 * syncNow, which pushes and then pulls. The syncing flag and the pending flag are shared between
 * the collector and the running loop, so changes that arrive mid-sync cause another pass instead
 * of a second loop. A 401 or 403 calls the handler given to startAutoSync at most once per start,
 * and only after a pass where push and pull both returned 2xx.
 */
package com.bravato.app.store

import android.util.Log
import com.bravato.app.data.FnConstants
import com.bravato.app.data.FoodTable
import com.bravato.app.data.KVStore
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.SessionStore
import com.bravato.app.data.UserProfile
import com.bravato.app.data.logW
import com.bravato.app.network.authBaseUrl
import com.bravato.app.network.platformHttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Cloud sync of the KVStore stores (MealLogStore / ExerciseStore / WeightStore / ProfileStore /
 * FoodTable / TombstoneStore): the same GET /sync/pull and POST /sync/push, with the same wire
 * format, as data.remote.SyncManager does for the Room tables. Base URL from authBaseUrl(), token
 * from SessionStore; nothing is synced without both.
 */
object SyncManager {
    /**
     * Stores the server's serverNow from the last pull that reported a positive value, as a
     * decimal string.
     */
    private const val KEY_LAST_PULL = "sync_last_pull"
    private const val TAG = "FN-Sync"

    /**
     * SupervisorJob keeps one failed child, such as a sync loop, from cancelling the scope and
     * with it the engine collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The collector job; each startAutoSync cancels and replaces it.
     */
    private var engine: Job? = null
    /** Keeps sync loops from overlapping; a change during a loop sets [pending] for one more pass. */
    private val syncing = AtomicBoolean(false)
    /**
     * Volatile because the collector coroutine writes it while the sync loop reads it on other IO
     * threads.
     */
    @Volatile private var pending = false

    /** Fired once per engine start when the token is rejected after an earlier successful sync. */
    private var authInvalidHandler: (() -> Unit)? = null
    /**
     * Reset on each start, so the auth handler can fire again after a restart.
     */
    private var authInvalidFired = false
    /**
     * Stays false until push and pull both succeed in the same pass, so a token that has never
     * worked does not call the handler.
     */
    private var hasEverSyncedOk = false

    /**
     * Unknown keys are ignored, so extra server fields do not fail parsing.
     */
    private val json = Json { configureJson(this) }
    /**
     * Lazy, so the HTTP client is built on the first request and not when the object initialises.
     */
    private val client by lazy { platformHttpClient { configurePlatformClient(this) } }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    private fun configurePlatformClient(config: HttpClientConfig<*>) {
        config.install(HttpTimeout) { configureTimeout(this) }
    }

    private fun configureTimeout(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = FnConstants.SYNC_HTTP_TIMEOUT_MS
    }

    // ── HTTP ───────────────────────────────────────────────────────────
    private class HttpResult(val body: JsonObject?, val code: Int)

    /** Body only for 2xx; otherwise null with the status kept, so 401/403 can be told apart. */
    private suspend fun http(url: String, method: HttpMethod, token: String, body: String?): HttpResult {
        /**
         * Every request carries the token as a Bearer header; only push supplies a body.
         */
        val resp = client.request(url) {
            this.method = method
            header(HttpHeaders.Authorization, "Bearer $token")
            if (body != null) setBody(TextContent(body, ContentType.Application.Json))
        }
        val code = resp.status.value
        /**
         * A non-2xx body is never read. A 2xx body that is not a JSON object throws, and syncNow
         * turns that into a status of 0.
         */
        val parsed = if (code in 200..299) json.parseToJsonElement(resp.bodyAsText()).jsonObject else null
        return HttpResult(parsed, code)
    }

    /**
     * A missing required key throws and ends the whole pull. Anything saved before that point
     * stays saved: if a meal lacks created_at, the profile has already been written but no meals
     * are upserted.
     */
    private fun JsonObject.req(key: String): JsonPrimitive =
        this[key]?.jsonPrimitive ?: throw IllegalStateException("missing $key")
    /**
     * Returns null for an absent key or a non-primitive value. JSON null is a primitive, so it
     * comes back as one and its doubleOrNull or intOrNull is null.
     */
    private fun JsonObject.opt(key: String): JsonPrimitive? = this[key] as? JsonPrimitive
    /**
     * Only string primitives count here; a number or JSON null gives null.
     */
    private fun JsonObject.optString(key: String): String? =
        opt(key)?.takeIf { it.isString }?.content
    /**
     * An absent or non-array key gives an empty list, while an element that is not an object
     * throws.
     */
    private fun JsonObject.array(key: String): List<JsonObject> =
        (this[key] as? JsonArray)?.map { it.jsonObject } ?: emptyList()

    // ── Pull ────────────────────────────────────────────────────────────
    /** Returns the HTTP status (0 when there is no usable response). */
    internal suspend fun pull(store: KVStore, base: String, token: String): Int {
        // The whole history every time; records are de-duplicated by createdAt / date.
        val res = http("$base/sync/pull?since=0", HttpMethod.Get, token, null)
        // Checked before the body, because the body is null for every non-2xx status.
        if (res.code == 401 || res.code == 403) return res.code
        // Any other non-2xx status or failed parse reports 0, not the real code.
        val d = res.body ?: run {
            logW(TAG, "pull failed (no response)"); return 0
        }
        // Profile; cycle fields the server does not send keep their local values
        (d["profile"] as? JsonObject)?.let { p ->
            val prev = ProfileStore.load(store)
            // The profile is replaced as a whole. bodyFatPct and targetWeightKg become null when
            // the server omits them, but cycle fields fall back to the stored profile: with
            // periodDays omitted and 5 stored locally, 5 is kept, and a blank lastPeriodStart also
            // falls back.
            ProfileStore.save(store, UserProfile(
                male = p.req("male").boolean,
                age = p.req("age").int,
                heightCm = p.req("heightCm").double,
                weightKg = p.req("weightKg").double,
                bodyFatPct = p.opt("bodyFatPct")?.doubleOrNull,
                activity = p.req("activity").int,
                fatLoss = p.req("fatLoss").boolean,
                eatBackRatio = p.req("eatBackRatio").double,
                targetWeightKg = p.opt("targetWeightKg")?.doubleOrNull,
                cycleLengthDays = p.opt("cycleLengthDays")?.intOrNull ?: prev?.cycleLengthDays,
                periodDays = p.opt("periodDays")?.intOrNull ?: prev?.periodDays,
                lastPeriodStart = p.optString("lastPeriodStart")?.ifBlank { null } ?: prev?.lastPeriodStart,
            ))
        }
        // Meals and exercises: key createdAt, a local record with the same createdAt wins
        val firstMealId = MealLogStore.nextId(store)
        // Ids run on from a single nextId read. With nextId 40 and three meals, they get 40, 41
        // and 42, and a missing meal_type becomes an empty string.
        MealLogStore.bulkUpsert(store, d.array("meals").mapIndexed { i, o ->
            MealLogStore.Entry(
                id = firstMealId + i,
                createdAt = o.req("created_at").long,
                date = o.req("date").content,
                mealType = o.optString("meal_type") ?: "",
                itemsJson = o.req("items_json").content,
                kcalTotal = o.req("kcal_total").double,
                proteinG = o.req("protein_g").double,
                fatG = o.req("fat_g").double,
                carbsG = o.req("carbs_g").double,
            )
        })
        // Numbered the same way as meals, starting from the exercise store's own nextId.
        val firstExId = ExerciseStore.nextId(store)
        ExerciseStore.bulkUpsert(store, d.array("exercises").mapIndexed { i, o ->
            ExerciseStore.Entry(
                id = firstExId + i,
                createdAt = o.req("created_at").long,
                date = o.req("date").content,
                name = o.req("name").content,
                minutes = o.req("minutes").double,
                kcalBurned = o.req("kcal_burned").double,
            )
        })
        // Weights: key date, a date already logged locally is kept
        WeightStore.logDates(store, d.array("weights").map { o ->
            WeightStore.Entry(date = o.req("date").content, kg = o.req("kg").double)
        })
        // Foods + barcodes
        FoodTable.rememberFoods(d.array("foods").map { o ->
            o.req("name").content to NutritionCalculator.Nut(
                o.req("kcal100").double, o.req("p100").double, o.req("f100").double, o.req("c100").double)
        }, store)
        // Each barcode becomes a triple of barcode, food name and grams.
        FoodTable.rememberBarcodes(d.array("barcodes").map { o ->
            Triple(o.req("barcode").content, o.req("name").content, o.req("grams").double)
        }, store)
        // Server-side deletions. WeightStore keeps one reading per date and has no delete, so a
        // "weight" deletion is not applied here.
        for (o in d.array("deleted")) {
            // Content accepts a string or a numeric key. A key that does not parse as a Long skips
            // that entry through continue, and kinds other than meal and exercise are ignored.
            val key = o.opt("key")?.content
            when (o.optString("kind")) {
                "meal" -> MealLogStore.deleteByCreatedAt(store, key?.toLongOrNull() ?: continue)
                "exercise" -> ExerciseStore.deleteByCreatedAt(store, key?.toLongOrNull() ?: continue)
            }
        }
        // Counts only the arrays received from the server, not how many records were actually
        // kept.
        Log.i(TAG, "pull done: meals=${d.array("meals").size} ex=${d.array("exercises").size} weights=${d.array("weights").size} deleted=${d.array("deleted").size}")
        // A missing or non-positive serverNow leaves the stored value unchanged.
        val serverNow = d.opt("serverNow")?.longOrNull ?: 0L
        if (serverNow > 0) store.putString(KEY_LAST_PULL, serverNow.toString())
        return res.code
    }

    // ── Push ────────────────────────────────────────────────────────────
    /** Sends the full local state; returns the HTTP status. */
    internal suspend fun push(store: KVStore, base: String, token: String): Int {
        // Tombstones are snapshotted before the body is built, so the sets that are sent are the
        // same sets compared after the response.
        val sentMeals = TombstoneStore.meals(store).toSet()
        val sentExercises = TombstoneStore.exercises(store).toSet()
        val b = buildJsonObject {
            // Push writes camelCase keys inside records, while pull reads snake_case ones such as
            // created_at.
            ProfileStore.load(store)?.let { p ->
                put("profile", buildJsonObject {
                    put("male", p.male)
                    put("age", p.age)
                    put("heightCm", p.heightCm)
                    put("weightKg", p.weightKg)
                    p.bodyFatPct?.let { put("bodyFatPct", it) }
                    put("activity", p.activity)
                    put("fatLoss", p.fatLoss)
                    put("eatBackRatio", p.eatBackRatio)
                    p.targetWeightKg?.let { put("targetWeightKg", it) }
                    p.cycleLengthDays?.let { put("cycleLengthDays", it) }
                    p.periodDays?.let { put("periodDays", it) }
                    p.lastPeriodStart?.let { put("lastPeriodStart", it) }
                })
            }
            put("meals", buildJsonArray {
                // In string order these bounds bracket every yyyy-MM-dd date, which requests every
                // meal.
                MealLogStore.rangeEntries(store, "0000-00-00", "9999-99-99").forEach { m ->
                    add(buildJsonObject {
                        put("createdAt", m.createdAt); put("date", m.date); put("mealType", m.mealType)
                        put("itemsJson", m.itemsJson); put("kcalTotal", m.kcalTotal); put("proteinG", m.proteinG)
                        put("fatG", m.fatG); put("carbsG", m.carbsG)
                    })
                }
            })
            put("exercises", buildJsonArray {
                ExerciseStore.all(store).forEach { e ->
                    add(buildJsonObject {
                        put("createdAt", e.createdAt); put("date", e.date); put("name", e.name)
                        put("minutes", e.minutes); put("kcalBurned", e.kcalBurned)
                    })
                }
            })
            // A WeightStore entry has no creation time, so weights carry date and kg only.
            put("weights", buildJsonArray {
                WeightStore.all(store).forEach { w -> add(buildJsonObject { put("date", w.date); put("kg", w.kg) }) }
            })
            put("foods", buildJsonArray {
                for ((n, nut) in FoodTable.dynamicFoodRows()) add(buildJsonObject {
                    put("name", n); put("kcal100", nut.kcal); put("p100", nut.p); put("f100", nut.f); put("c100", nut.c)
                })
            })
            put("barcodes", buildJsonArray {
                for ((code, name, g) in FoodTable.dynamicBarcodeRows()) add(buildJsonObject {
                    put("barcode", code); put("name", name); put("grams", g)
                })
            })
            put("deletedMeals", buildJsonArray {
                // A tombstone that is not numeric is left out of the body, yet it is still cleared
                // along with the rest when the push succeeds.
                sentMeals.forEach { id -> id.toLongOrNull()?.let { add(buildJsonObject { put("createdAt", it) }) } }
            })
            put("deletedExercises", buildJsonArray {
                sentExercises.forEach { id -> id.toLongOrNull()?.let { add(buildJsonObject { put("createdAt", it) }) } }
            })
            // Always an empty array, because weight deletions are not tracked.
            put("deletedWeights", buildJsonArray { })
        }
        // toString serialises the built object as JSON text.
        val res = http("$base/sync/push", HttpMethod.Post, token, b.toString())
        // Tombstones are cleared only after a 2xx and only if none were added meanwhile, so unsent
        // ones go again.
        if (res.code in 200..299 && TombstoneStore.meals(store).toSet() == sentMeals &&
            TombstoneStore.exercises(store).toSet() == sentExercises) TombstoneStore.clear(store)
        // Both arrays were put into the body above, so these casts hold.
        Log.i(TAG, "push http=${res.code} meals=${(b["meals"] as JsonArray).size} ex=${(b["exercises"] as JsonArray).size}")
        return res.code
    }

    // ── Engine: debounced auto-sync on store changes ────────────────────
    /** Restarts the engine; [onAuthInvalid] fires once when the session token is rejected
     *  (401/403) after an earlier successful sync. */
    fun startAutoSync(store: KVStore, onAuthInvalid: () -> Unit = {}) {
        // Without a base URL it returns before cancelling, so an engine that is already running
        // keeps running.
        if (authBaseUrl() == null) return
        authInvalidFired = false
        hasEverSyncedOk = false
        authInvalidHandler = onAuthInvalid
        // Cancelling the previous collector leaves a single engine watching the stores.
        engine?.cancel()
        engine = scope.launch {
            // Emits once each flow has produced a value, and again whenever any of them changes.
            combine(
                MealLogStore.version,
                ExerciseStore.version,
                WeightStore.version,
                FoodTable.version,
                ProfileStore.version,
            ) { _, _, _, _, _ -> Unit }.collectLatest {
                // collectLatest restarts this delay on every new change, which acts as a debounce.
                // Changes at 0 ms and 300 ms start one sync at 300 ms plus SYNC_DEBOUNCE_MS.
                delay(FnConstants.SYNC_DEBOUNCE_MS)
                // Whoever wins this flag runs the loop.
                if (syncing.compareAndSet(false, true)) {
                    // Launched in the scope and not inside the collector, so the next change
                    // cancelling the collectLatest block does not cancel a sync already in
                    // progress.
                    scope.launch {
                        do {
                            try {
                                do {
                                    // Cleared before each pass, so a change arriving during
                                    // syncNow asks for one more pass.
                                    pending = false
                                    // With no session the loop stops and any pending pass is
                                    // dropped.
                                    if (SessionStore.load(store) == null) break
                                    syncNow(store)
                                } while (pending)
                            } finally {
                                // The flag is released even when syncNow throws or the coroutine
                                // is cancelled.
                                syncing.set(false)
                            }
                        } while (pending && syncing.compareAndSet(false, true))
                    }
                } else {
                    // Another loop owns the flag, so this change is left for that loop to pick up.
                    pending = true
                }
            }
        }
    }

    /** Push then pull once; failures are swallowed. */
    suspend fun syncNow(store: KVStore) = withContext(Dispatchers.IO) {
        // No session or no base URL makes the whole call do nothing.
        val account = SessionStore.load(store) ?: return@withContext
        val token = account.token
        val base = authBaseUrl() ?: return@withContext
        // Demo sessions and blank tokens never reach the network.
        if (base.isBlank() || token.isBlank() || token.startsWith("demo-")) return@withContext
        // Any exception becomes 0, which counts neither as success nor as an auth error. Pull
        // still runs after a push that failed.
        val pushCode = runCatching { push(store, base, token) }.getOrDefault(0)
        val pullCode = runCatching { pull(store, base, token) }.getOrDefault(0)
        // A 401 or 403 from either call counts.
        val sawAuthError = pushCode == 401 || pushCode == 403 || pullCode == 401 || pullCode == 403
        if (sawAuthError) {
            // Fires only after an earlier full success and only once per engine start. Later
            // rejections in the same run just return.
            if (hasEverSyncedOk && !authInvalidFired) {
                authInvalidFired = true
                authInvalidHandler?.invoke()
            }
            return@withContext
        }
        // Both calls must succeed: a push of 200 with a pull of 0 leaves the flag unchanged.
        if (pushCode in 200..299 && pullCode in 200..299) hasEverSyncedOk = true
    }
}
