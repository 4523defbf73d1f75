package com.bravato.app.data.remote

/** 账号：身份（手机号/邮箱）可脱敏展示 */
data class Account(
    val id: String,
    val identity: String,
    val nickname: String,
    val avatar: String = "🍏",
    val createdAt: Long
) {
    /** 手机号脱敏 138****8888；邮箱 a***@qq.com */
    fun getMaskedIdentity(): String = mask(identity)

    companion object {
        // The "@" check runs first, so an 11-character email still gets email masking.
        fun mask(identity: String): String = when {
            identity.contains("@") -> {
                // limit = 2 keeps any later "@" inside the domain part.
                val (local, domain) = identity.split("@", limit = 2)
                "${local.take(1)}***@$domain"
            }
            // Only exactly 11 characters are masked, e.g. "13812345678" becomes "138****5678".
            identity.length == 11 -> "${identity.take(3)}****${identity.takeLast(4)}"
            else -> identity
        }
    }
}
