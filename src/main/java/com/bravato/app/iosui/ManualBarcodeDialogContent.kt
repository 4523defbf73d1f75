/*
 * Lays out the manual-entry form for a barcode that is not in the database. It shows an
 * explanatory note, then name, grams and optional per-100g kcal fields. Each field writes filtered
 * text into caller-owned state that the caller reads back when saving.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ---------------------------------------------------------------------------
// 库外商品手填
// ---------------------------------------------------------------------------

@Composable
internal fun ManualBarcodeDialogContent(
    name: MutableState<String>,
    gramsText: MutableState<String>,
    kcalText: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            "库外商品，手动填一下（之后这个条码就记住了）",
            fontSize = 13.sp,
            color = IOSSecondaryLabel,
        )
        IOSTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "食物名",
            singleLine = true,
        )
        // Grams keep digits only, with no '.', so this field holds whole grams, unlike the
        // add-food dialog, which allows decimals.
        IOSTextField(
            value = gramsText.value,
            onValueChange = { v -> gramsText.value = v.filter { ch -> ch.isDigit() } },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "克数",
            singleLine = true,
            keyboardType = KeyboardType.Number,
        )
        // Digits and '.' are kept so values like "52.5" are possible; the field may stay empty,
        // since the placeholder marks it optional.
        IOSTextField(
            value = kcalText.value,
            onValueChange = { v -> kcalText.value = v.filter { ch -> ch.isDigit() || ch == '.' } },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "每100g热量 kcal（选填）",
            singleLine = true,
            keyboardType = KeyboardType.Decimal,
        )
    }
}
