package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * iOS-style system colours and small controls (text button, text field, alert, filled button,
 * slider, trash button, settings row, section header) shared by the iosui pages and app.ui.
 */

// ========================= System colours =========================
/** iOS secondaryLabel: #3C3C43 at 60 %. */
val IOSSecondaryLabel = Color(0x993C3C43)
/** The same colour under the spellings some callers use. */
@get:JvmName("getIOSSecondaryLabelAlias")
val iOSSecondaryLabel get() = IOSSecondaryLabel
val iosSecondaryLabel get() = IOSSecondaryLabel
/** iOS label (primary text). */
val iOSLabel = Color(0xFF000000)
/** iOS systemBlue, the tint of text buttons. */
val IOSBlue = Color(0xFF007AFF)
/** iOS separator: #3C3C43 at 29 %. */
val IOSSeparator = Color(0x4A3C3C43)

// ========================= Text button =========================
/** Plain tinted text that acts as a button, as iOS alert and toolbar buttons do. */
@Composable
fun IOSTextButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = IOSBlue,
    onClick: () -> Unit,
) {
    Text(
        text,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .pressableScale(0.96f, onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}

// ========================= Text field =========================
/** Rounded grey text field with a placeholder shown while empty. */
@Composable
fun IOSTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = singleLine,
        textStyle = TextStyle(color = Color(0xFF1C1C1E), fontSize = 16.sp),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(FoodColors.primary),
        decorationBox = { inner ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF767680).copy(alpha = 0.12f))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                if (value.isEmpty()) Text(placeholder, color = IOSSecondaryLabel, fontSize = 16.sp)
                inner()
            }
        },
    )
}

// ========================= Alert =========================
/** Alert with title, body and one or two text buttons; tapping outside calls onDismiss. */
@Composable
fun IOSDialog(
    onDismiss: () -> Unit,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = title,
        text = content,
        containerColor = Color.White,
        shape = RoundedCornerShape(14.dp),
    )
}

// ========================= Filled button =========================
/** Full-width gradient button: the gradient action button under its iOS name. */
@Composable
fun IOSFilledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    gradient: List<Color> = listOf(FoodColors.gradStart, FoodColors.gradEnd),
) {
    GradientActionButton(text, modifier, gradient = gradient, onClick = onClick)
}

// ========================= Slider =========================
/** Slider in the app's green over a light track. */
@Composable
fun IOSSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    modifier: Modifier = Modifier,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = valueRange,
        colors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = FoodColors.primary,
            inactiveTrackColor = Color(0xFF787880).copy(alpha = 0.2f),
        ),
    )
}

// ========================= Trash button =========================
/** Sets the spoken description of the trash button. */
fun setTrashDescription(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = "删除"
}

/** Small round delete button. */
@Composable
fun TrashButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color(0xFFFF3B30).copy(alpha = 0.10f))
            .semantics { setTrashDescription(this) }
            .pressableScale(0.9f, onClick),
        contentAlignment = Alignment.Center,
    ) {
        SFSymbol("trash", Color(0xFFFF3B30), 16.dp)
    }
}

// ========================= Settings row =========================
/** Settings list row: symbol tile, title, grey detail line and a chevron. */
@Composable
fun SettingEntryRow(sfName: String, title: String, detail: String, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .pressableScale(0.98f, onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(32.dp).clip(RoundedCornerShape(9.dp)).background(FoodColors.primary.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) { SFSymbol(sfName, FoodColors.darkGreen, 18.dp) }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(title, color = Color(0xFF1C1C1E), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(detail, color = IOSSecondaryLabel, fontSize = 12.sp)
        }
        SFSymbol("chevron.right", Color(0xFFC7C7CC), 16.dp)
    }
}

// ========================= Section header =========================
/** Grouped-list section header: bold title with an optional grey subtitle. */
/**
 * A bottom sheet over a dimmed backdrop: the card slides up from [offset]'s start (600 px below)
 * with a critically damped spring, a tap on the backdrop calls [onDismiss], and the card takes its
 * own taps. [modifier] pads the card's content.
 */
@Composable
fun BottomSheet(
    onDismiss: () -> Unit,
    offset: Animatable<Float, AnimationVector1D>,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    LaunchedEffect(Unit) { offset.animateTo(0f, spring(dampingRatio = 1f, stiffness = 380f)) }
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f)).clickable { onDismiss() },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            Modifier.fillMaxWidth()
                .graphicsLayer { translationY = offset.value }
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color(0xFFF2F2F7))
                .clickable(remember { MutableInteractionSource() }, null) {}
                .navigationBarsPadding()
                .then(modifier),
            verticalArrangement = verticalArrangement,
            content = content,
        )
    }
}

@Composable
fun SectionHeader(title: String, subtitle: String? = null) {
    Column(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
        Text(title, color = Color(0xFF1C1C1E), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        if (subtitle != null) Text(subtitle, color = IOSSecondaryLabel, fontSize = 12.sp)
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [IOSTextButton] with the same arguments (the Java restart lambda's target). */
@Composable
fun callIOSTextButton(text: String, modifier: Modifier, color: Long, onClick: () -> Unit, changed: Int, flags: Int): Any {
    IOSTextButton(text, modifier, Color(color.toULong()), onClick)
    return Unit
}

/** Redraws [TrashButton] with the same arguments (the Java restart lambda's target). */
@Composable
fun callTrashButton(onClick: () -> Unit, modifier: Modifier, changed: Int, defaults: Int): Any {
    TrashButton(onClick, modifier)
    return Unit
}
