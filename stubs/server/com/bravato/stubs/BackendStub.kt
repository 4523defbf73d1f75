// Stand-in for the app's backend (for tests and local runs): a small working server, in memory.
// Everything lives under <origin>/api (the app joins "<base>/auth/login" etc. onto a base that ends
// in /api), except the site files <origin>/version.json and <origin>/dl/app-latest.apk.
// It keeps users (salted PBKDF2 password hashes), session tokens, SMS codes ("sent" by printing
// them to this server's log), per-user daily recognition quotas (spent by /glm/chat requests that
// carry a photo), redeem codes given by the person running it, feedback with replies, and each
// user's synced data with last-write and tombstone rules. Every answer comes from that state or
// from the given data files; the AI model behind /glm/chat is the separate [GlmStub].
package com.bravato.stubs

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TreeMap
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class BackendStub(
    host: String,
    port: Int,
    private val settings: StubSettings,
    /** Where /glm/chat relays to (the GLM stand-in's chat-completions URL). */
    private val glmUrl: () -> String,
) : StubServer("backend", host, port, settings.quiet) {

    /** The app's base URL setting for this server (AuthBaseUrlHolder.url): "<origin>/api". */
    val baseUrl: String get() = "$origin/api"

    /** Clock and time zone of the quota day and code expiry; tests may replace them. */
    @Volatile var clock: () -> Long = System::currentTimeMillis
    @Volatile var zone: ZoneId = ZoneId.systemDefault()

    // ── state ────────────────────────────────────────────────────────────────────────────────
    private val lock = Any()
    private val random = SecureRandom()

    private class User(
        val id: String, val identity: String, var salt: ByteArray, var passwordHash: String,
        var nickname: String, var avatar: String, val createdAt: Long,
    ) {
        var quotaDay = ""
        var usedToday = 0
        var bonus = 0
        var tier: String? = null
        var memberUntil = 0L
        val sync = SyncData()
    }

    private class Session(val token: String, val userId: String, val expiresAt: Long)
    private class SmsCode(val code: String, val purpose: String, val expiresAt: Long)
    private class SmsFreq(val lastSentAt: Long, val count: Int, val windowStart: Long)
    private class Redeem(val kind: String, val amount: Int)
    private class Reply(val text: String, val at: Long)
    private class Feedback(
        val id: Long, val userId: String, val content: String, val contact: String, val platform: String,
        val appVersion: String, val images: List<String>, val createdAt: Long,
    ) {
        var status = "open"
        val replies = mutableListOf<Reply>()
    }

    private class Rec(val data: JsonObject, val updatedAt: Long)
    private class Tomb(val kind: String, val key: String, val at: Long, val kg: Double?)
    private class SyncData {
        var profile: Rec? = null
        val meals = TreeMap<Long, Rec>()
        val exercises = TreeMap<Long, Rec>()
        val weights = TreeMap<String, Rec>()
        val foods = LinkedHashMap<String, Rec>()
        val barcodes = LinkedHashMap<String, Rec>()
        val deleted = LinkedHashMap<String, Tomb>()
    }

    private val users = LinkedHashMap<String, User>()          // by identity
    private val sessions = HashMap<String, Session>()          // by token
    private val smsCodes = HashMap<String, SmsCode>()          // by identity
    private val smsFreq = HashMap<String, SmsFreq>()           // by identity
    private val verifiedUntil = HashMap<String, Long>()        // identity -> SMS check valid until
    private val redeemCodes = LinkedHashMap<String, Redeem>()  // by upper-case code
    private val usedCodes = HashMap<String, String>()          // code -> user id
    private val feedback = mutableListOf<Feedback>()
    private var lastFeedbackId = 0L

    /** The app config served at /app/config (and version.json's version); tests may change it. */
    @Volatile var config: AppConfig = settings.appConfig()

    /** Barcodes of the server's own product table (data file), by code. */
    private val barcodes: Map<String, JsonObject> = run {
        val root = readJsonFile(settings.barcodesFile()).jsonObject
        (root["barcodes"] as? JsonArray ?: error("barcodes data: no \"barcodes\" array"))
            .map { it.jsonObject }.associateBy { it.str("barcode") ?: error("barcodes data: entry without barcode") }
    }

    private val http: HttpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).connectTimeout(Duration.ofSeconds(10)).build()

    init {
        settings.redeemCodeEntries().forEach { addRedeemCode(it) }
    }

    // ── in-process API for tests ─────────────────────────────────────────────────────────────
    /** The SMS code last "sent" to [identity] that is still stored (what the log printed), or null. */
    fun smsCodeFor(identity: String): String? = synchronized(lock) { smsCodes[identity]?.code }

    /**
     * Adds a redeem code, e.g. "FNABCD2345:quota=10", "FNMONTH001:month", "FNTRIAL001:trial",
     * "FNWEEK0001:day=7" (also "CODE quota 10"). Kinds: quota=N extra recognitions (kept until used),
     * trial (24 h), day=N, month=N (30 days each), year=N (365 days each) membership.
     */
    fun addRedeemCode(entry: String) {
        val parts = entry.trim().split(Regex("[:=\\s]+")).filter { it.isNotEmpty() }
        require(parts.size >= 2) { "redeem code entry needs CODE:KIND[=N]: $entry" }
        val code = parts[0].uppercase()
        val kind = parts[1].lowercase()
        val n = parts.getOrNull(2)?.toIntOrNull()
        val amount = when (kind) {
            "quota" -> n ?: error("quota code needs a count: $entry")
            "trial" -> 1
            "day", "month", "year" -> n ?: 1
            else -> error("unknown redeem code kind '$kind' in $entry")
        }
        require(amount > 0) { "redeem amount must be positive: $entry" }
        synchronized(lock) { redeemCodes[code] = Redeem(kind, amount) }
    }

    /** Adds an admin reply to feedback [id] (status becomes "replied", or "closed" with [close]). */
    fun replyToFeedback(id: Long, text: String, close: Boolean = false): Boolean = synchronized(lock) {
        val f = feedback.firstOrNull { it.id == id } ?: return false
        f.replies += Reply(text, clock())
        f.status = if (close) "closed" else "replied"
        true
    }

    /** Ids of all feedback entries, oldest first. */
    fun feedbackIds(): List<Long> = synchronized(lock) { feedback.map { it.id } }

    // ── routing ──────────────────────────────────────────────────────────────────────────────
    override fun handle(req: StubRequest): StubResponse {
        val p = req.path
        when {
            p == "/version.json" -> return get(req) { versionJson() }
            p == "/dl/app-latest.apk" -> return apk(req)
            !p.startsWith("/api/") -> throw StubError(404, "no such endpoint")
        }
        val path = p.removePrefix("/api")
        if (path.startsWith("/barcode/")) return get(req) { barcode(req, path.removePrefix("/barcode/")) }
        Regex("^/admin/feedback/([0-9]+)/reply$").find(path)?.let { m ->
            return post(req) { adminReply(req, m.groupValues[1].toLong()) }
        }
        return when (path) {
            "/auth/sms/send" -> post(req) { smsSend(req.jsonBody()) }
            "/auth/sms/verify" -> post(req) { smsVerify(req.jsonBody()) }
            "/auth/register" -> post(req) { register(req.jsonBody()) }
            "/auth/login" -> post(req) { login(req.jsonBody()) }
            "/auth/password/reset" -> post(req) { resetPassword(req.jsonBody()) }
            "/auth/password/change" -> post(req) { changePassword(req) }
            "/auth/deregister" -> post(req) { deregister(req) }
            "/auth/logout" -> post(req) { logout(req) }
            "/auth/me" -> get(req) { me(req) }
            "/auth/profile" -> post(req) { updateProfile(req) }
            "/app/config" -> get(req) { config.toJson() }
            "/quota" -> get(req) { quota(req) }
            "/redeem" -> post(req) { redeem(req) }
            "/glm/chat" -> if (req.method == "POST") glmChat(req) else throw StubError(405, "method not allowed")
            "/sync/pull" -> get(req) { syncPull(req) }
            "/sync/push" -> post(req) { syncPush(req) }
            "/feedback" -> post(req) { postFeedback(req) }
            "/feedback/mine" -> get(req) { myFeedback(req) }
            else -> throw StubError(404, "no such endpoint")
        }
    }

    private inline fun get(req: StubRequest, body: () -> JsonElement): StubResponse {
        if (req.method != "GET") throw StubError(405, "method not allowed")
        return StubResponse.ok(body())
    }

    private inline fun post(req: StubRequest, body: () -> JsonElement): StubResponse {
        if (req.method != "POST") throw StubError(405, "method not allowed")
        return StubResponse.ok(body())
    }

    private fun okJson() = buildJsonObject { put("ok", true) }

    // ── auth ─────────────────────────────────────────────────────────────────────────────────
    private val phone = Regex("^1[3-9]\\d{9}$")
    private val codeTtlMs = 5 * 60_000L
    private val resendGapMs = 60_000L
    private val dailySmsLimit = 10
    private val sessionTtlMs = 30L * 86_400_000

    private fun smsSend(b: JsonObject): JsonElement = synchronized(lock) {
        val identity = b.str("identity")?.trim().orEmpty()
        val purpose = b.str("purpose") ?: "register"
        if (!phone.matches(identity)) throw StubError(400, "请输入正确的手机号")
        val registered = users.containsKey(identity)
        if (purpose == "reset") {
            if (!registered) throw StubError(404, "手机号未注册")
        } else if (registered) {
            throw StubError(409, "手机号已注册")
        }
        val now = clock()
        val f = smsFreq[identity] ?: SmsFreq(0, 0, 0)
        if (now - f.lastSentAt < resendGapMs) {
            throw StubError(429, "发送太频繁，请 ${(f.lastSentAt + resendGapMs - now) / 1000 + 1}s 后再试")
        }
        val (count, windowStart) = if (now - f.windowStart > 86_400_000L) 1 to now else {
            if (f.count >= dailySmsLimit) throw StubError(429, "今日验证码已达上限（$dailySmsLimit 条）")
            (f.count + 1) to f.windowStart
        }
        smsFreq[identity] = SmsFreq(now, count, windowStart)
        val code = (100_000 + random.nextInt(900_000)).toString()
        smsCodes[identity] = SmsCode(code, purpose, now + codeTtlMs)
        // The "SMS": printed to this server's log for the person running it.
        println("[stub-backend] SMS to $identity (purpose=$purpose): code $code, valid 5 min")
        okJson()
    }

    /** True when [code] is the live SMS code of [identity]. */
    private fun codeValid(identity: String, code: String?): Boolean {
        val c = smsCodes[identity] ?: return false
        return code != null && c.code == code && clock() < c.expiresAt
    }

    private fun smsVerify(b: JsonObject): JsonElement = synchronized(lock) {
        val identity = b.str("identity")?.trim().orEmpty()
        if (!codeValid(identity, b.str("code"))) throw StubError(400, "验证码错误或已过期")
        verifiedUntil[identity] = clock() + codeTtlMs
        okJson()
    }

    private fun passwordIssues(pw: String): List<String> {
        val issues = mutableListOf<String>()
        if (pw.length < 8) issues += "至少 8 位"
        val classes = listOf(pw.any { it.isLowerCase() }, pw.any { it.isUpperCase() }, pw.any { it.isDigit() },
            pw.any { !it.isLetterOrDigit() }).count { it }
        if (classes < 3) issues += "大写字母、小写字母、数字、符号至少含 3 类"
        return issues
    }

    private fun hash(password: String, salt: ByteArray): String {
        val spec = PBEKeySpec(password.toCharArray(), salt, 10_000, 256)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
            .joinToString("") { "%02x".format(it) }
    }

    private fun newSalt() = ByteArray(16).also { random.nextBytes(it) }
    private fun newToken() = ByteArray(32).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun mask(identity: String): String = when {
        identity.contains("@") -> identity.split("@", limit = 2).let { (l, d) -> "${l.take(1)}***@$d" }
        identity.length == 11 -> "${identity.take(3)}****${identity.takeLast(4)}"
        else -> identity
    }

    private fun accountJson(u: User) = buildJsonObject {
        put("id", u.id); put("identity", u.identity); put("nickname", u.nickname)
        put("avatar", u.avatar); put("createdAt", u.createdAt)
        u.sync.profile?.data?.long("activity")?.let { put("activityLevel", it) }
    }

    private fun authJson(u: User): JsonObject {
        val s = Session(newToken(), u.id, clock() + sessionTtlMs)
        sessions[s.token] = s
        return buildJsonObject {
            put("token", s.token); put("expiresAt", s.expiresAt); put("account", accountJson(u))
        }
    }

    private fun register(b: JsonObject): JsonElement = synchronized(lock) {
        val identity = b.str("identity")?.trim().orEmpty()
        val password = b.str("password").orEmpty()
        if (identity.isEmpty()) throw StubError(400, "请输入手机号")
        if (users.containsKey(identity)) throw StubError(409, "该账号已注册，请直接登录")
        val verified = (verifiedUntil[identity] ?: 0L) > clock() || codeValid(identity, b.str("code"))
        if (!verified) throw StubError(400, "验证码错误或已过期")
        val issues = passwordIssues(password)
        if (issues.isNotEmpty()) throw StubError(400, "密码不满足要求：" + issues.joinToString("、"))
        val salt = newSalt()
        val u = User(
            id = newToken().take(16), identity = identity, salt = salt, passwordHash = hash(password, salt),
            nickname = b.str("nickname")?.trim()?.takeIf { it.isNotEmpty() } ?: mask(identity),
            avatar = b.str("avatar")?.takeIf { it.isNotEmpty() } ?: "🍏", createdAt = clock(),
        )
        users[identity] = u
        verifiedUntil.remove(identity); smsCodes.remove(identity)
        authJson(u)
    }

    private fun login(b: JsonObject): JsonElement = synchronized(lock) {
        val identity = b.str("identity")?.trim().orEmpty()
        val u = users[identity] ?: throw StubError(404, "账号不存在，请先注册")
        if (hash(b.str("password").orEmpty(), u.salt) != u.passwordHash) throw StubError(401, "密码错误")
        authJson(u)
    }

    private fun resetPassword(b: JsonObject): JsonElement = synchronized(lock) {
        val identity = b.str("identity")?.trim().orEmpty()
        val newPassword = b.str("newPassword").orEmpty()
        val issues = passwordIssues(newPassword)
        if (issues.isNotEmpty()) throw StubError(400, "新密码要求不满足：" + issues.joinToString("、"))
        if (!codeValid(identity, b.str("code"))) throw StubError(400, "验证码错误或已过期")
        val u = users[identity] ?: throw StubError(404, "该账号不存在")
        u.salt = newSalt(); u.passwordHash = hash(newPassword, u.salt)
        smsCodes.remove(identity); verifiedUntil.remove(identity)
        // Sessions opened with the old password end.
        sessions.values.removeIf { it.userId == u.id }
        okJson()
    }

    /** The signed-in user of the request's bearer token, or 401. Call inside the lock. */
    private fun user(req: StubRequest): User {
        val s = req.bearer?.let { sessions[it] }
        if (s == null || s.expiresAt <= clock()) throw StubError(401, "登录已失效，请重新登录")
        return users.values.firstOrNull { it.id == s.userId } ?: throw StubError(401, "登录已失效，请重新登录")
    }

    private fun changePassword(req: StubRequest): JsonElement = synchronized(lock) {
        val u = user(req)
        val b = req.jsonBody()
        if (hash(b.str("oldPassword").orEmpty(), u.salt) != u.passwordHash) throw StubError(400, "原密码错误")
        val newPassword = b.str("newPassword").orEmpty()
        val issues = passwordIssues(newPassword)
        if (issues.isNotEmpty()) throw StubError(400, "新密码要求不满足：" + issues.joinToString("、"))
        u.salt = newSalt(); u.passwordHash = hash(newPassword, u.salt)
        okJson()
    }

    private fun deregister(req: StubRequest): JsonElement = synchronized(lock) {
        val u = user(req)
        users.remove(u.identity)
        sessions.values.removeIf { it.userId == u.id }
        smsCodes.remove(u.identity); smsFreq.remove(u.identity); verifiedUntil.remove(u.identity)
        feedback.removeIf { it.userId == u.id }
        okJson()
    }

    private fun logout(req: StubRequest): JsonElement = synchronized(lock) {
        user(req)
        sessions.remove(req.bearer)
        okJson()
    }

    private fun me(req: StubRequest): JsonElement = synchronized(lock) { buildJsonObject { put("account", accountJson(user(req))) } }

    private fun updateProfile(req: StubRequest): JsonElement = synchronized(lock) {
        val u = user(req)
        val b = req.jsonBody()
        b.str("nickname")?.trim()?.let { if (it.isEmpty()) throw StubError(400, "昵称必填") else u.nickname = it }
        b.str("avatar")?.takeIf { it.isNotEmpty() }?.let { u.avatar = it }
        buildJsonObject { put("account", accountJson(u)) }
    }

    // ── config, version, download ────────────────────────────────────────────────────────────
    private fun versionJson() = buildJsonObject {
        val c = config
        put("version", c.latestVersion); put("minVersion", c.minVersion); put("updateNote", c.updateNote)
    }

    private fun apk(req: StubRequest): StubResponse {
        if (req.method != "GET") throw StubError(405, "method not allowed")
        val f = settings.apkFile?.takeIf { it.isFile } ?: throw StubError(404, "no download file given (-Dstub.apkFile)")
        return StubResponse(200, f.readBytes(), "application/vnd.android.package-archive")
    }

    // ── quota and redeem ─────────────────────────────────────────────────────────────────────
    private fun today(): String = Instant.ofEpochMilli(clock()).atZone(zone).toLocalDate().toString()

    private fun memberActive(u: User) = u.tier != null && u.memberUntil > clock()
    private fun unlimited(u: User) = u.identity in settings.unlimitedUsers
    private fun dailyLimit(u: User) = if (memberActive(u)) settings.memberDailyLimit else config.recognizeDailyLimit

    private fun rollDay(u: User) {
        val d = today()
        if (u.quotaDay != d) { u.quotaDay = d; u.usedToday = 0 }
    }

    private fun quotaJson(u: User): JsonObject {
        rollDay(u)
        val limit = dailyLimit(u)
        val freeLeft = if (unlimited(u)) limit else (limit - u.usedToday).coerceAtLeast(0)
        return buildJsonObject {
            put("ok", true)
            put("freeLeft", freeLeft)
            put("bonusBalance", u.bonus)
            put("dailyLimit", limit)
            put("usedToday", u.usedToday)
            put("unlimited", unlimited(u))
            put("tier", if (memberActive(u)) u.tier else "free")
            put("today_calorie_quota", freeLeft + u.bonus)
            if (memberActive(u)) {
                put("expiresAt", u.memberUntil)
                put("remaining_days", ((u.memberUntil - clock() + 86_399_999L) / 86_400_000L).toInt())
            }
        }
    }

    private fun quota(req: StubRequest): JsonElement = synchronized(lock) { quotaJson(user(req)) }

    private fun redeem(req: StubRequest): JsonElement = synchronized(lock) {
        val u = user(req)
        val code = req.jsonBody().str("code")?.trim()?.uppercase().orEmpty()
        if (code.isEmpty()) throw StubError(400, "请输入兑换码")
        val r = redeemCodes[code] ?: throw StubError(404, "兑换码无效")
        if (usedCodes.containsKey(code)) throw StubError(409, "兑换码已被使用")
        usedCodes[code] = u.id
        var added = 0
        when (r.kind) {
            "quota" -> { u.bonus += r.amount; added = r.amount }
            else -> {
                val days = when (r.kind) { "trial" -> 1L; "day" -> r.amount.toLong(); "month" -> 30L * r.amount; else -> 365L * r.amount }
                u.memberUntil = maxOf(u.memberUntil, clock()) + days * 86_400_000L
                u.tier = r.kind
            }
        }
        val q = quotaJson(u)
        buildJsonObject {
            put("ok", true); put("quota", added); put("balance", u.bonus)
            q["tier"]?.let { put("tier", it) }
            q["remaining_days"]?.let { put("remaining_days", it) }
        }
    }

    // ── barcode ──────────────────────────────────────────────────────────────────────────────
    private fun barcode(req: StubRequest, code: String): JsonElement {
        synchronized(lock) { user(req) }
        val b = barcodes[code] ?: throw StubError(404, "未收录该条码")
        return buildJsonObject { put("barcode", code); put("name", b.str("name").orEmpty()); b["grams"]?.let { put("grams", it) } }
    }

    // ── GLM relay ────────────────────────────────────────────────────────────────────────────
    /** A chat request carrying a photo (an image_url content part) is a recognition and spends quota. */
    private fun isRecognition(body: JsonObject): Boolean =
        (body["messages"] as? JsonArray).orEmpty().any { m ->
            ((m as? JsonObject)?.get("content") as? JsonArray).orEmpty()
                .any { (it as? JsonObject)?.str("type") == "image_url" }
        }

    private fun glmChat(req: StubRequest): StubResponse {
        val body = req.jsonBody()
        var spent: String? = null
        val u = synchronized(lock) {
            val u = user(req)
            if (isRecognition(body) && !unlimited(u)) {
                rollDay(u)
                spent = when {
                    u.usedToday < dailyLimit(u) -> { u.usedToday++; "free" }
                    u.bonus > 0 -> { u.bonus--; "bonus" }
                    else -> throw StubError(403, "今日识别次数已用完")
                }
            }
            u
        }
        val day = u.quotaDay
        val upstream = runCatching {
            val rq = HttpRequest.newBuilder(URI(glmUrl()))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/json")
                .apply { settings.glmApiKey?.let { header("Authorization", "Bearer $it") } }
                .POST(HttpRequest.BodyPublishers.ofString(req.body))
                .build()
            http.send(rq, HttpResponse.BodyHandlers.ofByteArray())
        }.getOrNull()
        if (upstream == null || upstream.statusCode() !in 200..299) {
            // A failed model call gives the count back.
            synchronized(lock) {
                when (spent) {
                    "free" -> if (u.quotaDay == day && u.usedToday > 0) u.usedToday--
                    "bonus" -> u.bonus++
                }
            }
        }
        if (upstream == null) return StubResponse.error(502, "模型服务不可用")
        return StubResponse(upstream.statusCode(), upstream.body())
    }

    // ── sync ─────────────────────────────────────────────────────────────────────────────────
    private fun syncPull(req: StubRequest): JsonElement = synchronized(lock) {
        val s = user(req).sync
        val since = req.query["since"]?.toLongOrNull() ?: 0L
        fun <K> fresh(m: Map<K, Rec>) = JsonArray(m.values.filter { it.updatedAt > since }.map { it.data })
        buildJsonObject {
            s.profile?.takeIf { it.updatedAt > since }?.let { put("profile", it.data) }
            put("meals", fresh(s.meals))
            put("exercises", fresh(s.exercises))
            put("weights", fresh(s.weights))
            put("foods", fresh(s.foods))
            put("barcodes", fresh(s.barcodes))
            put("deleted", buildJsonArray {
                s.deleted.values.filter { it.at > since }.forEach { t ->
                    add(buildJsonObject { put("kind", t.kind); put("key", t.key) })
                }
            })
            put("serverNow", clock())
        }
    }

    private fun objects(b: JsonObject, key: String): List<JsonObject> =
        (b[key] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

    private fun syncPush(req: StubRequest): JsonElement = synchronized(lock) {
        val s = user(req).sync
        val b = req.jsonBody()
        val now = clock()
        var skipped = 0
        // Deletions first: the record goes and its key stays deleted.
        objects(b, "deletedMeals").forEach { o ->
            val k = o.long("createdAt") ?: return@forEach
            s.meals.remove(k); s.deleted["meal:$k"] = Tomb("meal", k.toString(), now, null)
        }
        objects(b, "deletedExercises").forEach { o ->
            val k = o.long("createdAt") ?: return@forEach
            s.exercises.remove(k); s.deleted["exercise:$k"] = Tomb("exercise", k.toString(), now, null)
        }
        objects(b, "deletedWeights").forEach { o ->
            val d = o.str("date") ?: return@forEach
            val kg = s.weights.remove(d)?.data?.num("kg")
            s.deleted["weight:$d"] = Tomb("weight", d, now, kg)
        }
        (b["profile"] as? JsonObject)?.let { p ->
            val complete = p.bool("male") != null && p.long("age") != null && p.num("heightCm") != null &&
                p.num("weightKg") != null && p.long("activity") != null && p.bool("fatLoss") != null &&
                p.num("eatBackRatio") != null
            if (complete) s.profile = Rec(p, now) else skipped++
        }
        objects(b, "meals").forEach { o ->
            val k = o.long("createdAt"); val date = o.str("date"); val items = o.str("itemsJson")
            val kcal = o.num("kcalTotal"); val pr = o.num("proteinG"); val f = o.num("fatG"); val c = o.num("carbsG")
            if (k == null || date == null || items == null || kcal == null || pr == null || f == null || c == null) { skipped++; return@forEach }
            if (s.deleted.containsKey("meal:$k")) return@forEach
            s.meals[k] = Rec(buildJsonObject {
                put("created_at", k); put("date", date); put("meal_type", o.str("mealType").orEmpty())
                put("items_json", items); put("kcal_total", kcal); put("protein_g", pr); put("fat_g", f); put("carbs_g", c)
            }, now)
        }
        objects(b, "exercises").forEach { o ->
            val k = o.long("createdAt"); val date = o.str("date"); val name = o.str("name")
            val min = o.num("minutes"); val kcal = o.num("kcalBurned")
            if (k == null || date == null || name == null || min == null || kcal == null) { skipped++; return@forEach }
            if (s.deleted.containsKey("exercise:$k")) return@forEach
            s.exercises[k] = Rec(buildJsonObject {
                put("created_at", k); put("date", date); put("name", name); put("minutes", min); put("kcal_burned", kcal)
            }, now)
        }
        objects(b, "weights").forEach { o ->
            val d = o.str("date"); val kg = o.num("kg")
            if (d == null || kg == null) { skipped++; return@forEach }
            val t = s.deleted["weight:$d"]
            // A device that has not pulled yet sends the deleted value again: it stays deleted. A
            // different value for that day is a new entry and lifts the deletion.
            if (t != null) { if (t.kg == null || t.kg != kg) s.deleted.remove("weight:$d") else return@forEach }
            val old = s.weights[d]
            if (old != null && old.data.num("kg") == kg) return@forEach
            s.weights[d] = Rec(buildJsonObject { put("date", d); put("kg", kg); put("created_at", o.long("createdAt") ?: now) }, now)
        }
        objects(b, "foods").forEach { o ->
            val n = o.str("name"); val k = o.num("kcal100"); val p = o.num("p100"); val f = o.num("f100"); val c = o.num("c100")
            if (n == null || k == null || p == null || f == null || c == null) { skipped++; return@forEach }
            if (s.foods[n]?.data == o) return@forEach
            s.foods[n] = Rec(buildJsonObject { put("name", n); put("kcal100", k); put("p100", p); put("f100", f); put("c100", c) }, now)
        }
        objects(b, "barcodes").forEach { o ->
            val code = o.str("barcode"); val n = o.str("name"); val g = o.num("grams")
            if (code == null || n == null || g == null) { skipped++; return@forEach }
            val rec = buildJsonObject { put("barcode", code); put("name", n); put("grams", g) }
            if (s.barcodes[code]?.data == rec) return@forEach
            s.barcodes[code] = Rec(rec, now)
        }
        buildJsonObject {
            put("ok", true); put("serverNow", now); put("skipped", skipped)
            put("meals", s.meals.size); put("exercises", s.exercises.size); put("weights", s.weights.size)
        }
    }

    // ── feedback ─────────────────────────────────────────────────────────────────────────────
    private val timeFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private fun feedbackJson(f: Feedback) = buildJsonObject {
        put("id", f.id)
        put("content", f.content); put("contact", f.contact); put("platform", f.platform); put("appVersion", f.appVersion)
        put("images", JsonArray(f.images.map { JsonPrimitive(it) }))
        put("status", f.status)
        put("createdAt", LocalDateTime.ofInstant(Instant.ofEpochMilli(f.createdAt), zone).format(timeFmt))
        put("createdAtMs", f.createdAt)
        val last = f.replies.lastOrNull()?.text.orEmpty()
        put("reply", last); put("adminReply", last)
        put("replies", buildJsonArray {
            f.replies.forEach { r -> add(buildJsonObject { put("from", "admin"); put("text", r.text); put("at", r.at) }) }
        })
    }

    private fun postFeedback(req: StubRequest): JsonElement = synchronized(lock) {
        val u = user(req)
        val b = req.jsonBody()
        val content = b.str("content")?.trim().orEmpty()
        if (content.isEmpty()) throw StubError(400, "反馈内容不能为空")
        // Ids are millisecond times (kept increasing), so they sort the same as numbers and as text.
        lastFeedbackId = maxOf(lastFeedbackId + 1, clock())
        val f = Feedback(
            lastFeedbackId, u.id, content, b.str("contact")?.trim().orEmpty(), b.str("platform").orEmpty(),
            b.str("appVersion").orEmpty(),
            (b["images"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content },
            clock(),
        )
        feedback += f
        buildJsonObject { put("ok", true); feedbackJson(f).forEach { (k, v) -> put(k, v) } }
    }

    /** The user's feedback both keyed by id (newest last) and as "items" (newest first). */
    private fun myFeedback(req: StubRequest): JsonElement = synchronized(lock) {
        val u = user(req)
        val mine = feedback.filter { it.userId == u.id }
        buildJsonObject {
            mine.forEach { put(it.id.toString(), feedbackJson(it)) }
            put("items", JsonArray(mine.reversed().map { feedbackJson(it) }))
        }
    }

    private fun adminReply(req: StubRequest, id: Long): JsonElement {
        val admin = settings.adminToken ?: throw StubError(403, "admin replies are off (set -Dstub.adminToken)")
        if (req.header("X-Admin-Token") != admin) throw StubError(403, "admin token required")
        val b = req.jsonBody()
        val text = b.str("reply")?.trim().orEmpty()
        if (text.isEmpty()) throw StubError(400, "reply is required")
        if (!replyToFeedback(id, text, b.bool("close") == true)) throw StubError(404, "no such feedback")
        return okJson()
    }
}

/** The app config served at /app/config, field names as the app reads them. */
data class AppConfig(
    val recognizeDailyLimit: Int,
    val forceUpgrade: Boolean,
    val minVersion: String,
    val latestVersion: String,
    val updateNote: String,
) {
    fun toJson() = buildJsonObject {
        put("recognizeDailyLimit", recognizeDailyLimit); put("forceUpgrade", forceUpgrade)
        put("minVersion", minVersion); put("latestVersion", latestVersion); put("updateNote", updateNote)
    }

    companion object {
        fun fromJson(o: JsonObject) = AppConfig(
            recognizeDailyLimit = o.long("recognizeDailyLimit")?.toInt() ?: error("app config: recognizeDailyLimit missing"),
            forceUpgrade = o.bool("forceUpgrade") ?: false,
            minVersion = o.str("minVersion").orEmpty(),
            latestVersion = o.str("latestVersion").orEmpty(),
            updateNote = o.str("updateNote").orEmpty(),
        )
    }
}

internal fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
