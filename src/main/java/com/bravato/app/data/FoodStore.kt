package com.bravato.app.data

import android.content.Context

/** 用户自定义食物与条码的 KVStore：SharedPreferences「dynamic_foods」（LocalDataClear 清的同一个）。 */
fun foodStore(context: Context): KVStore =
    SPStore(context.applicationContext.getSharedPreferences("dynamic_foods", Context.MODE_PRIVATE))

/** 同上，以 `app.foodStore()` 的形式调用。 */
@JvmName("foodStoreOf")
fun Context.foodStore(): KVStore = foodStore(this)
