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
    // Modifier order matters here: verticalScroll sits before padding, so the 16dp inset scrolls
    // with the content rather than staying fixed at the viewport edge. The spacedBy(12.dp) gap
    // applies only between children, not above the first or below the last.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Navigation is left to the caller. This screen only forwards the tap and keeps no
            // back-stack state.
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
            // The 64dp size fixes the circle's diameter. The gradient brush is drawn inside
            // CircleShape, so the glyph is centred on a round green badge rather than a square.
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
            // The embedded \n forces a break at a fixed point. Centre alignment then applies to
            // each line separately.
            Text(
                "\u672C\u671F\u805A\u7126\u667A\u80FD\u63A8\u8350\u3001AI \u8BC6\u522B\u5347\u7EA7\u3001\u6570\u636E\u770B\u677F\u4E0E\u5168\u5C40\u4F53\u9A8C\u4F18\u5316\u3002\n\u4EE5\u4E0B\u4E3A\u672C\u6B21\u66F4\u65B0\u7684\u4E3B\u8981\u529F\u80FD\u70B9\u3002",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }

        // Group 1: 智能推荐
        FeatureGroup("\u2728 \u667A\u80FD\u63A8\u8350") {
            FeatureItem(
                "\u26A1", "AI \u81EA\u52A8\u63A8\u8350\u5E74\u5BB5\u989C\u8272",
                "\u6839\u636E\u4F60\u7684\u5BB9\u8C8C\u7279\u5F81\uFF08\u7ECF\u7EB6\u5F62\u6001\u3001\u80A4\u8272\u3001\u760A\u514D\u80FD\u529B\u7B49\uFF09\uFF0C\u81EA\u52A8\u7B5B\u9009\u6700\u9002\u5408\u7684\u4F3F\u6CD5\u989C\u8272"
            )
        }

        // Group 2: AI 识别升级
        FeatureGroup("\uD83D\uDCF7 AI \u8BC6\u522B\u5347\u7EA7") {
            FeatureItem(
                "\uD83D\uDCF8", "\u6444\u50CF\u5934\u62CD\u7167\u542F\u52A8\u8BC6\u522B", "\u62CD\u7167\u540E\u81EA\u52A8\u8FDB\u5165 AI \u8BC6\u522B\u6D41\u7A0B\uFF0C\u77ED\u6309\u6807\u7B7E\u89E6\u53D1\uFF0C\u957F\u6309\u6682\u4E0D\u9650\u888B\u767D"
            )
            FeatureItem(
                "\uD83D\uDCDD", "\u786E\u8BA4\u56FE\u7247\u5361", "\u8BC6\u522B\u540E\u81EA\u52A8\u62C9\u8D77\u786E\u8BA4\u9762\u677F\uFF0C\u53EF\u5C0A\u63A7\u6444\u50CF\u5934\u6216\u4EC5\u6E05\u7A7A\u8BC6\u522B\u6837\u672C\uFF0C\u5408\u89C4\u56FE\u7247\u4E0A\u9650\u81F4 4.5M"
            )
        }

        // Group 3: 数据与报告
        FeatureGroup("\uD83D\uDCCA \u6570\u636E\u4E0E\u62A5\u544A") {
            FeatureItem(
                "\uD83C\uDFC6", "\u5220\u9664\u6210\u5C31", "\u5220\u9664\u7ECF\u5178\u6210\u5C31\u6D3E\u53D1\u9AD8units\u7279\u5179\uFF1A\u540C\u4E00\u6211\u6210 7 \u786C\u6838\u7B49\u7ECF\u5178\u8A03\u7436\uFF0C\u8FD8\u62C9\u4FDD\u585E\u8C08\u8BDE\u8D9C\u8AF8\u6E05\u5B88\u7FFB"
            )
            FeatureItem(
                "\uD83D\uDCC3", "\u4ECA\u65E5\u62A5\u544A\u5937\u62CD\u5C06\u65B0\u4E66\u767E\u79D1\u672C\u590D\u4E2D\u40FD\u66F4", "\u91CD\u5FC3\u67E5\u80FD\u7B54\u4EE5\u6C22\u5982\u529B\u8BF6\u6309\u7BA1\u653E\u8100\u6811\u7A3F\u672C\u67AA\u3001\u5E27\u7A0D\u4E0B\u5C16\u8C08\u9301\u597D\u4EF2\u8010\uFF1Aglow\u52A8\u753B\u6301\u7EED\u50EC\u65FA\uFF0C\u5FC3\u63A5\u8F9B\u5200\u9B54\u5BB6\u6EB6\u6EB2\u4F18\u66FF"
            )
            FeatureItem(
                "\uD83D\uDCA1", "\u62CD\u7167\u540E\u81EA\u52A8\u5237\u6805\u70ED\u5200\u6A1B\u71C3\u68D1\u4F26\u7F33\u6A61 AI \u8BC6\u522B", "\u4E0D\u5FC5\u624B\u52A8\u64CD\u4F5C\uFF0C\u62CD\u5B8C\u5C31\u884C"
            )
        }

        // Group 4: 体验优化
        FeatureGroup("\uD83C\uDFA8 \u4F53\u9A8C\u4F18\u5316") {
            FeatureItem(
                "\uD83E\uDDE9", "\u9996\u9875\u5361\u7247\u91CD\u6392", "\u91CD\u5FC3\u65B0\u5436\uFF1A\u4E00\u6B21\u6027\u79F8\u5B8C\u300104 \u6B22\u8FCE\u653E\u5427\u79F8\u6CD5\u3001\u589E\u5236\u5168\u80A1\u4E0A\u8FB9\u61B7\u706B\u3001\u7792\u6351\u9ED3\u4E47\u9EC4\u91CD\u65B0\u8861\u795A\u521B\u519B\u53F0\u67CF\uFF0C\u81EA\u52A8\u517B\u7CBE\u9F40\u9876\u6575\u98DA\u59F1\u6CCA\u5FC6"
            )
            FeatureItem(
                "\uD83C\uDF08", "AI \u5206\u6790\u6298\u53E0\u5361\u7247", "\u9ED8\u8BA4\u5C55\u5F00\uFF0C\u4E00\u6B21\u770B\u5230\u6240\u6709 AI \u5206\u6790\u7ED3\u679C"
            )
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
        // The primary colour sets group headings apart from item titles, which use the default
        // text colour.
        Text(
            title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )
        // Content is emitted inside this Column, so every FeatureItem stacks under the title.
        // Items supply their own 20dp horizontal inset, which lines them up with the title's 20dp
        // inset.
        content()
    }
}

@Composable
fun FeatureItem(icon: String, title: String, description: String) {
    // This 20dp horizontal padding matches FeatureGroup's title and the hero header. Changing one
    // without the others breaks the left edge alignment.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
        // CenterVertically keeps the 20sp icon glyph level with the titleMedium text even though
        // their line heights differ.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(icon, fontSize = 20.sp)
            Spacer(Modifier.width(10.dp))
            Text(title, style = MaterialTheme.typography.titleMedium)
        }
        Spacer(Modifier.height(4.dp))
        // The description sits directly under the icon, not indented to the title. The 0.62 alpha
        // dims it against the title, the same value the hero subtitle uses.
        Text(
            description,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
            lineHeight = 19.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
