/*
 * Simulates an account backend on top of a KVStore, with no network involved. Users are kept as
 * one JSON list under a single key, with passwords stored only as sha256 output. SMS codes and
 * send counters are stored per phone number, under keys built from the identity. register and
 * login read that list and return an Account carrying a fresh demo token. sendSmsCode checks the
 * number and the send limits, then saves a six-digit code. verifySmsCode checks that code, and
 * resetPassword relies on it.
 */
package com.bravato.app.data

import com.bravato.app.network.ApiException
import com.bravato.app.data.remote.Account
import com.bravato.app.store.nowMillis
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * 本地模拟的身份 API：
 * - 账号存本地（密码哈希），注册/登录真实校验；
 * - 短信验证码本地签发只打日志，60s 重发间隔、5 分钟有效、单日 10 条上限全在客户端执行。
 */
class FakeAuthApi(private val store: KVStore) : AuthApi {
    private val json = Json { ignoreUnknownKeys = true }
    private val usersKey = "fake_auth_users"
    private val smsKey = "fake_sms_codes"
    private val smsFreqKey = "fake_sms_freq"
    private val listSerializer = ListSerializer(UserRow.serializer())
    /**
     * 5 × 60,000 = 300,000 ms, so a code stays valid for five minutes after it is sent.
     */
    private val codeTtlMs = 5 * 60_000L
    private val resendGapMs = 60_000L
    private val dailyLimit = 10

    @Serializable data class UserRow(
        val identity: String,
        val passwordHash: String,
        val nickname: String,
        val avatar: String,
        val id: String,
        val createdAt: Long,
    )

    @Serializable data class SmsRow(val code: String, val expiresAt: Long)
    @Serializable data class SmsFreqRow(val lastSentAt: Long, val count24h: Int, val windowStart: Long)

    /**
     * A missing key or a value that fails to decode both give an empty list, so the next saveUsers
     * replaces whatever was stored.
     */
    private fun users(): MutableList<UserRow> {
        val raw = store.getString(usersKey) ?: return mutableListOf()
        return runCatching { json.decodeFromString(listSerializer, raw).toMutableList() }
            .getOrDefault(mutableListOf())
    }

    private fun saveUsers(list: List<UserRow>) {
        store.putString(usersKey, json.encodeToString(listSerializer, list))
    }

    /**
     * The current time in base 36, followed by a random non-negative Long in base 36.
     */
    private fun newId(): String = nowMillis().toString(36) + Random.nextLong(Long.MAX_VALUE).toString(36)

    /**
     * The token expires 30 days later: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms after now.
     */
    private fun toAccount(u: UserRow, token: String) = Account(
        id = u.id, identity = u.identity, nickname = u.nickname,
        avatar = u.avatar, createdAt = u.createdAt,
        token = token, expiresAt = nowMillis() + 30L * 24 * 60 * 60 * 1000,
    )

    override suspend fun register(identity: String, password: String, nickname: String, avatar: String): Account =
        withContext(Dispatchers.Default) {
            delay(600)
            val list = users()
            if (list.any { it.identity == identity }) throw IllegalArgumentException("该账号已注册，请直接登录")
            // A blank nickname is replaced by Account.mask(identity).
            val row = UserRow(identity, sha256(password), nickname.ifBlank { Account.mask(identity) }, avatar, newId(), nowMillis())
            saveUsers(list + row)
            toAccount(row, "demo-${newId()}")
        }

    override suspend fun login(identity: String, password: String): Account = withContext(Dispatchers.Default) {
        delay(600)
        val row = users().firstOrNull { it.identity == identity }
            ?: throw IllegalArgumentException("账号不存在，请先注册")
        // The check works by hashing the given password and comparing it with the stored hash.
        if (row.passwordHash != sha256(password)) throw IllegalArgumentException("密码错误")
        toAccount(row, "demo-${newId()}")
    }

