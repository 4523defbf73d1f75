package com.bravato.app.data

import java.security.MessageDigest

/** 中国大陆手机号：1 开头、第二位 3–9、共 11 位。 */
val PHONE = Regex("^1[3-9]\\d{9}$")

/** 登录身份是否为合法手机号。 */
fun validIdentity(identity: String): Boolean = PHONE.matches(identity)

/** 注册/重置时的密码要求；返回未满足的各项，空列表表示可用。 */
fun passwordIssues(password: String): List<String> {
    val issues = mutableListOf<String>()
    if (password.length < 6) issues.add("至少 6 位")
    if (password.none { it.isLetter() }) issues.add("包含字母")
    if (password.none { it.isDigit() }) issues.add("包含数字")
    return issues
}

/** SHA-256 → 小写 hex（本地模拟账号的密码哈希）。 */
fun sha256(s: String): String =
    MessageDigest.getInstance("SHA-256")
        .digest(s.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
