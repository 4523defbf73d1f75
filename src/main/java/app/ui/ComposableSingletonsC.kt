package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The stateless text blocks the Java content lambdas hold as singletons (ComposeLambdaCache's
 * unnamed slots and the Settings dialog buttons): the syncing screen and the dialog button labels.
 * Button labels are TextButton content (RowScope); Java reads each as a static field.
 */
object ComposableSingletonsC {
    /** "正在同步你的资料…" while a signed-in account's profile is restored (ComposeLambdaCache 1). */
    @JvmField val syncingScreen: @Composable () -> Unit = { SyncingScreenContent() }

    /** The "识别失败" dialog's OK button (ComposeLambdaCache 11, dialogButtonLabel). */
    @JvmField val lambda2: @Composable RowScope.() -> Unit = { Text("知道了") }

    /** The "发现新版本" dialog's update button (ComposeLambdaCache 13, confirmButtonLabel). */
    @JvmField val lambda3: @Composable RowScope.() -> Unit = { Text("去更新") }

    /** The "发现新版本" dialog's later button (ComposeLambdaCache 14, dismissButtonLabel). */
    @JvmField val lambda4: @Composable RowScope.() -> Unit = { Text("稍后") }

    /** The "检测到包装商品" dialog's count-as-recognized button (ComposeLambdaCache 16). */
    @JvmField val lambda5: @Composable RowScope.() -> Unit = { Text("按识别份量") }

    /** Settings' account deletion dialog: confirm (ComposableSingletons.textButtonContent). */
    @JvmField val textButtonContent: @Composable RowScope.() -> Unit = { Text("确认注销") }

    /** Settings' account deletion dialog: cancel (ComposableSingletons.thirdLambda). */
    @JvmField val thirdLambda: @Composable RowScope.() -> Unit = { Text("取消") }
}
