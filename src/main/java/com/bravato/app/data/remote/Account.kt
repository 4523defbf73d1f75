/*
 * Holds a user's profile and session fields, and masks the phone or email identity for display.
 */
package com.bravato.app.data.remote

import kotlinx.serialization.Serializable

/** 账号：身份（手机号/邮箱）可脱敏展示 */
@Serializable
data class Account(
    val id: String,
    val identity: String,
    val nickname: String,
    val avatar: String = "🍏",
    val createdAt: Long,
    // 会话：令牌与到期时间（SessionStore 与 KVStore 一侧的登录用；0 = 不过期）
    val token: String = "",
    val expiresAt: Long = 0,
    val activityLevel: Int? = null,
) {
    /** 手机号脱敏 138****8888；邮箱 a***@qq.com */
    val maskedIdentity: String get() = mask(identity)

    companion object {
        fun mask(identity: String): String = when {
            identity.contains("@") -> {
                // The split happens at the first @ only, and the local part keeps just its first
                // character, so "name@host" becomes "n***@host".
                val (local, domain) = identity.split("@", limit = 2)
                "${local.take(1)}***@$domain"
            }
            // Any 11-character value without @ is treated as a phone number, so 12345678901
            // becomes 123****8901; other values pass through unmasked.
            identity.length == 11 -> "${identity.take(3)}****${identity.takeLast(4)}"
            else -> identity
        }
    }
}
