/*
 * Simulates the auth backend on the device. Users are kept as a JSON array in the fake_auth
 * preferences and are reloaded and rewritten on each call. Passwords are stored only as SHA-256
 * hex, and login compares the hash of the input. SMS codes, their expiry and the per-identity send
 * counters live in the same preferences, so sendSmsCode must run before verifySmsCode or
 * resetPassword can succeed. The profile, password-change and deregister calls ignore the token
 * and act on the account saved under lastAccount.
 */
package com.bravato.app.data.remote

import android.content.Context
import android.util.Log
import com.bravato.app.data.passwordIssues
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.regex.Pattern
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private const val TAG = "FN-Auth-Fake"
/** 演示用固定验证码与手机号。 */
private const val DEMO_CODE = "000000"
private const val DEMO_PHONE = "13500009999"

/**
 * 假后端 AuthApi —— SP 模拟，演示全流程数据持久化。
 * login：查 identity；OK → 返 token + 账号；fail → IllegalArgumentException
 * register：identity 唯一；成功返 token + 新 Account
 * fetchProfile：返最近登录账号
 * deregister：删除最近登录账号对应的用户记录
 *
 * 【密码哈希】users() 存 passwordHash（SHA-256 hex），不存明文。
 * sha256()：纯前端哈希，非生产级（无盐无密钥拉伸）。
 * changePassword：验证旧密码哈希→存新哈希。
 */
class FakeAuthApi(private val context: Context) : AuthApi {

    private val prefs get() = context.getSharedPreferences("fake_auth", Context.MODE_PRIVATE)
    /**
     * Rebuilds the identity-keyed map on every call; if two entries share an identity the later
     * one wins, and a missing key reads as an empty list.
     */
    private fun users(): MutableMap<String, org.json.JSONObject> {
        val m = mutableMapOf<String, org.json.JSONObject>()
        val a = org.json.JSONArray(prefs.getString("users", "[]") ?: "[]")
        for (i in 0 until a.length()) { val o = a.getJSONObject(i); m[o.getString("identity")] = o }
        return m
    }
    /**
     * Replaces the stored array with the map's values, so edits to objects taken from users()
     * persist only through this call.
     */
    private fun saveUsers(m: Map<String, org.json.JSONObject>) {
        prefs.edit().putString("users", org.json.JSONArray(m.values).toString()).apply()
    }
    /**
     * Reads only profile fields, so passwordHash never reaches an Account; a missing createdAt
     * reads as 0.
     */
    private fun fromJson(o: org.json.JSONObject) = Account(
        id = o.getString("id"), identity = o.getString("identity"),
        nickname = o.getString("nickname"), avatar = o.optString("avatar", "\uD83C\uDF4F"),
        createdAt = o.optLong("createdAt"),
    )
    // passwordHash 只在内部校验，不写入 Account
    private fun toJson(a: Account) = org.json.JSONObject().apply {
        put("id", a.id); put("identity", a.identity); put("nickname", a.nickname)
        put("avatar", a.avatar); put("createdAt", a.createdAt)
    }

