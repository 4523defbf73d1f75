/*
 * Provides Compose pieces for a food result screen: a macro gram cell, an oil chip row, a photo
 * thumbnail and a per-food card. ResultFoodCard holds no weight of its own. It clamps the item's
 * grams to the range plateSizeRange picks and sends every change from the -/+ buttons and the
 * slider up through onGrams. Calories and macros arrive already computed and are only formatted
 * here. The oil row reports its chosen amount through onOilChange, and the card shows 9 kcal per
 * oil gram next to the total. The top-level functions at the end call the composables, or repeat
 * the 25 g step, with plain parameters and return Unit.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.form.FoodItem
import app.ui.FoodIcons.iconForFood

val MacroProteinColor = Color(0xFFE5484D)
val MacroFatColor = Color(0xFFC2410C)
val MacroCarbColor = Color(0xFF1E63D6)

/** Compact macro value cell: label above a gram value. */
@Composable
fun MacroCell(label: String, value: String, modifier: Modifier = Modifier, color: Color = Color(0xFF3C3C43)) {
  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    Text(label, color = color, fontSize = 11.sp)
    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
      Text(value, color = color, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
      // The unit keeps the same color at 60% alpha, with 1 dp of bottom padding, so it sits just
      // above the row's bottom edge beside the larger value.
      Text("g", color = color.copy(alpha = 0.6f), fontSize = 11.sp, modifier = Modifier.padding(bottom = 1.dp))
    }
  }
}

