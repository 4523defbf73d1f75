package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * iOS "inset grouped" list parts: a titled section, the white rounded group inside it, one row of
 * the group, the full-width call-to-action button and a short-lived bottom message.
 */

/** Section: small grey title above its group. */
@Composable
fun InsetGroupedSection(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, color = IOSSecondaryLabel, fontSize = 13.sp, modifier = Modifier.padding(start = 16.dp, bottom = 6.dp))
        content()
    }
}

/** The white rounded card holding a section's rows. */
@Composable
fun Group(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) { content() }
}

/** One row of a group, with an optional leading icon or emoji. */
@Composable
fun Item(content: @Composable () -> Unit, leading: (@Composable () -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 11.dp), verticalAlignment = Alignment.CenterVertically) {
        if (leading != null) {
            leading()
            Spacer(Modifier.width(12.dp))
        }
        Box(Modifier.weight(1f)) { content() }
    }
}

/** The page's main action: full-width gradient button. */
@Composable
fun PrimaryCta(text: String, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier) {
    GradientActionButton(text, modifier.fillMaxWidth(), enabled = enabled, onClick = onClick)
}

/** Dark message at the bottom of the page; it calls onDismiss after 2 seconds. */
@Composable
fun Snack(message: String, onDismiss: () -> Unit) {
    LaunchedEffect(message) {
        delay(2000)
        onDismiss()
    }
    Box(Modifier.fillMaxSize().navigationBarsPadding().padding(24.dp), contentAlignment = Alignment.BottomCenter) {
        Text(
            message,
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color(0xE61C1C1E)).padding(horizontal = 16.dp, vertical = 10.dp),
        )
    }
}
