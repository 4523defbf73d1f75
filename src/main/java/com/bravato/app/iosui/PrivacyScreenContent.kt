/*
 * Renders a scrollable privacy-policy page from fixed text: one translucent white rounded card
 * holding seven numbered sections. Each section is a PolicySection call with a title string and a
 * body string, and a Hairline call sits between each neighbouring pair. No state is read or kept
 * apart from the scroll position. All wording is hard-coded here, so any change to the policy
 * means editing these strings.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 隐私政策与权限说明 */
@Composable
fun PrivacyScreenContent() {
    // verticalScroll comes before padding, so the padding scrolls with the content instead of
    // staying fixed at the edges. fillMaxSize, applied first, gives the scroll viewport a bounded
    // height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Clip comes before background so the fill at 0.72 alpha takes the 20 dp rounded corners
        // rather than square ones.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White.copy(alpha = 0.72f)),
            contentAlignment = Alignment.TopStart,
        ) {
            // This 14 dp spacing separates the sections inside the card; the outer 12 dp spacing
            // has only this card to space.
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // Sections follow the order of their numbered titles, so adding or removing one
                // means renumbering the titles by hand.
                PolicySection(
                    "一、我们收集哪些信息",
                    "热量计不要求你提供姓名、身份证号等身份信息。你在「我的」中填写的性别、年龄、身高、体重、体脂率、活动水平与目标，仅用于计算你的每日热量和营养目标。",
                )
                Hairline()
                PolicySection(
                    "二、照片数据",
                    "你主动拍摄或从相册选择的食物照片，仅用于食物识别。识别时图片会发送至我们使用的人工智能识别服务，传输过程加密；现阶段我们不提供图片的云端存储。识别完成后，图片缓存保留在本机，你可在系统设置中清除应用数据以删除。",
                )
                Hairline()
                PolicySection(
                    "三、本地存储",
                    "你的个人资料、饮食记录、运动记录、体重记录均存储在本机（应用私有目录），不主动上传。卸载应用将删除这些数据。",
                )
                Hairline()
                PolicySection(
                    "四、相机与相册权限",
                    "相机权限仅在你主动使用「拍照识别」时调用；相册访问仅在你主动选择「从相册选」时调用。你可以随时在系统设置中关闭授权（相应功能将不可用）。",
                )
                Hairline()
                PolicySection(
                    "五、账号数据",
                    "注册登录功能上线后，你的账号标识（手机号或邮箱的脱敏形式）与密码（加密存储）将保存在我们的服务器，仅用于登录与数据同步，不会提供给第三方。",
                )
                Hairline()
                PolicySection(
                    "六、数据分析与日志",
                    "应用发生异常时会在本机记录崩溃日志（不含你的照片和个人资料内容），用于排查问题；在你主动反馈问题时，我们可能请求你提供这些日志。",
                )
                Hairline()
                // Last section, so no Hairline follows it.
                PolicySection(
                    "七、政策更新",
                    "我们可能适时修订本政策，修订后会在本页面公示。继续使用即视为接受修订后的内容。",
                )
            }
        }
    }
}
