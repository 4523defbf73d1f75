/*
 * Shows a month calendar, marking each day that has logged calories, with the selected day's meals
 * listed below and a delete button on each meal. Year, month and selected day start from
 * initialDate, or from today's key if it is null. The month calorie map and the day's meal list
 * are remembered queries keyed on MealLogStore.version, so they run again only when that version
 * or their own keys change. The meal list is paged: the paging state limits how many rows render,
 * and AutoLoadOnScroll and LoadMoreFooter both read that state and share the page's scroll state.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.KVStore
import com.bravato.app.store.MealLogStore
import com.bravato.app.data.CyclePhase.daysInMonth
import com.bravato.app.data.ItemsJson
import app.form.FoodItem
import com.bravato.app.store.formatTime
import com.bravato.app.store.todayKey
import com.bravato.app.store.weekdayIndexOf
import app.ui.FoodIcons

/**
 * Labels start on Sunday to match weekdayIndexOf, where 0 is Sunday, so each column lines up with
 * the leading blanks in the grid.
 */
private val WEEK_LABELS = listOf("日", "一", "二", "三", "四", "五", "六")

/** 历史记录：月历 + 某天详情。 */
@Composable
fun HistoryScreen(store: KVStore, initialDate: String? = null, onBack: () -> Unit) {
    val today = todayKey()
    // The seed must be a year-month-day string split by "-": index 0 gives the year and index 1
    // the month. Any other shape fails at the index or at toInt.
    val seed = (initialDate ?: today).split("-")
    // These remember calls have no keys, so a later change to initialDate does not reset year,
    // month or selected.
    var year by remember { mutableStateOf(seed[0].toInt()) }
    var month by remember { mutableStateOf(seed[1].toInt()) }
    var selected by remember { mutableStateOf(initialDate ?: today) }
    val sv = rememberScrollState()

    // This version is used as a key below, so each new value forces the month map and the day list
    // to be queried again.
    val logVersion by MealLogStore.version.collectAsState()
    // Year is padded to four digits and month to two, so ym forms the same prefix as the day keys
    // built in the grid and as the query bounds.
    val ym = "${year.toString().padStart(4, '0')}-${month.toString().padStart(2, '0')}"
    // 月范围内每天的总热量。
    val kcalByDate = remember(ym, logVersion) {
        // The end bound is always day 31, so it is never earlier than the last real day of any
        // month.
        MealLogStore.kcalByDate(store, "$ym-01", "$ym-31")
    }
    // Changing the month does not change selected, so this list and the summary can show a day
    // outside the visible month.
    val dayMeals = remember(selected, logVersion) { MealLogStore.byDate(store, selected) }
    // 选中日的餐次分页渲染，下滑到底再增量加载。
    var mealPaging = rememberPaging(dayMeals.size)
    // This sum is 0.0 for an empty day, which makes the summary show the no-records text.
    val dayKcal = dayMeals.sumOf { it.kcalTotal }

    // Works only for a step of one month: month 1 with delta -1 gives m = 0, which wraps to 12 and
    // year - 1; month 12 with +1 gives 1 and year + 1. Setting year and month changes ym, which
    // queries kcalByDate again.
    fun shiftMonth(delta: Int) {
        var m = month + delta; var y = year
        if (m < 1) { m = 12; y-- }; if (m > 12) { m = 1; y++ }
        year = y; month = m
    }

    AppPage(title = "历史记录", onBack = onBack) {
        Column(
            Modifier.fillMaxSize().verticalScroll(sv).padding(bottom = 32.dp),
        ) {
            // 月份切换
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("‹", modifier = Modifier.clip(CircleShape).pressableScale(0.85f) { shiftMonth(-1); Haptics.tick() }.padding(horizontal = 14.dp, vertical = 2.dp), fontSize = 24.sp, color = FoodColors.darkGreen)
                Text(
                    "$year 年 $month 月",
                    Modifier.weight(1f),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    color = Color(0xFF17211D),
                )
                Text("›", modifier = Modifier.clip(CircleShape).pressableScale(0.85f) { shiftMonth(1); Haptics.tick() }.padding(horizontal = 14.dp, vertical = 2.dp), fontSize = 24.sp, color = FoodColors.darkGreen)
            }

            // 星期列头
            Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 4.dp)) {
                WEEK_LABELS.forEach { d ->
                    Text(d, Modifier.weight(1f), fontSize = 12.sp, textAlign = TextAlign.Center, color = IOSSecondaryLabel)
                }
            }

            // 月历网格：空位 + 日期，按周切片渲染
            val lead = weekdayIndexOf("$ym-01") // 0=日..6=六
            val days = daysInMonth(year, month)
            // Leading nulls fill the weekdays before day 1. For example, lead 3 and 30 days give
            // 33 cells, and chunked(7) then makes five weeks, the last one holding five cells.
            val cells: List<Int?> = List(lead) { null } + (1..days).map { it as Int? }
            val weeks = cells.chunked(7)

            Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                weeks.forEach { week ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        week.forEach { day ->
                            val key = day?.let { "$ym-${it.toString().padStart(2, '0')}" }
                            // A day with no entry, or a blank cell, counts as 0.0, so the dot
                            // shows only when the day's total is positive.
                            val hasMeal = (key?.let { kcalByDate[it] } ?: 0.0) > 0
                            val isSel = key == selected
                            val isToday = key == today
                            // The plain string comparison gives date order only because both keys
                            // are zero-padded year-month-day strings.
                            val isFuture = key != null && key > today
                            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                                // Blank cells still take a weighted Box, which keeps the seven
                                // columns aligned.
                                if (day != null) {
                                    // A tap sets selected. key is non-null whenever day is, so the
                                    // !! does not throw here. Future days can still be selected.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth().clip(CircleShape).background(if (isSel) FoodColors.primary else Color.Transparent)
                                            .pressableScale(
                                                scale = 0.9f,
                                                onClick = { selected = key!!; Haptics.tick() },
                                            ).padding(vertical = 7.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        Text(
                                            day.toString(),
                                            fontSize = 15.sp,
                                            fontWeight = if (isSel) FontWeight.Bold else if (isToday) FontWeight.SemiBold else FontWeight.Normal,
                                            color = when {
                                                // The order in this when sets priority: the selected
                                                // style wins over the future style, and the future
                                                // style wins over the today style.
                                                isSel -> Color.White
                                                isFuture -> Color(0xFFB9C6C0)
                                                isToday -> FoodColors.darkGreen
                                                else -> Color(0xFF2B3A34)
                                            },
                                        )
                                        // The dot is always laid out, and a day without meals just
                                        // gets a transparent dot, so every cell keeps the same
                                        // height.
                                        Box(
                                            Modifier
                                                .padding(top = 2.dp)
                                                .size(5.dp)
                                                .clip(CircleShape)
                                                .background(
                                                    if (!hasMeal) Color.Transparent
                                                    else if (isSel) Color.White else FoodColors.primary,
                                                ),
                                        )
                                    }
                                }
                            }
                        }
                        // 补齐最后一周剩余格子
                        repeat(7 - week.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }

            // 选中日摘要
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the raw selected key exactly as stored, not a formatted date.
                Text(selected, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = FoodColors.darkGreen)
                Spacer(Modifier.width(10.dp))
                // The test uses the calorie total, not the count, so a day whose meals all total 0
                // kcal still shows the no-records text.
                Text(
                    if (dayKcal > 0) "摄入 ${dayKcal.fmt()} kcal · ${dayMeals.size} 笔" else "没有记录",
                    fontSize = 13.sp,
                    color = IOSSecondaryLabel,
                )
            }

            // 餐次列表：图标 + 名称/份量 + kcal + 删除，只渲染 visible 条
            dayMeals.take(mealPaging.visible).forEach { m ->
                GlassCard(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp)) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 10.dp, end = 4.dp, bottom = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // parseItems runs for every visible row on each recomposition. If the list
                        // is empty, first becomes "" and that empty name is passed to iconForFood.
                        val items = parseItems(m.itemsJson)
                        val first = items.firstOrNull()?.name.orEmpty()
                        Icon(imageVector = FoodIcons.iconForFood(first), contentDescription = null, modifier = Modifier.size(24.dp), tint = FoodColors.primary)
                        Spacer(Modifier.width(10.dp))
                        Column(Modifier.weight(1f)) {
                            val sub = buildString {
                                // The meal type and its separator are added only when the type is
                                // not blank, so some rows show just the time.
                                if (m.mealType.isNotBlank()) append(m.mealType + " · ")
                                append(formatTime(m.createdAt))
                            }
                            Text(sub, fontSize = 11.sp, color = IOSSecondaryLabel)
                            Text(
                                items.joinToString("、") { "${it.name} ${it.grams.fmt()}g" },
                                fontSize = 13.sp,
                            )
                        }
                        Text("${m.kcalTotal.fmt()} kcal", fontSize = 13.sp, fontWeight = FontWeight.Bold, color = FoodColors.primary)
                        TrashButton(onClick = { Haptics.tap(); MealLogStore.delete(store, m.id) })
                    }
                }
            }

            // 下滑到底自动加载更多
            AutoLoadOnScroll(sv, dayMeals.size, mealPaging)
            // Uses the same paging object as the automatic loader, so a manual load and a
            // scroll-triggered load both advance one shared visible count.
            LoadMoreFooter(
                canLoadMore = mealPaging.canLoadMore,
                index = mealPaging.visible,
                total = dayMeals.size,
                onLoadMore = { mealPaging.loadMore() },
                modifier = Modifier.padding(horizontal = 24.dp),
            )
        }
    }
}

/** The items of a saved meal as name and grams (ItemsJson's pairs). */
private fun parseItems(itemsJson: String): List<FoodItem> =
    ItemsJson.parse(itemsJson).map { (name, grams) -> FoodItem(name, grams) }

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** The footer's "load more". */
fun loadMore(paging: PagingState): Any {
    paging.loadMore()
    return Unit
}

/** A tap on a calendar day selects it, with a tick. */
fun selectDay(selected: MutableState<String>, dateKey: String): Any {
    selected.value = dateKey
    Haptics.tick()
    return Unit
}
