/*
 * Shows the user's exercise history as a Compose screen. The entry point loads records from
 * ExerciseStore once, turns them into ExerciseUIEntry values and passes them to
 * ExerciseHistoryEntries. That composable keeps a range index and filters the entries to the last
 * 7 or 30 days. It then draws a summary card, per-type minute bars and a paged list grouped by
 * date, with headings from relativeLabel. The plain functions at the end repeat the range tap, the
 * footer's load-more and a StatCol redraw as standalone callables that return Unit typed as Any.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ActivityIcons
import com.bravato.app.data.KVStore
import com.bravato.app.store.ExerciseStore
import com.bravato.app.store.addDays
import com.bravato.app.store.todayKey

/** 运动记录：近 7/30 天筛选、汇总、类型分布（百分比条）+ 完整流水（相对日期）。 */
@Composable
internal fun ExerciseHistoryEntries(allEntries: List<ExerciseUIEntry>, onBack: () -> Unit) {
    // Index into ranges below; 0 is the 7-day default, and the remembered value keeps the chosen
    // range across recompositions until a tap changes it.
    var rangeIdx by remember { mutableIntStateOf(0) }
    val ranges = listOf(7, 30)
    val days = ranges[rangeIdx]
    val today = todayKey()
    // Subtracting days - 1 makes the window include today: for 7 days the cutoff is today minus 6,
    // giving seven calendar days in total.
    val cutoff = addDays(today, -(days - 1))
    // Dates are compared as strings, which matches calendar order only for keys in a fixed-width
    // year-month-day layout; the filtered list is cached until the range or the input list
    // changes.
    val list = remember(rangeIdx, allEntries) { allEntries.filter { it.date >= cutoff } }

    // All three totals come from the filtered list, so switching the range changes the summary as
    // well as the list.
    val totalMin = list.sumOf { it.minutes }
    val totalKcal = list.sumOf { it.kcalBurned }
    val sessions = list.size
    val scrollState = rememberScrollState()

    AppPage(title = "运动记录", subtitle = "训练历史与消耗", onBack = onBack) {
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleShape)
                    .background(Color(0xFFF2F2F7)),
            ) {
                // The label's index is written into rangeIdx and used against ranges, so this
                // label order must stay in step with listOf(7, 30).
                listOf("近 7 天", "近 30 天").forEachIndexed { i, label ->
                    val selected = rangeIdx == i
                    Box(
                        Modifier
                            .clip(CircleShape)
                            .background(
                                if (selected) FoodColors.primary.copy(alpha = 0.15f) else Color.Transparent,
                            )
                            .clickable {
                                rangeIdx = i
                                Haptics.tick()
                            }
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                    ) { Text(label, color = if (selected) FoodColors.darkGreen else IOSSecondaryLabel, fontSize = 13.sp) }
                }
            }

            // When nothing falls in the range, one empty card replaces the summary, the
            // distribution and the list.
            if (list.isEmpty()) {
                GlassCard(Modifier.fillMaxWidth()) {}
            } else {
                WhiteCard {
                    Row(
                        Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top,
                    ) {
                        StatCol(sessions.toString(), "次训练")
                        StatCol(d0(totalMin), "总分钟")
                        StatCol(d0(totalKcal), "总消耗 kcal")
                    }
                }

                // Entries with the same name are merged and ranked by total minutes; for example,
                // runs of 20 and 15 minutes plus a 30-minute swim give run 35 first, then swim 30.
                val byType =
                    list
                        .groupBy { it.name }
                        .map { (name, es) -> name to es.sumOf { it.minutes } }
                        .sortedByDescending { it.second }
                // The largest total sets full bar width, floored at 1 so the division below never
                // uses zero; with run 35 and swim 30 the widths are 1.0 and about 0.86, and
                // all-zero minutes give empty bars.
                val maxMin = (byType.firstOrNull()?.second ?: 1.0).coerceAtLeast(1.0)

                WhiteCard {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("类型分布（分钟）", color = Color(0xFF101816), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        byType.forEach { item ->
                            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(item.first, color = Color(0xFF1C1C1E), fontSize = 13.sp)
                                    Text(
                                        "${d0(item.second)} 分钟",
                                        color = IOSSecondaryLabel,
                                        fontSize = 11.sp,
                                    )
                                }
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(5.dp)
                                        .clip(CircleShape)
                                        .background(Color(0xFFF2F2F7)),
                                ) {
                                    // The inner bar fills the fraction of the grey track given by
                                    // this type's share of the largest total.
                                    Box(
                                        Modifier
                                            .fillMaxWidth((item.second / maxMin).toFloat())
                                            .fillMaxHeight()
                                            .clip(CircleShape)
                                            .background(
                                                Brush.horizontalGradient(listOf(Color(0xFF6CE7B4), FoodColors.primary)),
                                            ),
                                    )
                                }
                            }
                        }
                    }
                }

                // Newest first, so entries from the same day sit next to each other, which the
                // heading logic below relies on.
                val sorted = list.sortedByDescending { it.date }
                // Paging is sized by the whole sorted list, but only its first paging.visible
                // entries are drawn.
                val paging = rememberPaging(sorted.size)
                val shown = sorted.take(paging.visible)
                // Holds the previous entry's date so a heading is drawn once, at the start of each
                // day's run of entries.
                var lastDate: String? = null
                shown.forEach { e ->
                    if (e.date != lastDate) {
                        lastDate = e.date
                        Text(
                            relativeLabel(e.date, today),
                            color = IOSSecondaryLabel,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    WhiteCard {
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon is looked up by the entry's name, the same key that groups
                            // the distribution above.
                            val icon = ActivityIcons.iconForActivity(e.name)
                            Icon(
                                icon,
                                contentDescription = null,
                                modifier = Modifier.size(22.dp),
                                tint = FoodColors.primary,
                            )
                            Column(Modifier.weight(1f)) {
                                Text(e.name, color = Color(0xFF1C1C1E), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                                Text("${d0(e.minutes)} 分钟", color = IOSSecondaryLabel, fontSize = 11.sp)
                            }
                            Text(
                                "${d0(e.kcalBurned)} kcal",
                                color = FoodColors.primary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
                // Both get the total count and the shared paging state; the footer gets
                // paging.loadMore as its callback.
                AutoLoadOnScroll(scrollState, sorted.size, paging)
                LoadMoreFooter(paging.canLoadMore, paging.visible, sorted.size, paging::loadMore)
            }
        }
    }
}

/** 运动历史入口：从 ExerciseStore 读取运动流水并展示。 */
@Composable fun ExerciseHistoryScreen(store: KVStore, onBack: () -> Unit) {
    // remember has no keys, so the store is read once while this screen stays in composition;
    // later writes show only after it is composed again.
    val entries = remember {
        ExerciseStore.all(store).map { ExerciseUIEntry(it.date, it.name, it.minutes, it.kcalBurned) }
    }
    ExerciseHistoryEntries(entries, onBack)
}
/**
 * One summary figure, a large value over a small caption, used three times in the summary row.
 */
@Composable private fun StatCol(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = FoodColors.darkGreen, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(label, color = IOSSecondaryLabel, fontSize = 11.sp)
    }
}
/**
 * Today and the two days before it get words; any other date is shown as month and day.
 */
fun relativeLabel(date: String, today: String): String {
    if (date == today) return "今天"
    if (date == addDays(today, -1)) return "昨天"
    if (date == addDays(today, -2)) return "前天"
    // The date must split into at least three parts with numeric second and third parts, otherwise
    // indexing or toInt throws; toInt drops leading zeros, so month "03" and day "07" give 3月7日.
    val p = date.split("-")
    return "${p[1].toInt()}月${p[2].toInt()}日"
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [StatCol] with the same arguments (the Java restart lambda's target). */
@Composable
fun recomposeStatCol(value: String, label: String, changed: Int): Any {
    // The changed flag is not used; StatCol is redrawn from value and label alone.
    StatCol(value, label)
    return Unit
}

/** The range switch's tap: select the tapped range, with a tick. */
fun selectRangeOnClick(index: Int, selected: MutableIntState): Any {
    // Has the same effect as the range switch's tap: writing the state recomposes readers with the
    // new range, then the tick plays.
    selected.intValue = index
    Haptics.tick()
    return Unit
}

/** The list footer's "load more". */
fun loadMoreOnClick(paging: PagingState): Any {
    // Hands the request to PagingState; Unit is returned typed as Any.
    paging.loadMore()
    return Unit
}
