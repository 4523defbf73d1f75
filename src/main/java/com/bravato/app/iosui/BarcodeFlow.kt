/*
 * Runs a barcode-scanning flow that turns a scanned or given code into a food entry, falling back
 * to a manual-entry dialog. The composable either resolves a supplied barcode directly or opens
 * the live camera in barcode mode and resolves what it returns. Resolution runs in a coroutine
 * under a timeout and drives the shared busy flag that shows a progress overlay. If it misses or
 * times out, manualOpen is set and the manual dialog appears. Its confirm can also save an
 * estimated nutrition record to FoodTable before onDone fires.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.bravato.app.data.FoodTable
import com.bravato.app.data.KVStore
import com.bravato.app.data.NutritionCalculator
import app.form.FoodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 扫码流：打开实时相机（条码模式），识别后用 [BarcodeChain] 解析营养；
 * 解析失败/超时或无相机时走手输兜底：食物名 + 克数，可选填 kcal/100g 记入 [FoodTable]。
 * 成功 → [onDone]。
 */
@Composable
fun BarcodeFlow(
    store: KVStore,
    onDone: (FoodItem) -> Unit,
    onDismiss: () -> Unit,
    /** 非空则直接解析该条码，不打开相机。 */
    initialBarcode: String? = null,
) {
    var manualOpen by remember { mutableStateOf(false) }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so this runs once when the flow enters composition; a later change to
    // initialBarcode does not start a new lookup.
    LaunchedEffect(Unit) {
        if (initialBarcode != null) {
            // The lookup is launched in the remembered composition scope, not the effect's own
            // scope, and reports progress through the busy setter.
            resolveBarcode(scope, onDone, { busy = it }, store, { manualOpen = true }, initialBarcode)
        } else {
            openLiveCamera(LiveCameraMode.Barcode,
                { BarcodeChain.resolveForCamera(it, store) },
            ) { r ->
                when (r) {
                    is LiveCameraResult.Barcode ->
                        resolveBarcode(scope, onDone, { busy = it }, store, { manualOpen = true }, r.code)
                    // The camera gave no result, so the manual dialog takes over instead of
                    // closing the flow.
                    null -> manualOpen = true // 无结果 → 手输兜底
                    else -> onDismiss() // 其余结果 → 关闭
                }
            }
        }
    }
    // The empty tap detector takes taps on the black backdrop so they do nothing.
    Box(Modifier.fillMaxSize().background(Color.Black).pointerInput(Unit) { detectTapGestures { } },
    ) {
        // Shown only while resolveBarcode has a lookup in flight.
        if (busy) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LiquidGlass(Modifier.padding(horizontal = 40.dp), cornerRadius = 22.dp) { CircularProgressIndicator() } }
        error?.let { msg -> IOSDialog(onDismiss = { error = null }, title = {}, content = { Text(msg) }, confirmButton = { IOSTextButton("知道了") { error = null } }) }
        // Dismissing the dialog also closes the whole flow through onDismiss.
        if (manualOpen) ManualBarcodeDialog(
            onDismiss = { manualOpen = false; onDismiss() },
            onConfirm = { name, grams, kcal ->
                if (kcal != null) FoodTable.rememberFood(name,
                    NutritionCalculator.Nut(kcal, kcal * 0.05, kcal * 0.1, kcal * 0.15), store)
                onDone(FoodItem(name, grams))
            },
        )
    }
}

/**
 * Every outcome ends in onDone or the manual dialog, and busy is always reset before either.
 */
private fun resolveBarcode(scope: CoroutineScope, onDone: (FoodItem) -> Unit, setBusy: (Boolean) -> Unit, store: KVStore, openManual: () -> Unit, barcode: String) {
    scope.launch {
        setBusy(true)
        // withTimeoutOrNull yields null after 20 seconds, the same as a miss, so a slow lookup
        // sends the user to manual entry.
        val hit = withTimeoutOrNull(20_000) { BarcodeChain.resolve(barcode, store) }
        setBusy(false)
        // The pair's first value becomes the food name and its second the grams.
        if (hit != null) onDone(FoodItem(hit.first, hit.second)) else openManual()
    }
}

/** 手输兜底：名称 + 份量 g + 可选 kcal/100g。 */
@Composable private fun ManualBarcodeDialog(onDismiss: () -> Unit, onConfirm: (String, Double, Double?) -> Unit) {
    var name by remember { mutableStateOf("") }
    var gramsText by remember { mutableStateOf("100") }
    var kcalText by remember { mutableStateOf("") }
    // Text such as "", "." or "1.2" with a second dot fails to parse and becomes 0.0, which fails
    // the grams check below.
    val grams = gramsText.toDoubleOrNull() ?: 0.0
    val valid = name.isNotBlank() && grams > 0.0

    IOSDialog(onDismiss = onDismiss, title = { }, content = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            IOSTextField(value = name, onValueChange = { name = it }, modifier = Modifier.fillMaxWidth(), placeholder = "食物/商品名", singleLine = true)
            // Only digits and dots survive, but several dots can still get through. Such text is
            // then caught by the parse above.
            IOSTextField(value = gramsText, onValueChange = { gramsText = it.filter { c -> c.isDigit() || c == '.' } }, modifier = Modifier.fillMaxWidth(), placeholder = "份量 g", singleLine = true, keyboardType = KeyboardType.Number)
            IOSTextField(value = kcalText, onValueChange = { kcalText = it.filter { c -> c.isDigit() || c == '.' } }, modifier = Modifier.fillMaxWidth(), placeholder = "热量 kcal/100g（选填，填了永久记住）", singleLine = true, keyboardType = KeyboardType.Number)
        }
    }, confirmButton = {
        IOSTextButton(text = "添加", color = if (valid) IOSBlue else IOSSecondaryLabel,
            onClick = { if (valid) onConfirm(name.trim(), grams, kcalText.toDoubleOrNull()) })
    }, dismissButton = { IOSTextButton("取消", onClick = onDismiss) })
}
