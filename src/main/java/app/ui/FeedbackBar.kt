package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * The feedback screen's top bar, as FeedbackBarLambda draws it: the title "问题反馈"
 * (ComposeLambdaDispatcher.feedbackTitleLabel) and a back button (FeedbackBackIconLambda).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("问题反馈") },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "返回") }
        },
    )
}
