/*
 * Checks phone identities and password strength, and hashes strings to lowercase SHA-256 hex.
 */
package com.bravato.app.data

import java.security.MessageDigest

/** 中国大陆手机号：1 开头、第二位 3–9、共 11 位。 */
val PHONE = Regex("^1[3-9]\\d{9}$")

/** 登录身份是否为合法手机号。 */
fun validIdentity(identity: String): Boolean = PHONE.matches(identity)

/** 注册/重置时的密码要求；返回未满足的各项，空列表表示可用。 */
fun passwordIssues(password: String): List<String> {
    val issues = mutableListOf<String>()
    // 界面提示：8 位以上，含 3 类字符（小写、大写、数字、符号）
    if (password.length < 8) issues.add("8 位以上")
    // Counts how many of four character classes occur. For example, "abcdefg1" has lowercase and
    // digit, two kinds, so only 含 3 类字符 is reported. Caseless letters such as Chinese characters
    // count toward no class.
    val kinds = listOf(password.any { it.isLowerCase() }, password.any { it.isUpperCase() },
        password.any { it.isDigit() }, password.any { !it.isLetterOrDigit() }).count { it }
    if (kinds < 3) issues.add("含 3 类字符")
    return issues
}

/** SHA-256 → 小写 hex（本地模拟账号的密码哈希）。 */
fun sha256(s: String): String =
    MessageDigest.getInstance("SHA-256")
        .digest(s.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
