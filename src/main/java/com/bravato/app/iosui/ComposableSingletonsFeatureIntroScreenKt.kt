/*
 * Builds a scrollable feature-introduction page from composable lambdas stored in top-level vals.
 * lambda1 through lambda4 each emit a run of FeatureItem calls, each taking an emoji, a title and
 * a description. lambda5 lays out the page: a header card, then four FeatureGroup calls, each
 * given a heading and one of those lambdas, separated by spacers. The only state is the scroll
 * position remembered inside lambda5.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * lambda1 holds a single item, while each of the other groups holds three or four.
 */
internal val lambda1: @Composable () -> Unit = { FeatureItem("🍽", "胖脸胖脸胖脸胖脸胖脸胖脸", "虚拟商品期货头队力画为了吗饭加减法烦哦升伦诺无了避加减法") }

/**
 * When this lambda is invoked, its calls run in source order.
 */
internal val lambda2: @Composable () -> Unit = {
    FeatureItem("🔍", "AI 拍照识别", "取景实时检测食物与条码，赛博扫描风取景页，识别更稳更快。")
    FeatureItem("📦", "包装 / 条码兜底", "识别到包装自动引导扫条码；三级兜底链 本地→开源库→手动输入。")
    FeatureItem("🚀", "识别提速", "图片压缩与提示词优化，识别目标 1–3 秒返回结果。")
}

internal val lambda3: @Composable () -> Unit = {
    FeatureItem("📈", "近 7 天报告", "摄入 / 运动双柱图 + 周报摘要，达标情况一目了然。")
    FeatureItem("🩺", "饮食分析", "把 AI 建议放在显眼位置，不知道怎么吃就看这里。")
    FeatureItem("📅", "月历历史", "日历格显示每日入 / 出，点日期看明细。")
}

internal val lambda4: @Composable () -> Unit = {
    FeatureItem("🔔", "问题反馈", "我的页新增反馈入口，可附图，帮我们把 app 做得更好。")
    FeatureItem("↩️", "全局右滑返回", "跟手弹簧返回，操作更顺手。")
    FeatureItem("🌈", "三宏量卡变色", "按完成度三档变色 + 进度条，进度看得清。")
    FeatureItem("⌚", "统一触觉反馈", "tick / tap / success 三档触觉，操作有回应。")
}

/**
 * rememberScrollState keeps the scroll offset across recompositions. Because padding comes after
 * verticalScroll, the 20dp side insets sit inside the scrolling area.
 */
internal val lambda5: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))

            // 版本 hero
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(Color.White.copy(alpha = 0.72f))
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // clip(CircleShape) on a 64dp square makes a circle; the 14%-alpha tint is drawn
                // only inside it.
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(FoodColors.primary.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("✨", fontSize = 32.sp)
                }
                Spacer(Modifier.height(10.dp))
                Text(
                    "v1.1.1 更新速览",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF101816),
                )
                Spacer(Modifier.height(6.dp))
                // The embedded line break forces two lines; the 20sp lineHeight spaces the 13sp
                // text.
                Text(
                    "本期聚焦智能推荐、AI 识别升级、数据看板与全局体验优化。\n以下为本次更新的主要功能点。",
                    fontSize = 13.sp,
                    color = IOSSecondaryLabel,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            }

            Spacer(Modifier.height(16.dp))

            // The lambdas are passed as values, not called here, so FeatureGroup decides where
            // they compose.
            FeatureGroup("✨ 智能推荐", lambda1)
            Spacer(Modifier.height(16.dp))

            FeatureGroup("📷 AI 识别升级", lambda2)
            Spacer(Modifier.height(16.dp))
            FeatureGroup("📊 数据与报告", lambda3)
            Spacer(Modifier.height(16.dp))

            FeatureGroup("🎨 体验优化", lambda4)

            // This 28dp bottom gap is larger than the 16dp gaps between groups.
            Spacer(Modifier.height(28.dp))
        }
    }