    // 内部：SHA-256 → hex（纯前端哈希，无盐无密钥拉伸）
    private fun sha256(s: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * Stores the profile, without a token, under lastAccount, which fetchProfile, changePassword,
     * deregister and updateProfile read to find the current user.
     */
    fun rememberLogin(account: Account) {
        prefs.edit().putString("lastAccount", toJson(account).toString()).apply()
    }

    override suspend fun login(identity: String, password: String): AuthResult =
        withContext(Dispatchers.IO) {
            delay(600)
            val u = users()[identity]
                ?: throw IllegalArgumentException("账号不存在，请先注册")
            // 比对哈希（存的是 passwordHash，不是明文）
            val hash = sha256(password)
            if (u.getString("passwordHash") != hash) throw IllegalArgumentException("密码错误")
            val acc = Account(
                id = u.getString("id"), identity = u.getString("identity"),
                nickname = u.getString("nickname"), avatar = u.optString("avatar", "\uD83C\uDF4F"),
                createdAt = u.getLong("createdAt"),
            )
            Log.i("FN-Auth-Fake", "假登录成功: $identity")
            // The expiry stays a Long because of 30L: 30 × 86,400,000 = 2,592,000,000 ms (30
            // days), which exceeds Int's maximum.
            AuthResult(
                token = "demo-${UUID.randomUUID()}",
                expiresAt = System.currentTimeMillis() + 30L * 86_400_000,
                account = acc,
            )
        }

    override suspend fun register(
        identity: String, password: String, nickname: String, avatar: String,
    ): AuthResult = withContext(Dispatchers.IO) {
        delay(600)
        val m = users()
        // Identities must be unique, and registering does not write lastAccount.
        if (m.containsKey(identity)) throw IllegalArgumentException("该账号已注册，请直接登录")
        // A blank nickname is replaced by the masked identity.
        val acc = Account(
            id = UUID.randomUUID().toString(), identity = identity,
            nickname = nickname.ifBlank { Account.mask(identity) }, avatar = avatar,
            createdAt = System.currentTimeMillis(),
        )
        // 存密码哈希，不存明文
        m[identity] = org.json.JSONObject().apply {
            put("identity", identity)
            put("passwordHash", sha256(password))
            put("nickname", acc.nickname); put("avatar", acc.avatar)
            put("id", acc.id); put("createdAt", acc.createdAt)
        }
        saveUsers(m)
        Log.i("FN-Auth-Fake", "假注册成功: $identity")
        AuthResult(
            token = "demo-${UUID.randomUUID()}",
            expiresAt = System.currentTimeMillis() + 30L * 86_400_000,
            account = acc,
        )
    }

    override suspend fun fetchProfile(token: String): Account =
        withContext(Dispatchers.IO) {
            delay(300)
            // Returns the remembered account whatever token is passed, and throws when nothing is
            // remembered.
            prefs.getString("lastAccount", null)?.let { fromJson(org.json.JSONObject(it)) }
                ?: throw IllegalArgumentException("登录已失效，请重新登录")
        }

    override suspend fun sendSmsCode(identity: String, purpose: String) {
        // Accepts only 11 digits that start with 1 followed by a digit from 3 to 9, so email
        // identities are rejected before any state changes.
        if (!Pattern.matches("^1[3-9]\\d{9}$", identity)) throw IllegalStateException("请输入正确的手机号")
        // The development number gets a fixed code with a 5-minute expiry and skips the
        // registration check and both rate limits.
        if (identity == "13500009999") {
            // 开发号，固定码，不走真发送
            prefs.edit().putLong("sms_last_$identity", System.currentTimeMillis())
                .putString("sms_code_$identity", "000000").putLong("sms_exp_$identity", System.currentTimeMillis() + 300_000L).apply()
            Log.i("FN-SMS", "[$identity] DEV code=000000 (local)"); return
        }
        // Purpose "reset" requires an existing user, while every other purpose, including the
        // default "register", requires that no user exists.
        when (purpose) {
            "reset" -> if (!users().containsKey(identity)) throw IllegalStateException("手机号未注册")
            else -> if (users().containsKey(identity)) throw IllegalStateException("手机号已注册")
        }
        val now = System.currentTimeMillis()
        val last = prefs.getLong("sms_last_$identity", 0L); val winStart = prefs.getLong("sms_win_$identity", 0L); val cnt = prefs.getInt("sms_cnt_$identity", 0)
        // There is a 60-second cooldown; if the last send was 15 s ago, the wait shown is (60,000
        // − 15,000)/1000 + 1 = 46 s.
        if (now - last < 60_000L) throw IllegalStateException("发送太频繁，请 ${(60_000L + last - now)/1000 + 1}s 后再试")
        // A 24-hour window starts at the first send (a winStart of 0 is always older than a day)
        // and counts that send as 1, so within one window the 11th send is refused.
        if (now - winStart > 86_400_000L) prefs.edit().putLong("sms_win_$identity", now).putInt("sms_cnt_$identity", 1).apply()
        else { if (cnt >= 10) throw IllegalStateException("今日验证码已达上限（10 条）"); prefs.edit().putInt("sms_cnt_$identity", cnt + 1).apply() }
        // Draws six digits from 100000–999999 with a SecureRandom source, so the code never has a
        // leading zero.
        val code = (100_000..999_999).random(SecureRandom().asKotlinRandom()).toString()
        // Phase A：本地模拟不实发，验证码存 SP
        prefs.edit().putLong("sms_last_$identity", now).putString("sms_code_$identity", code).putLong("sms_exp_$identity", now + 300_000L).apply()
        Log.i("FN-SMS", "[$identity] code=$code (Phase A 本地模拟)")
    }

    override suspend fun verifySmsCode(identity: String, code: String): Boolean {
        // Returns false when no code was ever sent; otherwise the code must match and the current
        // time must be before its stored expiry.
        val stored = prefs.getString("sms_code_$identity", null) ?: return false
        val exp = prefs.getLong("sms_exp_$identity", 0L)
        return stored == code && System.currentTimeMillis() < exp
    }

    override suspend fun resetPassword(identity: String, code: String, newPassword: String) =
        withContext(Dispatchers.IO) {
            // Checks run in this order: password rules, then the SMS code, then whether the user
            // exists, so a weak password is reported even when the code is wrong.
            val issues = passwordIssues(newPassword)
            if (issues.isNotEmpty()) throw IllegalStateException("新密码要求不满足：" + issues.joinToString("、"))
            if (!verifySmsCode(identity, code)) throw IllegalStateException("验证码错误或已过期")
            val m = users(); val u = m[identity] ?: throw IllegalStateException("该账号不存在")
            // 存新密码哈希
            u.put("passwordHash", sha256(newPassword))
            // u is the same object held in m, so the put above persists when the whole array is
            // rewritten here.
            saveUsers(m)
        }

    override suspend fun changePassword(token: String, oldPassword: String, newPassword: String) =
        withContext(Dispatchers.IO) {
            delay(400)
            // With no lastAccount the identity is an empty string, which matches no user and fails
            // with IllegalArgumentException.
            val identity = org.json.JSONObject(prefs.getString("lastAccount", "{}") ?: "{}").optString("identity")
            val m = users()
            val u = m[identity] ?: throw IllegalArgumentException("账号不存在")
            // 验证旧密码哈希
            if (u.getString("passwordHash") != sha256(oldPassword)) throw IllegalArgumentException("原密码错误")
            // 存新密码哈希
            u.put("passwordHash", sha256(newPassword))
            saveUsers(m)
        }

    override suspend fun deregister(token: String) = withContext(Dispatchers.IO) {
        val identity = org.json.JSONObject(prefs.getString("lastAccount", "{}") ?: "{}").optString("identity")
        // Does nothing when no account is remembered; otherwise it deletes the user record and
        // forgets lastAccount, leaving the SMS keys in place.
        if (identity.isNotBlank()) {
            val m = users(); m.remove(identity); saveUsers(m)
            prefs.edit().remove("lastAccount").apply()
        }
    }

    override suspend fun updateProfile(token: String, nickname: String): Account =
        withContext(Dispatchers.IO) {
            delay(400)
            val o = org.json.JSONObject(prefs.getString("lastAccount", "{}") ?: "{}")
            val identity = o.optString("identity")
            // Updates both the user record and the lastAccount copy, so later fetchProfile calls
            // return the new nickname.
            val m = users(); m[identity]?.put("nickname", nickname); saveUsers(m)
            o.put("nickname", nickname); prefs.edit().putString("lastAccount", o.toString()).apply()
            // With no lastAccount, o has no id and fromJson throws JSONException.
            fromJson(o)
        }
}
