package com.bravato.app.data

/** 键值存储接口。 */
interface KVStore {
    /** 读取;未设置时返回 null。 */
    fun getString(key: String): String?

    /** 写入字符串值。 */
    fun putString(key: String, value: String?)

    /** 清空全部键值。 */
    fun clear()
}
