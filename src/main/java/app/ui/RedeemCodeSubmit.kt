/*
 * Sends a redeem code to the server and reports the outcome through shared Compose states. The
 * trimmed code is posted on the IO dispatcher. On an ok reply, the quota and balance are shown,
 * the input is cleared and the data is reloaded; otherwise the server's error text is shown.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RedeemCodeSubmit(
 private val context: Context,
 private val codeState: MutableState<String>,
 private val loading: MutableState<Boolean>,
 private val message: MutableState<String>,
 private val success: MutableState<Boolean>,
 private val scope: CoroutineScope,
 private val reloadTrigger: MutableState<JSONObject?>
) {
 suspend fun run() {
  val result = withContext(Dispatchers.IO) {
   apiRequest(
    context,
    "/redeem",
    "POST",
    JSONObject().put("code", codeState.value.trim()).toString()
   )
  }
  // Cleared before branching so loading stops on success and failure alike.
  loading.value = false
  if (result != null && result.optBoolean("ok")) {
   message.value = "兑换成功，加赠 ${result.optInt("quota")} 次（余额 ${result.optInt("balance")} 次）"
   success.value = true
   codeState.value = ""
   Haptics.success()
   scope.launch { LoadJsonIntoState(context, reloadTrigger) }
  } else {
   // A null result gets the fixed retry text; an ok:false reply shows its error field, empty if
   // absent.
   message.value = result?.optString("error") ?: "兑换失败，稍后再试"
   success.value = false
  }
 }
}
