package app.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.bravato.app.data.PHONE
import com.bravato.app.data.remote.AuthApi
import com.bravato.app.data.remote.AuthResult
import com.bravato.app.iosui.FoodColors

/** Mainland phone numbers (the login form's identity). */
@JvmField
val phonePattern: Regex = PHONE

/** The countdown's seconds, read by the code button's progress ring. */
fun readInt(state: MutableState<Int>): Int = state.value

/**
 * Sign in (AppRoot.kt:311 and :571): the logo over the glass login card (LoginCardContent: password
 * login, register with SMS code, nickname and avatar, forgot password with SMS code), links to the
 * register and forgot-password forms, and "skip" for guest mode. [onSuccess] gets the session.
 */
@Composable
fun LoginScreen(authApi: AuthApi, onSuccess: (AuthResult) -> Unit, onSkip: () -> Unit) {
    val scope = rememberCoroutineScope()
    val isForgotPassword = remember { mutableStateOf(false) }
    val isRegisterMode = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val countdown = remember { mutableStateOf(0) }
    val isSendingCode = remember { mutableStateOf(false) }
    val nickname = remember { mutableStateOf("") }
    val selectedAvatar = remember { mutableStateOf<String?>(null) }
    // A picked photo becomes the avatar; a cancelled pick clears the pending marker.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        selectedAvatar.value = uri?.toString()
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LogoBadge()
        Spacer(Modifier.height(12.dp))
        Text("热量计", style = MaterialTheme.typography.headlineSmall, color = FoodColors.darkGreen)
        Text("每一卡，都算数", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.outline)
        Spacer(Modifier.height(24.dp))
        GlassCard(Modifier.fillMaxWidth(), cornerRadius = 24.dp) {
            LoginCardContent(
                launcher, scope, authApi, onSuccess, isForgotPassword, isRegisterMode, errorMessage,
                phone, password, code, countdown, isSendingCode, nickname, selectedAvatar,
            )
        }
        // The register form offers a random nickname ("必填 · 可修改"); this runs after the card's
        // own effect has cleared the field on entering register mode.
        LaunchedEffect(isRegisterMode.value) { NicknameFiller(isRegisterMode, nickname).run() }
        if (!isRegisterMode.value) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = {
                    isForgotPassword.value = false
                    isRegisterMode.value = true
                    errorMessage.value = null
                }) { Text("注册账号") }
                TextButton(onClick = {
                    isForgotPassword.value = !isForgotPassword.value
                    errorMessage.value = null
                }) { Text(if (isForgotPassword.value) "返回登录" else "忘记密码") }
            }
        }
        Spacer(Modifier.height(8.dp))
        TextButton(onClick = onSkip) { Text("跳过，先随便看看", color = MaterialTheme.colorScheme.outline) }
    }
}

/** The app logo as the login header shows it. */
@Composable
fun LogoBadge() {
    brandLogo(Modifier)
}

/** The login card's main button: a green gradient pill with a spinner while [isLoading]. */
@Composable
fun GradientPillButton(label: String, onClick: () -> Unit, isLoading: Boolean) {
    Row(
        Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(25.dp))
            .background(Brush.linearGradient(listOf(FoodColors.gradStart, FoodColors.gradEnd)))
            .clickable(enabled = !isLoading, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PillButtonLabel(isLoading, label)
    }
}
