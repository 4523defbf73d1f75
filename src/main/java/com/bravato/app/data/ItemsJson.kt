/*
 * Converts food item lists to and from a compact name,grams text. When a name contains a
 * separator, it falls back to a JSON array of name/grams objects, and parse reads both forms, so
 * either serialized output reads back.
 */
package com.bravato.app.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object ItemsJson {
    private val json = Json { ignoreUnknownKeys = true }

    /** 解析 `name,grams` 以 `;` 分隔的条目;以 `[` 开头时按旧版 JSON 数组解析;无效条目跳过。 */
    fun parse(raw: String): List<Pair<String, Double>> {
        val s = raw.trim()
        if (s.isEmpty()) return emptyList()
        if (s.startsWith("[")) return parseLegacyJsonArray(s)
        return s.split(";").mapNotNull { tok ->
            val ci = tok.indexOf(',')
            // Splits at the first comma; -1 means there is no comma and 0 means an empty name, and
            // both are dropped.
            if (ci <= 0) return@mapNotNull null
            val name = tok.substring(0, ci).trim()
            val grams = tok.substring(ci + 1).trim().toDoubleOrNull() ?: return@mapNotNull null
            // For example, "rice,150; ,20;egg,x" yields only (rice, 150.0).
            if (name.isEmpty() || grams <= 0) null else Pair(name, grams)
        }
    }

    /**
     * Any parse or cast failure becomes an empty list instead of an exception; non-object elements
     * and missing or non-numeric fields are skipped one by one.
     */
    private fun parseLegacyJsonArray(s: String): List<Pair<String, Double>> = runCatching {
        val arr = json.parseToJsonElement(s) as? JsonArray ?: return@runCatching emptyList<Pair<String, Double>>()
        arr.mapNotNull { el ->
            val o = el as? JsonObject ?: return@mapNotNull null
            val name = (o["name"] as? JsonPrimitive)?.content?.trim() ?: return@mapNotNull null
            val grams = (o["grams"] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: return@mapNotNull null
            if (name.isEmpty() || grams <= 0) null else Pair(name, grams)
        }
    }.getOrDefault(emptyList())

    /** 序列化为 `name,grams`,条目间以 `;` 分隔;名称含 `,` 或 `;` 时输出 JSON 数组。 */
    fun serialize(items: List<Pair<String, Double>>): String =
        if (items.any { it.first.contains(',') || it.first.contains(';') }) {
            JsonArray(items.map { JsonObject(mapOf("name" to JsonPrimitive(it.first), "grams" to JsonPrimitive(it.second))) }).toString()
        } else {
            // Doubles print with a decimal, so (rice, 150.0) becomes rice,150.0; an empty list
            // becomes an empty string, which parse maps back to an empty list.
            items.joinToString(";") { "${it.first},${it.second}" }
        }
}
