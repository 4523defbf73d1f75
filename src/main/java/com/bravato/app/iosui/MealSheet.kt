/*
 * Records one meal by hand in a bottom sheet. Every add and removal goes through setDraft, which
 * keeps the sheet's draft state and the caller's copy in step. Foods come in from the add dialog,
 * the chips or the barcode flow; the photo and album buttons only call back to the caller.
 * NutritionCalculator works out each food's values for the rows and the save button. A row tap
 * opens a grams editor bound to one index, and saving hands the whole list and the meal type out.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.form.FoodItem
import com.bravato.app.data.Dates
import com.bravato.app.data.KVStore
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.UserProfile
import java.time.LocalTime

/** Replaces the sheet's draft items and reports them to the caller. */
internal fun setDraft(onDraftChange: (List<FoodItem>) -> Unit, draft: MutableState<List<FoodItem>?>, next: List<FoodItem>) {
    // The state is written before the callback, so the sheet shows the new list even if the caller
    // does nothing with it; every add and removal in the sheet passes through here.
    draft.value = next
    onDraftChange(next)
}

/** Default portion of a food added from a chip. */
private const val CHIP_GRAMS = 100.0

/**
 * Bottom sheet that records one meal by hand: foods typed in (name and grams, with a live
 * nutrition preview), picked from the recent and favourite chips, scanned by barcode, or taken by
 * photo / from the album through the caller. Each food's grams can be adjusted with the slider;
 * "保存" hands the items and the meal type to [onSave], then calls [onSaved]. Dragging the handle
 * down or tapping the backdrop calls [onDismiss].
 *
 * [store] is the KV store used for the barcode lookup when no [foodStore] is given; [profile] is
 * the signed-in profile (the sheet only shows totals, so it may be null).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MealSheet(
    store: KVStore?,
    profile: UserProfile?,
    onDismiss: () -> Unit,
    onSaved: () -> Unit,
    onDraftChange: (List<FoodItem>) -> Unit = {},
    recentFoods: List<String> = emptyList(),
    onRemoveRecent: (String) -> Unit = {},
    initialText: String? = null,
    onTextChange: (String) -> Unit = {},
    favoriteFoods: List<String> = emptyList(),
    onSave: (List<FoodItem>, String) -> Unit = { _, _ -> },
    onTakePhoto: () -> Unit = {},
    onPickImage: () -> Unit = {},
    mealType: String = Dates.mealTypeOfHour(LocalTime.now().hour),
    onManageFoods: () -> Unit = {},
    foodStore: KVStore? = null,
) {
    val scope = rememberCoroutineScope()
    // Null means nothing has been drafted yet; the line below reads it as an empty list, so the
    // rest of the sheet never has to tell the two apart.
    val draft = remember { mutableStateOf<List<FoodItem>?>(null) }
    val items = draft.value ?: emptyList()
    // Index into items of the food whose grams are being edited, or null when no editor is open;
    // grams holds the slider's value for that food.
    val adjustIdx = remember { mutableStateOf<Int?>(null) }
    val grams = remember { mutableStateOf(100f) }
    // Handed with grams to the grams slider; nothing else in this sheet reads it.
    val tickBucket = remember { mutableIntStateOf(0) }
    // A starting text opens the add dialog at once, prefilled with that text.
    val addOpen = remember { mutableStateOf(initialText != null) }
    val addName = remember { mutableStateOf(initialText.orEmpty()) }
    val addGrams = remember { mutableStateOf("100") }
    val scanOpen = remember { mutableStateOf(false) }
    // The barcode lookup uses foodStore when given and falls back to store; with neither, the scan
    // button does nothing.
    val barcodeStore = foodStore ?: store

    // Appends to items as read in this composition, so the new list is the one on screen plus the
    // new food.
    fun add(item: FoodItem) {
        setDraft(onDraftChange, draft, items + item)
        Haptics.tap()
    }

    // Slides up from 600 px below; the handle drags it down and past 110 dp dismisses.
    val dragOffset = remember { Animatable(600f) }
    BottomSheet(onDismiss, dragOffset, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), Arrangement.spacedBy(10.dp)) {
        Box(
            Modifier.fillMaxWidth().height(20.dp)
                .pointerInput(Unit) { MealSheetDrag.MealSheetDragGestureHandler(scope, dragOffset, onDismiss).invoke(this) },
            contentAlignment = Alignment.Center,
        ) { Box(Modifier.size(36.dp, 5.dp).clip(CircleShape).background(Color(0x4D3C3C43))) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("记录$mealType", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color(0xFF101816), modifier = Modifier.weight(1f))
            IOSTextButton("管理食物", color = FoodColors.darkGreen, onClick = onManageFoods)
        }
        // Ways to add: type, photo, album, barcode
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each entry is an SF symbol name, a label and its tap action.
            listOf(
                Triple("plus", "手动添加") { addOpen.value = true },
                Triple("camera", "拍照") { onTakePhoto() },
                Triple("photo.on.rectangle", "相册") { onPickImage() },
                Triple("barcode", "扫码") { if (barcodeStore != null) scanOpen.value = true },
            ).forEach { (sf, label, onClick) ->
                Column(
                    Modifier.weight(1f).clip(RoundedCornerShape(14.dp)).background(Color.White)
                        .pressableScale(0.95f, onClick).padding(vertical = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    SFSymbol(sf, FoodColors.darkGreen, 22.dp)
                    Text(label, fontSize = 12.sp, color = Color(0xFF1C1C1E))
                }
            }
        }
        // Favourites pass no remover, so only recent chips can be removed by long press; a tap on
        // either adds that food at CHIP_GRAMS.
        FoodChips("常吃", favoriteFoods, null) { add(FoodItem(it, CHIP_GRAMS)) }
        FoodChips("最近", recentFoods, onRemoveRecent) { add(FoodItem(it, CHIP_GRAMS)) }

        // The draft with per-item grams; tapping a row opens the grams slider for it.
        val results = remember(items) { NutritionCalculator.compute(items) }
        Column(Modifier.fillMaxWidth().heightIn(max = 260.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (items.isEmpty()) Text("还没有添加食物", color = IOSSecondaryLabel, fontSize = 13.sp)
            results.forEachIndexed { i, r ->
                Row(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White)
                        .clickable {
                            adjustIdx.value = i
                            // The slider starts at the food's grams held to 25..1000: a 1500 g
                            // food starts at 1000 and a 10 g food at 25.
                            grams.value = r.grams.toFloat().coerceIn(25f, 1000f)
                        }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(r.name, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = Color(0xFF1C1C1E))
                        Text("${formatWhole(r.grams)} g · ${formatWhole(r.kcal)} kcal", fontSize = 12.sp, color = IOSSecondaryLabel)
                    }
                    TrashButton({
                        setDraft(onDraftChange, draft, items.filterIndexed { j, _ -> j != i })
                        // Keeps an open editor on the same food after a removal: with the editor
                        // on index 3, removing index 1 moves it to 2, removing 3 closes it and
                        // removing 5 leaves it at 3.
                        adjustIdx.value = adjustIdx.value?.let { a -> if (a == i) null else if (a > i) a - 1 else a }
                        Haptics.tap()
                    })
                }
            }
        }
        adjustIdx.value?.let { idx ->
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White).padding(12.dp)) {
                // getOrNull keeps the title from failing if idx no longer points into items; the
                // name part is then empty.
                Text("${items.getOrNull(idx)?.name.orEmpty()} · ${grams.value.toInt()} g", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                MealSheetGramsSlider(grams, tickBucket)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Cancel works on the editor index alone; confirm is given what setDraft takes
                    // plus the items, the index, the grams and the index state.
                    MealSheetCancelContent(adjustIdx)()
                    MealSheetConfirmContent(onDraftChange, items, idx, grams, draft, adjustIdx)()
                }
            }
        }
        val totals = NutritionCalculator.totals(results)
        // With no items the button reads plain 保存 and is disabled, so onSave never receives an
        // empty list from here.
        GradientActionButton(
            if (items.isEmpty()) "保存" else "保存 · ${formatWhole(totals.kcal)} kcal",
            Modifier.fillMaxWidth(),
            enabled = items.isNotEmpty(),
        ) {
            // onSave runs before onSaved, so the caller has the items before it reacts to the save
            // finishing.
            onSave(items, mealType)
            Haptics.success()
            onSaved()
        }
    }

    if (addOpen.value) {
        // Text that is not a number reads as 0 g, which hides the preview.
        val g = addGrams.value.toDoubleOrNull() ?: 0.0
        // The preview uses the trimmed name and stays null until there is a non-blank name and a
        // positive weight; a name with grams "abc" gives no preview.
        val preview = if (addName.value.isNotBlank() && g > 0) NutritionCalculator.compute(listOf(FoodItem(addName.value.trim(), g))).firstOrNull() else null
        IOSDialog(
            onDismiss = { addOpen.value = false },
            title = { Text("添加食物") },
            content = { AddFoodDialogContent(addName, addGrams, preview) },
            confirmButton = {
                AddFoodDialogConfirmButton(g, addName, preview) { item, _, _, _, _ ->
                    add(item)
                    // After adding, the dialog closes and the name is cleared here and for the
                    // caller; the grams text is kept for the next food.
                    addOpen.value = false
                    addName.value = ""
                    onTextChange("")
                }
            },
            dismissButton = { IOSTextButton("取消", onClick = { addOpen.value = false }) },
        )
        // Keyed on the name, so the caller hears each edit while the dialog is open, including the
        // starting text when it first opens.
        LaunchedEffect(addName.value) { onTextChange(addName.value) }
    }
    if (scanOpen.value && barcodeStore != null) {
        // A found item is added and closes the scanner; the second callback only closes it.
        BarcodeFlow(barcodeStore, { item -> add(item); scanOpen.value = false }, { scanOpen.value = false })
    }
}

/** A titled row of food-name chips; a long press removes one when [onRemove] is given. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FoodChips(title: String, names: List<String>, onRemove: ((String) -> Unit)?, onPick: (String) -> Unit) {
    // An empty list draws nothing, not even the title.
    if (names.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, fontSize = 12.sp, color = IOSSecondaryLabel)
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            names.forEach { n ->
                Text(
                    n, fontSize = 13.sp, color = FoodColors.darkGreen,
                    modifier = Modifier.clip(CircleShape).background(FoodColors.primary.copy(alpha = 0.12f))
                        .combinedClickable(onLongClick = onRemove?.let { r -> { r(n) } }) { onPick(n) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                )
            }
        }
    }
}
