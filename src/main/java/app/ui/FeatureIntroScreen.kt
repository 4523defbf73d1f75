/*
 * Builds a scrollable "what's new" screen: a back row with a heading, a header card with a round
 * gradient badge, a version line and summary text, then four titled groups of entries.
 * FeatureIntroScreen lays these out in one column. FeatureGroup draws each group as a surface card
 * with a primary-coloured title and places its content slot below. FeatureItem renders one icon,
 * title and description entry. Each group's body comes from a lambda held on
 * ComposeLambdaDispatcher, which is called with the current composer. The only input is onBack,
 * which is passed straight to the back button.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
@JvmName("featureIntroScreen")
fun FeatureIntroScreen(onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The screen holds no navigation state and only forwards the click to onBack.
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "返回")
            }
            Text(
                text = "新特性", style = MaterialTheme.typography.headlineSmall
            )
        }
        // Hero header
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.large)
                .padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The gradient is drawn clipped to CircleShape on a 64dp square, so the badge is a
            // 64dp disc with the glyph centred in it.
            Box(
                modifier = Modifier.size(64.dp).background(
                        brush = Brush.linearGradient(
                            listOf(Color(0xFF6CE8B4), Color(0xFF00A870))
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text("\u2728", fontSize = 32.sp)
            }
            Spacer(Modifier.height(10.dp))
            Text("v1.1.3 \u66F4\u65B0\u901F\u89C8", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(6.dp))
            Text(
                "\u672C\u671F\u805A\u7126\u667A\u80FD\u63A8\u8350\u3001AI \u8BC6\u522B\u5347\u7EA7\u3001\u6570\u636E\u770B\u677F\u4E0E\u5168\u5C40\u4F53\u9A8C\u4F18\u5316\u3002\n\u4EE5\u4E0B\u4E3A\u672C\u6B21\u66F4\u65B0\u7684\u4E3B\u8981\u529F\u80FD\u70B9\u3002",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }

        // Each group's cards are its content lambda as compiled (ComposeLambdaDispatcher cases 8-11).
        // Group 1: 智能推荐
        FeatureGroup("\u2728 \u667A\u80FD\u63A8\u8350") {
            // The lambda is called with currentComposer and 0. Its cards therefore compose inside
            // this group's column, directly below the group title.
            ComposeLambdaDispatcher.featureIntroCards.invoke(currentComposer, 0)
        }

        // Group 2: AI 识别升级
        FeatureGroup("\uD83D\uDCF7 AI \u8BC6\u522B\u5347\u7EA7") {
            ComposeLambdaDispatcher.featureScanCards.invoke(currentComposer, 0)
        }

        // Group 3: 数据与报告
        FeatureGroup("\uD83D\uDCCA \u6570\u636E\u4E0E\u62A5\u544A") {
            ComposeLambdaDispatcher.featureReportCards.invoke(currentComposer, 0)
        }

        // Group 4: 体验优化
        FeatureGroup("\uD83C\uDFA8 \u4F53\u9A8C\u4F18\u5316") {
            ComposeLambdaDispatcher.featureFeedbackCards.invoke(currentComposer, 0)
        }
    }
}

@Composable
fun FeatureGroup(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.large)
            .padding(vertical = 8.dp)
    ) {
        Text(
            title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )
        // No spacer is placed between the title and the content. Each FeatureItem supplies its own
        // 12dp vertical padding instead.
        content()
    }
}

@Composable
fun FeatureItem(icon: String, title: String, description: String) {
    // The 20dp horizontal inset matches the group title's padding, so the item text starts in the
    // same column as the group heading.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is a String drawn as 20sp text, so it is expected to be a glyph such as an
            // emoji rather than an image resource.
            Text(icon, fontSize = 20.sp)
            Spacer(Modifier.width(10.dp))
            Text(title, style = MaterialTheme.typography.titleMedium)
        }
        Spacer(Modifier.height(4.dp))
        Text(
            description,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
            lineHeight = 19.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
