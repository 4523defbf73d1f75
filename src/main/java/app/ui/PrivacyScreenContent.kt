@file:JvmName("PrivacyScreenContent")

/*
 * Lays out the privacy policy screen as one scrolling column: a heading, the update and effective
 * dates, and a GlassCard that holds PrivacyPolicyBody. PolicySection is a reusable block with a
 * title over its body text.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.swipeback.GlassCard

@Composable
fun PrivacyScreen() {
    // verticalScroll comes before padding, so the 16 dp inset scrolls with the content instead of
    // staying fixed around it.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("隐私政策", style = MaterialTheme.typography.headlineSmall)
        Text("更新日期：2026年8月18日 · 生效日期：2026年8月18日", style = MaterialTheme.typography.bodySmall)
        GlassCard(Modifier.fillMaxWidth()) { PrivacyPolicyContent.Content(this) }
    }
}

@Composable
fun PolicySection(title: String, body: String) {
    Column {
        Text(title, style = MaterialTheme.typography.titleMedium)
        // The 4 dp top padding separates each body from its title.
        Text(body, modifier = Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodyMedium)
    }
}
