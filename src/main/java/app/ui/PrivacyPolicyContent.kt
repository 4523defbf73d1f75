/*
 * Supplies the privacy policy as a composable slot lambda with a ColumnScope receiver. It lays out
 * seven headed sections in a padded column with 12 dp gaps between them. The text is hard-coded
 * and ordered by the numerals in its headings, so adding or removing a section means renumbering
 * the headings that follow it.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Nội dung chính sách bảo mật, hiển thị bên trong GlassCard.
internal object PrivacyPolicyContent {
    /**
     * Kept as a val holding a lambda rather than a function, so it can be passed directly wherever
     * a ColumnScope content parameter is expected.
     */
    internal val Content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each PolicySection call takes the heading first and the body second, and the calls
            // render in source order.
            PolicySection(
                "一、我们收集哪些信息",
                "热量计不要求你提供姓名、身份证号等身份信息。你在「我的」中填写的性别、年龄、身高、体重、体脂率、活动水平与目标，仅用于计算你的每日热量和营养目标。",
            )
            PolicySection(
                "二、照片数据",
                "你主动拍摄或从相册选择的食物照片，仅用于食物识别。识别时图片会发送至我们使用的人工智能识别服务，传输过程加密；现阶段我们不提供图片的云端存储。识别完成后，图片缓存保留在本机，你可在系统设置中清除应用数据以删除。",
            )
            PolicySection(
                "三、本地存储",
                "你的个人资料、饮食记录、运动记录、体重记录均存储在本机（应用私有目录），不主动上传。卸载应用将删除这些数据。",
            )
            PolicySection(
                "四、相机与相册权限",
                "相机权限仅在你主动使用「拍照识别」时调用；相册访问仅在你主动选择「从相册选」时调用。你可以随时在系统设置中关闭授权（相应功能将不可用）。",
            )
            PolicySection(
                "五、账号数据",
                "注册登录功能上线后，你的账号标识（手机号或邮箱的脱敏形式）与密码（加密存储）将保存在我们的服务器，仅用于登录与数据同步，不会提供给第三方。",
            )
            PolicySection(
                "六、数据分析与日志",
                "应用发生异常时会在本机记录崩溃日志（不含你的照片和个人资料内容），用于排查问题；在你主动反馈问题时，我们可能请求你提供这些日志。",
            )
            PolicySection(
                "七、政策更新",
                "我们可能适时修订本政策，修订后会在本页面公示。继续使用即视为接受修订后的内容。",
            )
        }
    }
}
