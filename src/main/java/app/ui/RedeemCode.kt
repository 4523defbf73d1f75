package app.ui

import android.content.Context
import org.json.JSONObject

/**
 * POST /redeem with [code] (apiRequest). Success needs "ok": true; otherwise the failure carries
 * the backend's "error" text, or RedeemCodeSubmit's fallback when there is none.
 */
fun Context.redeemCode(code: String): Result<JSONObject> {
    val r = apiRequest(this, "/redeem", "POST", JSONObject().put("code", code).toString())
    return if (r != null && r.optBoolean("ok")) Result.success(r)
    else Result.failure(Exception(r?.optString("error")?.ifBlank { null } ?: "兑换失败，稍后再试"))
}