/** Cooking-oil boost selector for the result card. */
@Composable
private fun OilBoostRow(value: Int, onSelected: (Int) -> Unit) {
  // The label has a fixed 54 dp width, so the chips start at the same offset in every card.
  Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
    Text("\u8865\u5145\u7528\u6cb9", fontSize = 11.sp, color = IOSSecondaryLabel, modifier = Modifier.width(54.dp))
    // There are five fixed amounts, and a chip is selected only when value equals its amount. A
    // value outside this list leaves every chip unselected. The 0 chip shows a text label instead
    // of grams.
    listOf(0, 3, 6, 10, 15).forEach { amount ->
      val selected = value == amount
      // The same interaction source feeds both clickable and the pressed state, so a chip shrinks
      // to 92% while pressed. indication = null removes the default ripple. The remember calls sit
      // inside a loop over a fixed list, so each chip keeps its own state.
      val interaction = remember { MutableInteractionSource() }
      val pressed by interaction.collectIsPressedAsState()
      val scale by animateFloatAsState(if (pressed) 0.92f else 1f, label = "oil-$amount")
      // A selected chip gets the gradient and a 0 dp border. Other chips get a flat fill and a 1
      // dp border.
      val background = if (selected) Brush.linearGradient(listOf(FoodColors.Primary, FoodColors.DarkGreen)) else SolidColor(Color(0xFFF2F2F7))
      val textColor = if (selected) Color.White else Color(0xFF3C3C43)
      Box(
        modifier = Modifier
          .scale(scale)
          .clip(RoundedCornerShape(8.dp))
          .background(background)
          .border(if (selected) 0.dp else 1.dp, Color(0xFFE5E5EA), RoundedCornerShape(8.dp))
          .clickable(interactionSource = interaction, indication = null) {
            Haptics.tick()
            // Tapping the selected amount clears the boost
            onSelected(if (selected) 0 else amount)
          }
          .padding(horizontal = 9.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center,
      ) {
        Text(if (amount == 0) "\u4e0d\u52a0" else "${amount}g", color = textColor, fontSize = 12.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
      }
    }
  }
}

/** Tiny rounded square that shows a local image, or a placeholder symbol. */
@Composable
fun PhotoThumbnail(path: String?, modifier: Modifier = Modifier) {
  // The image is decoded again only when path changes, not on every recomposition. A null bitmap
  // makes the tinted placeholder show instead.
  val bitmap = remember(path) { decodeLocalImage(path) }
  Box(modifier.clip(RoundedCornerShape(14.dp)), contentAlignment = Alignment.Center) {
    if (bitmap != null) {
      // Crop fills the clipped square and cuts off any overflow.
      Image(bitmap, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    } else {
      Box(Modifier.fillMaxSize().background(FoodColors.Primary.copy(alpha = 0.10f)), contentAlignment = Alignment.Center) {
        SFSymbol("photo", FoodColors.Primary, 24.dp)
      }
    }
  }
}

/** Interactive food row: category icon, portion slider, oil boost and macro split. */
@Composable
fun ResultFoodCard(
  item: FoodItem,
  kcal: Double,
  proteinG: Double,
  fatG: Double,
  carbsG: Double,
  per100Kcal: Double?,
  onGrams: (Double) -> Unit,
  onDelete: () -> Unit,
  plateSize: String? = null,
  oilBoostG: Int = 0,
  onOilChange: (Int) -> Unit = {},
  matched: Boolean = true,
  dataSourceLabel: String? = null,
) {
  // Clamping applies only to what is shown; item.grams is left unchanged. For example, item.grams
  // 450 on SMALL_PLATE shows 400 with the slider at its maximum, and onGrams is not called until
  // the user interacts.
  val grams = item.grams.coerceIn(plateSizeRange(plateSize).first, plateSizeRange(plateSize).second)
  // Last 50 g bucket the slider passed, used to fire a haptic tick per bucket
  var tickBucket by remember(item.name) { mutableStateOf((grams / 50.0).toInt()) }
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(14.dp),
    colors = CardDefaults.cardColors(containerColor = Color.White),
    border = BorderStroke(1.dp, Color(0xFFE5E5EA)),
  ) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(34.dp).clip(RoundedCornerShape(9.dp)).background(FoodColors.Primary.copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
          Icon(iconForFood(item.name), null, Modifier.size(19.dp), FoodColors.Primary)
        }
        Column(Modifier.weight(1f)) {
          Text(item.name, color = Color(0xFF1C1C1E), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
          Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            if (per100Kcal != null) Text("\u6bcf 100g ${formatWhole(per100Kcal)} kcal", color = IOSSecondaryLabel, fontSize = 11.sp)
            // An unmatched item always gets the orange tone. A matched item gets dark green only
            // if its label contains "USDA", otherwise the secondary label color.
            if (dataSourceLabel != null) Text(dataSourceLabel, color = if (matched) { if ("USDA" in dataSourceLabel) FoodColors.DarkGreen else IOSSecondaryLabel } else Color(0xFFB25E00), fontSize = 10.sp, fontWeight = FontWeight.Medium)
          }
        }
        Box(Modifier.clip(RoundedCornerShape(8.dp)).background(FoodColors.Bg).padding(horizontal = 9.dp, vertical = 4.dp)) {
          Column(horizontalAlignment = Alignment.End) {
            Text("${formatWhole(kcal)} kcal", color = FoodColors.DarkGreen, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            // The oil line is shown only for a positive boost, at 9 kcal per gram, so 10 g reads
            // as 90 kcal.
            if (oilBoostG > 0) Text("+\u6cb9 ${oilBoostG}g \u00b7 ${formatWhole(oilBoostG * 9.0)} kcal", color = Color(0xFFB25E00), fontSize = 9.sp)
          }
        }
        Box(
          Modifier.size(30.dp).clip(RoundedCornerShape(9.dp)).background(Color.White)
            .border(1.dp, Color(0xFFE5E5EA), RoundedCornerShape(9.dp))
            .pressableScale(0.9f, onDelete),
          contentAlignment = Alignment.Center,
        ) {
          SFSymbol("trash", IOSSecondaryLabel, 16.dp)
        }
      }
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        val (lo, hi) = plateSizeRange(plateSize)
        // step adds delta to the already clamped grams and clamps again. On SMALL_PLATE, pressing
        // - at 60 g sends 50, not 35, and pressing + at 400 sends 400 again. onGrams is still
        // called even when the value does not change.
        fun step(delta: Double) = onGrams((grams + delta).coerceIn(lo, hi))
        Box(
          Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(Color.White)
            .border(1.dp, Color(0xFFE5E5EA), RoundedCornerShape(10.dp))
            .pressableScale(0.92f) { step(-25.0) },
          contentAlignment = Alignment.Center,
        ) {
          Text("-", color = Color(0xFF3C3C43), fontSize = 20.sp)
        }
        Text("${formatWhole(grams)} g", modifier = Modifier.weight(1f), color = Color(0xFF1C1C1E), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        Box(
          Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(Color.White)
            .border(1.dp, Color(0xFFE5E5EA), RoundedCornerShape(10.dp))
            .pressableScale(0.92f) { step(25.0) },
          contentAlignment = Alignment.Center,
        ) {
          Text("+", color = Color(0xFF3C3C43), fontSize = 20.sp)
        }
      }
      // The same range sets the slider bounds, so the buttons, the slider and the displayed value
      // share one limit.
      val (minGrams, maxGrams) = plateSizeRange(plateSize)
      // Slider values go to onGrams as they are, without rounding to any step.
      IOSSlider(grams.toFloat(), { value ->
        onGrams(value.toDouble())
        // A tick fires only when the value crosses a 50 g boundary. Moving from 149 to 151 changes
        // bucket 2 to 3 and ticks, while moving from 100 to 149 stays silent.
        val bucket = (value / 50f).toInt()
        if (bucket != tickBucket) {
          tickBucket = bucket
          Haptics.tick()
        }
      }, minGrams.toFloat()..maxGrams.toFloat())
      // The current boost and its callback pass straight through, so the parent owns the oil
      // value.
      OilBoostRow(oilBoostG, onOilChange)
      Box(Modifier.fillMaxWidth().padding(top = 2.dp).height(1.dp).background(Color(0xFFF0F0F3)))
      Row(Modifier.fillMaxWidth().padding(top = 2.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each macro is shown with one decimal, using the default grey rather than a macro color.
        MacroCell("\u86cb\u767d", formatOneDecimal(proteinG), Modifier.weight(1f))
        MacroCell("\u8102\u80aa", formatOneDecimal(fatG), Modifier.weight(1f))
        MacroCell("\u78b3\u6c34", formatOneDecimal(carbsG), Modifier.weight(1f))
      }
    }
  }
}

