/*
 * Submits a feedback report through FeedbackScreen inside a real ComponentActivity, because the
 * screenshot picker is answered through that activity's shadow. The test types text into the first
 * text field, taps the picker, returns a temporary three-byte PNG file as the picked result, taps
 * 提交, and waits for 我的反馈记录 to list the new report with the success message and a one-screenshot
 * count.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Feedback: a submitted report (text and a screenshot) shows in "我的反馈记录". */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    private val host = StubBackedUi()
    /**
     * createAndroidComposeRule is used rather than mainThreadComposeRule so compose.activity is
     * there for shadowOf, and the content is wrapped in OnMainThread by hand below.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val rules: RuleChain = host.rules(compose)

    /**
     * Runs the node's OnClick semantics action instead of sending touch input.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    @Test fun submittedFeedbackAppearsInTheList() {
        host.signIn("13812345678")
        compose.setContent { OnMainThread { FeedbackScreen {} } }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("拍照识别后一直转圈")
        tap("从相册选择问题截图（最多 5 张）")
        val activity = shadowOf(compose.activity)
        // Three bytes are enough to have a file to return as the pick; the file is deleted when
        // the JVM exits.
        val shot = java.io.File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        // The intent the picker started is answered with RESULT_OK and the file's URI, as a
        // gallery pick would be.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(shot)))
        tap("提交")
        // After the submit, the screen must switch to the list of past feedback within 5 seconds.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("我的反馈记录")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("拍照识别后一直转圈").assertExists()
        compose.onNodeWithText("反馈已提交", substring = true).assertExists()
        // The screenshot went along with the report.
        compose.onNodeWithText("截图 1 张").assertExists()
    }
}
