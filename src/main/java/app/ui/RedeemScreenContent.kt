/*
 * Draws the redeem screen as a scrolling column: a title card with the remaining count from quota,
 * a code field, a redeem button and an optional result message. All values live in states owned by
 * the caller. Typing writes straight into code, and the button's click is a kind 1
 * CaptureActionLambda, which sets redeeming and clears message before launching the redeem job.
 * The button is enabled only when the user is logged in, no redeem is running and the trimmed code
 * has at least six characters.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.iosui.FoodColors
import com.bravato.app.iosui.GradientActionButton
import com.bravato.app.iosui.IOSSecondaryLabel
import com.bravato.app.iosui.IOSTextField
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@Composable
fun RedeemScreenContent(
    loggedIn: Boolean,
    scope: CoroutineScope,
    context: Context,
    quota: MutableState<JSONObject?>,
    code: MutableState<String>,
    redeeming: MutableState<Boolean>,
    message: MutableState<String?>,
    messageOk: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // 标题卡
        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(Color.White.copy(alpha = 0.72f))
                .padding(vertical = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("🎟️", fontSize = 34.sp)
            Spacer(Modifier.height(8.dp))
            Text("输入兑换码", color = Color(0xFF101816), fontSize = 19.sp, fontWeight = FontWeight.Bold)

            // 当前余额
            quota.value?.let {
                // optInt returns 0 for a missing key, so bonusBalance 3 with no freeLeft shows 3.
                val total = it.optInt("bonusBalance") + it.optInt("freeLeft")
                Text("当前剩余 $total 次", color = FoodColors.primary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            }
            Text("领取的识别次数永久有效 · 不清零", color = IOSSecondaryLabel, fontSize = 12.sp)
        }

        IOSTextField(code.value, { code.value = it }, Modifier.fillMaxWidth(),
            placeholder = "兑换码（如 FNABCD2345）", true, keyboardType = KeyboardType.Ascii)

        // An input of " abc12 " trims to five characters, so the button stays disabled.
        GradientActionButton(
            if (redeeming.value) "兑换中…" else "兑换",
            Modifier.fillMaxWidth(),
            enabled = loggedIn && code.value.trim().length >= 6 && !redeeming.value,
            onClick = remember(scope, context) {
                // Keyed on scope and context, the same lambda survives recompositions; it holds
                // the state objects themselves, so it reads their current values when clicked.
                CaptureActionLambda(scope, redeeming, message, context, code, messageOk, quota)
            }
        )

        message.value?.let {
            // A true messageOk shows the message in the primary color, false in a red tone.
            Text(it, color = if (messageOk.value) FoodColors.primary else Color(0xFFC05033), fontSize = 14.sp)
        }
        Spacer(Modifier.height(24.dp))
    }
}