    override suspend fun sendSmsCode(identity: String, purpose: String) = withContext(Dispatchers.Default) {
        if (!PHONE.matches(identity)) throw ApiException("请输入正确的手机号")
        val registered = users().any { it.identity == identity }
        // For "reset" the number must already be registered; for any other purpose it must not be.
        if (purpose == "reset") {
            if (!registered) throw ApiException("手机号未注册")
        } else {
            if (registered) throw ApiException("手机号已注册")
        }
        val now = nowMillis()
        val freqRaw = store.getString("sms_freq_$identity")
        // With no row, or a row that fails to decode, the default of all zeros passes the gap
        // check and starts a new window.
        val freq = freqRaw?.let { runCatching { json.decodeFromString(SmsFreqRow.serializer(), it) }.getOrDefault(null) }
            ?: SmsFreqRow(0, 0, 0)
        // 60s 重发间隔
        if ((now - freq.lastSentAt) < resendGapMs) {
            // Rounds up to whole seconds: lastSentAt 10,000 and now 30,500 give 39,500 / 1000 =
            // 39, plus 1, so 40s.
            val wait = ((freq.lastSentAt + resendGapMs - now) / 1000) + 1
            throw ApiException("发送太频繁，请 ${wait}s 后再试")
        }
        // 24h 滚动窗口计数
        val (count, wStart) = if ((now - freq.windowStart) > 24L * 60 * 60 * 1000) 1 to now
        else {
            // The window is reset only once more than 24h have passed since windowStart, so the
            // eleventh send in that span is rejected.
            if (freq.count24h >= dailyLimit) throw ApiException("今日验证码已达上限（$dailyLimit 条）")
            (freq.count24h + 1) to freq.windowStart
        }
        // Every rejection above throws before this write, so a refused request leaves the counters
        // unchanged.
        store.putString("sms_freq_$identity",
            json.encodeToString(SmsFreqRow.serializer(), SmsFreqRow(now, count, wStart)))
        // The range gives a six-digit code, and it replaces any earlier code for the same number.
        val code = (100000..999999).random().toString()
        store.putString("sms_code_$identity",
            json.encodeToString(SmsRow.serializer(), SmsRow(code, now + codeTtlMs)))
        // 假接口：不发短信，仅打印（用户在终端日志看）
        println("FN-SMS[$identity] code=$code (本地模拟)")
    }

    override suspend fun verifySmsCode(identity: String, code: String): Boolean = withContext(Dispatchers.Default) {
        val raw = store.getString("sms_code_$identity") ?: return@withContext false
        val row = runCatching { json.decodeFromString(SmsRow.serializer(), raw) }.getOrNull() ?: return@withContext false
        // Checking does not delete the code, so the same code passes again until expiresAt.
        row.code == code && nowMillis() < row.expiresAt
    }

    override suspend fun resetPassword(identity: String, code: String, newPassword: String) = withContext(Dispatchers.Default) {
        val issues = passwordIssues(newPassword)
        if (issues.isNotEmpty()) throw ApiException("新密码要求不满足：" + issues.joinToString("、"))
        // The password rules are checked before the code, so a weak password is rejected even when
        // the code is wrong.
        if (!verifySmsCode(identity, code)) throw ApiException("验证码错误或已过期")
        val list = users()
        val idx = list.indexOfFirst { it.identity == identity }
        if (idx < 0) throw ApiException("该账号不存在")
        val u = list[idx]
        list[idx] = u.copy(passwordHash = sha256(newPassword))
        saveUsers(list)
    }

    override suspend fun deregister(token: String) = withContext(Dispatchers.Default) {
        // The token argument is not used; the identity comes from the session loaded from the same
        // store, and with no session nothing changes.
        val acc = SessionStore.load(store) ?: return@withContext
        val list = users().toMutableList()
        // This removes every row with that identity.
        list.removeAll { it.identity == acc.identity }
        saveUsers(list)
    }
}