/** Gram range (min to max) allowed for a plate size. */
private fun plateSizeRange(plateSize: String?): Pair<Double, Double> = when (plateSize) {
  "SMALL_PLATE" -> 50.0 to 400.0
  "BY_PIECE" -> 30.0 to 500.0
  "LARGE_PLATE" -> 150.0 to 600.0
  "MEDIUM_PLATE", "BOX", "CUP", "BOWL" -> 100.0 to 500.0
  else -> 10.0 to 600.0
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [MacroCell] with the same arguments (the Java restart lambda's target). */
@Composable
fun macroCellLambda(label: String, value: String, modifier: Modifier, color: Long, changed: Int, flags: Int): Any {
    // The Long color is reinterpreted as an unsigned packed value, so its bits are kept exactly
    // and not converted numerically.
    MacroCell(label, value, modifier, Color(color.toULong()))
    return Unit
}

/** Redraws [PhotoThumbnail] with the same arguments (the Java restart lambda's target). */
@Composable
fun photoThumbnailLambda(path: String?, modifier: Modifier, changed: Int, flags: Int): Any {
    // The thumbnail is redrawn with the same path and modifier, and Unit is returned to match the
    // Any result type.
    PhotoThumbnail(path, modifier)
    return Unit
}

/** The card's -/+ buttons: 25 g down or up, kept inside the plate's range [lo]..[hi]. */
fun stepGramsDown(onGrams: (Double) -> Unit, grams: Double, lo: Double, hi: Double): Any {
    // This uses the same math as the card's - button. For example, grams 110 with lo 100 sends
    // 100.
    onGrams((grams - 25.0).coerceIn(lo, hi))
    return Unit
}

/**
 * This mirrors stepGramsDown in the other direction. For example, grams 590 with hi 600 sends 600,
 * not 615.
 */
fun stepGramsUp(onGrams: (Double) -> Unit, grams: Double, lo: Double, hi: Double): Any {
    onGrams((grams + 25.0).coerceIn(lo, hi))
    return Unit
}

/** Redraws [OilBoostRow] with the same arguments (the Java restart lambda's target). */
@Composable
fun oilBoostRowLambda(value: Int, onSelected: (Int) -> Unit, changed: Int): Any {
    // The oil row is redrawn with the same value and callback, and Unit is returned.
    OilBoostRow(value, onSelected)
    return Unit
}
