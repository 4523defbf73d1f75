package app.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.launch
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Registers the ComponentActivity that the compose rules launch: library manifests are not
 * merged in this build, so Robolectric's package manager does not know it. Order it before the
 * compose rule.
 */
class ComposeHost : ExternalResource() {
    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}

/**
 * A compose rule whose setContent composes [OnMainThread], and whose waitUntil lets the main
 * thread run what was posted to it while it waits.
 */
fun mainThreadComposeRule(): ComposeContentTestRule = createComposeRule().let { rule ->
    object : ComposeContentTestRule by rule {
        override fun setContent(composable: @Composable () -> Unit) = rule.setContent { OnMainThread(composable) }
        override fun waitUntil(timeoutMillis: Long, condition: () -> Boolean) =
            rule.waitUntil(timeoutMillis) { rule.waitForIdle(); condition() }
    }
}

/**
 * Composes [content] with its own recomposer on Dispatchers.Main, as the app's window does. The
 * compose rule's recomposer runs its coroutines unconfined, so a coroutine resumed on an IO
 * worker could recompose there and touch the views off the main thread. Frames and delays still
 * follow the rule's clock; what they resume runs on the main thread.
 */
@OptIn(InternalCoroutinesApi::class)
@Composable
fun OnMainThread(content: @Composable () -> Unit) {
    val scope = rememberCoroutineScope()
    val main = remember { MainWithRuleTime(scope.coroutineContext[ContinuationInterceptor] as Delay) }
    val recomposer = remember { Recomposer(main) }
    DisposableEffect(recomposer) {
        val ruleFrames = scope.coroutineContext[MonotonicFrameClock]!!
        val frames = object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(ruleFrames.withFrameNanos { it })
        }
        val job = scope.launch(main + frames) { recomposer.runRecomposeAndApplyChanges() }
        onDispose { recomposer.cancel(); job.cancel() }
    }
    AndroidView({ ComposeView(it).apply { setParentCompositionContext(recomposer); setContent(content) } })
}

/** Dispatchers.Main, with delays on the compose rule's clock. */
@OptIn(InternalCoroutinesApi::class)
private class MainWithRuleTime(ruleTime: Delay) : CoroutineDispatcher(), Delay by ruleTime {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Main.dispatch(context, block)
}
