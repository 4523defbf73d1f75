/*
 * Compose building blocks for a calorie-tracking screen set: a colour scheme, tiles, cards, chips
 * and buttons, a page container with swipe-to-go-back, an animated calorie ring, and modifiers for
 * press feedback and keyboard dismissal. Most pressable pieces follow one pattern: a remembered
 * MutableInteractionSource feeds collectIsPressedAsState, which drives an animateFloatAsState
 * scale, and the clickable is given indication null so the scale is the only press feedback.
 * Larger pieces are built from smaller ones here: the symbol FeatureTile sits in a GlassCard,
 * AppPage uses GlassIconButton, and numbers shown to the user are rounded by d0. The last three
 * functions repeat the bodies of individual lambdas as plain functions returning Unit typed as
 * Any.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.round
import kotlin.math.sin

/**
 * Shared UI components: theme, feature tiles, page container, calorie ring,
 * glass/gradient cards, buttons, chips and modifiers.
 */

// ========================= Theme =========================
val FoodColorScheme: ColorScheme = lightColorScheme(
    primary = FoodColors.primary,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFB9F0D8),
    onPrimaryContainer = Color(0xFF00382A),
    background = FoodColors.bg,
    onBackground = Color(0xFF17211D),
    surface = FoodColors.surface,
    onSurface = Color(0xFF17211D),
    surfaceVariant = Color(0xFFE8F4EE),
    onSurfaceVariant = Color(0xFF41584F),
    outline = FoodColors.outline,
)

/** The colour scheme under the name FoodApp uses. */
@get:JvmName("getFoodColorSchemeLower")
val foodColorScheme: ColorScheme get() = FoodColorScheme

// ========================= Feature Tile =========================
/** Feature tile with a vector icon on a gradient square and a single-line label. */
@Composable
fun FeatureTile(
    icon: ImageVector,
    label: String,
    gradient: List<Color>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: clip and background come before pressableScale, so the rounded
    // white backing stays full size while the icon and label shrink to 97% on press. The padding
    // comes after the clickable, so the padded area is part of the tap target.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White.copy(alpha = 0.72f))
            .pressableScale(0.97f) { onClick() }
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)).background(Brush.linearGradient(gradient)),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, label, Modifier.size(22.dp), tint = Color.White) }
        Text(
            label,
            fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
            color = Color(0xFF1C1C1E),
        )
    }
}

/**
 * Feature card (glass card + SF symbol + text label) that shrinks slightly while pressed.
 */
@Composable
fun FeatureTile(
    sfName: String,
    label: String,
    gradient: List<Color>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One interaction source is shared between the clickable below and the pressed-state
    // collector, so the scale tracks exactly the presses that clickable sees.
    val src = remember { MutableInteractionSource() }
    val pressed by src.collectIsPressedAsState()
    val scale: Float by animateFloatAsState(if (pressed) 0.96f else 1f, label = "tile")
    // scale is first in the chain, so the whole card, border included, shrinks to 96% while
    // pressed.
    GlassCard(
        modifier = modifier
            .scale(scale)
            .height(72.dp)
            .clickable(interactionSource = src, indication = null) { onClick() },
    ) {
        // The Column repeats the card's 72dp height so the icon, 5dp spacer and label are centred
        // vertically inside it.
        Column(
            modifier = Modifier.fillMaxWidth().height(72.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Box(
                Modifier.size(34.dp).clip(RoundedCornerShape(12.dp)).background(Brush.linearGradient(gradient)),
                contentAlignment = Alignment.Center,
            ) {
                SFSymbol(sfName, Color.White, size = 19.dp)
            }
            Spacer(Modifier.height(5.dp))
            Text(label, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
}

// ========================= AppPage =========================
/**
 * Page container with an iOS-style back button and title; dragging the page
 * to the right past a threshold triggers onBack.
 */
@Composable
fun AppPage(
    title: String,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Horizontal page offset in pixels, written by the drag gesture and read by graphicsLayer; an
    // Animatable so the release can either snap or animate back.
    val dragX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // Swipe-back threshold converted to pixels, e.g. 64dp at density 3 gives 192px.
    val backPx = with(LocalDensity.current) { 64.dp.toPx() }

    // Fires onBack once the page has been dragged further than backPx
    fun tryBack(): Boolean {
        // Reads the offset at release time and returns true only when onBack was actually called,
        // which tells the caller to snap instead of animating back.
        if (onBack != null && dragX.value > backPx) {
            onBack()
            return true
        }
        return false
    }

    Box(
        Modifier.fillMaxSize()
            .graphicsLayer { translationX = dragX.value }
            .pointerInput(onBack) {
                // The gesture is keyed on onBack, so it restarts when the callback changes; with
                // no callback there is no swipe handling at all.
                if (onBack == null) return@pointerInput
                awaitEachGesture {
                    // requireUnconsumed = false lets the swipe start even when a child, such as a
                    // button, already consumed the down.
                    awaitFirstDown(requireUnconsumed = false)
                    var totalDx = 0f
                    var dragging = false
                    do {
                        val event = awaitPointerEvent()
                        // Only the first pointer is followed; an event with no changes ends the
                        // loop.
                        val change = event.changes.firstOrNull() ?: break
                        val dx = change.positionChange().x
                        totalDx += dx
                        // Drag mode latches on cumulative movement, e.g. with a 24px slop, moves
                        // of 10, 10 and 10 start dragging on the third event, and it stays on even
                        // if the finger later comes back left.
                        if (!dragging && totalDx > viewConfiguration.touchSlop) dragging = true
                        // Rightward movement past the touch slop drags the page. Leftward movement
                        // is only taken while the page is already offset, so left swipes at rest
                        // still reach the content.
                        if (dragging && dx != 0f && (dx > 0f || dragX.value > 0f)) {
                            change.consume()
                            // The offset never goes below 0, e.g. offset 5 with dx -8 becomes 0,
                            // so the page cannot move left of its rest position.
                            scope.launch { dragX.snapTo((dragX.value + dx).coerceAtLeast(0f)) }
                        }
                    } while (change.pressed)
                    // On release, a drag past the threshold calls onBack and snaps the offset
                    // straight to 0; any shorter drag springs back with the default animation.
                    if (tryBack()) {
                        scope.launch { dragX.snapTo(0f) }
                    } else {
                        scope.launch { dragX.animateTo(0f) }
                    }
                }
            }
    ) {
        Column(
            Modifier.fillMaxSize().statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 24.dp, top = 6.dp, bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The back button and its spacer appear only when onBack is given, matching the
                // gesture, which is also disabled without it.
                if (onBack != null) {
                    GlassIconButton("chevron.left", onBack, "返回")
                    Spacer(Modifier.width(12.dp))
                }
                Column(Modifier, verticalArrangement = Arrangement.Top) {
                    Text(title, fontSize = 22.sp, fontWeight = FontWeight.Bold, color = Color(0xFF101816))
                    if (subtitle != null) {
                        Text(subtitle, fontSize = 13.sp, color = IOSSecondaryLabel)
                    }
                }
            }
            // The content box fills the height left below the header row.
            Box(Modifier.fillMaxSize()) {
                content()
            }
        }
    }
}

// ========================= CalorieRing =========================
/**
 * Calorie ring drawn on a Canvas with a sweep gradient, an animated center number
 * and a subtle breathing scale.
 */
@Composable
fun CalorieRing(consumed: Double, goal: Double, modifier: Modifier = Modifier) {
    // Reaching the goal exactly already counts as exceeded, which switches the arc and number
    // colours and shows the extra label below.
    val exceeded = consumed >= goal
    val fill = if (exceeded) Color(0xFFFF9F0A) else Color.White
    val trackColor = Color(if (exceeded) 0xFFFFD699 else 0xFFE7FFF4)
    val textColor = if (exceeded) Color(0xFFFF9F0A) else Color.White
    // Starts at 0, so on first display the number counts up from 0; each new consumed value
    // restarts the effect and animates from the current value. Damping ratio 1 means no overshoot,
    // and the low stiffness makes the count slow.
    val numAnim = remember { Animatable(0f) }
    LaunchedEffect(consumed) {
        numAnim.animateTo(consumed.toFloat(), spring(dampingRatio = 1f, stiffness = 120f))
    }

    // Breathing animation: phase runs from 0 to 2.4 and wraps around
    var breathT by remember { mutableFloatStateOf(0f) }
    // The phase advances 0.033 every 33ms and resets once it passes 2.4, which takes about 73
    // ticks, so one breath lasts roughly 2.4 seconds. The loop stops when the effect is cancelled
    // at delay.
    LaunchedEffect(Unit) {
        var t = 0f
        while (true) {
            t += 0.033f
            if (t > 2.4f) t = 0f
            breathT = t
            delay(33)
        }
    }
    // The scale is 1 + 0.012·sin(2π·t/2.4) and ranges over 0.988–1.012: it peaks at 1.012 when t =
    // 0.6 and dips to 0.988 when t = 1.8. Because it is read during composition, each tick
    // recomposes the ring.
    val breathScale = sin(breathT / 2.4f * 2f * PI.toFloat()) * 0.012f + 1f

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Canvas(
            Modifier
                .size(210.dp)
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = breathScale
                    scaleY = breathScale
                },
        ) {
            // Share of the goal, clamped to the arc range, e.g. 1500 of 2000 gives 0.75, a 270°
            // sweep, and any amount over the goal draws the full circle.
            val progress = (consumed / goal).coerceIn(0.0, 1.0).toFloat()
            // The width 16f is in pixels, not dp, so the ring's thickness varies with screen
            // density.
            val stroke = Stroke(16f, cap = StrokeCap.Round)
            // Track: full circle starting from the top
            drawArc(
                color = Color.White.copy(alpha = 0.25f),
                startAngle = -90f, sweepAngle = 360f, useCenter = false,
                style = stroke,
            )
            // Progress under 2% draws only the track, e.g. 30 of 2000 is 0.015 and shows no arc.
            if (progress > 0.02f) {
                // Progress arc from the top, clockwise
                drawArc(
                    brush = Brush.sweepGradient(listOf(fill, trackColor, fill)),
                    startAngle = -90f, sweepAngle = progress * 360f,
                    useCenter = false,
                    style = stroke,
                )
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Shows the animated value rounded by d0, so during the count-up it passes through
            // intermediate numbers rather than jumping to consumed.
            Text(
                d0(numAnim.value.toDouble()),
                fontSize = 44.sp, fontWeight = FontWeight.Bold,
                color = textColor,
            )
            // The goal is rounded the same way, e.g. 1999.6 shows as "/ 2000 kcal".
            Text(
                "/ ${d0(goal)} kcal",
                fontSize = 14.sp,
                color = Color.White.copy(alpha = 0.85f),
            )
            if (exceeded) {
                Text("已超出目标", fontSize = 11.sp, color = Color(0xFFFF9F0A), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

// ========================= Gradient background =========================
/** Full-screen vertical gradient background. */
@Composable
fun GradientBackground(content: @Composable () -> Unit) {
    Box(
        Modifier.fillMaxSize().background(
            Brush.verticalGradient(
                listOf(
                    Color(0xFFB9F0D8).copy(alpha = 0.4f),
                    FoodColors.bg,
                    Color(0xFFD7F0E6).copy(alpha = 0.22f),
                ),
            ),
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

// ========================= Glass card =========================
/** Translucent white card with a fading white gradient border. */
@Composable
fun GlassCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The border brush runs diagonally from nearly opaque white at the top-left to faint white at
    // the bottom-right, over a 72% white container.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.72f)),
        border = BorderStroke(1.dp, Brush.linearGradient(listOf(Color.White.copy(alpha = 0.9f), Color.White.copy(alpha = 0.1f)))),
        content = content,
    )
}

// ========================= GradientCard/Button =========================
@Composable
fun GradientCard(
    modifier: Modifier = Modifier,
    gradient: List<Color> = listOf(FoodColors.gradStart, FoodColors.gradEnd),
    content: @Composable ColumnScope.() -> Unit,
) {
    // The card's container is transparent so the gradient, painted by the modifier behind the card
    // with its own 24dp rounded shape, shows through.
    Card(
        modifier = modifier.background(Brush.linearGradient(gradient), RoundedCornerShape(24.dp)),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        content = content,
    )
}

/**
 * A 40dp glass button whose content description is set only when one is passed; unlike the tiles,
 * its clickable keeps the default indication.
 */
@Composable
fun GlassIconButton(sfName: String, onClick: () -> Unit, description: String? = null) {
    LiquidGlass(Modifier.size(40.dp), 20.dp) {
        Box(
            Modifier
                .fillMaxSize()
                .semantics { if (description != null) contentDescription = description }
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            SFSymbol(sfName, Color.White, size = 19.dp)
        }
    }
}

// ========================= IconChip =========================
/**
 * Compact chip: icon + name, and value + unit when highlighted.
 */
@Composable
fun IconChip(
    name: String, value: Double, unit: String, icon: ImageVector,
    highlighted: Boolean, tint: Color, onClick: () -> Unit,
) {
    // width comes after padding, so 72dp is the inner content width and the chip measures 92dp
    // across. The background is brighter (0.32 against 0.15 alpha) when highlighted.
    Column(
        Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White.copy(alpha = if (highlighted) 0.32f else 0.15f))
            .pressableScale(0.93f, onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .width(72.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, Modifier.size(22.dp), tint = Color.White)
        Text(
            name, fontSize = 11.sp, color = Color.White,
            textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1,
        )
        // Value and unit appear only for a highlighted chip, and the value goes through d0, e.g.
        // 12.5 shows as 12.
        if (highlighted) {
            Text(d0(value), fontSize = 15.sp, fontWeight = FontWeight.Bold, color = tint)
            Text(unit, fontSize = 11.sp, color = Color.White.copy(alpha = 0.8f))
        }
    }
}

// ========================= GradientActionButton =========================
/**
 * Gradient button: 0.4 alpha when disabled, scales to 0.96 while pressed.
 */
@Composable
fun GradientActionButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = 52.dp,
    cornerRadius: Dp = 26.dp,
    leading: @Composable (() -> Unit)? = null,
    gradient: List<Color> = listOf(FoodColors.gradStart, FoodColors.gradEnd),
    onClick: () -> Unit,
) {
    val src = remember { MutableInteractionSource() }
    val pressed by src.collectIsPressedAsState()
    // The press shrink is applied only while enabled, so a disabled button gives no press
    // feedback.
    val scale by animateFloatAsState(
        if (pressed && enabled) 0.96f else 1f,
        label = "btnPress",
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMedium),
    )
    // Padding follows the height, e.g. the default 52dp uses 20dp horizontal and 14dp vertical,
    // while a 40dp button uses 16dp and 10dp.
    Box(
        modifier = modifier
            .scale(scale)
            .alpha(if (enabled) 1f else 0.4f)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(Brush.linearGradient(gradient))
            .clickable(src, null, enabled = enabled) { if (enabled) onClick() }
            .padding(horizontal = if (height < 48.dp) 16.dp else 20.dp, vertical = if (height < 48.dp) 10.dp else 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            // The 6dp gap is added only when a leading slot exists, so text-only buttons stay
            // centred.
            leading?.invoke()
            if (leading != null) Spacer(Modifier.width(6.dp))
            Text(text, color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

// ========================= Utility functions =========================
/** Rounds to the nearest whole number and formats it without decimals. */
fun d0(x: Double): String = round(x).toInt().toString()

// ========================= Press scale feedback =========================
/**
 * Clickable without ripple that scales to [scale] while pressed.
 */
@Composable
fun Modifier.pressableScale(scale: Float = 0.97f, onClick: () -> Unit): Modifier {
    // Each call site remembers its own interaction source, so this must be called during
    // composition and not cached across elements.
    val src = remember { MutableInteractionSource() }
    val pressed by src.collectIsPressedAsState()
    val s by animateFloatAsState(
        if (pressed) scale else 1f,
        label = "press",
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
    )
    // scale comes before the clickable, so everything this modifier wraps, including later padding
    // and content, shrinks together while pressed.
    return this.scale(s).clickable(src, null, onClick = onClick)
}

// ========================= Keyboard dismiss =========================
/**
 * While a focused element (e.g. a text field) is open, the first tap only clears focus
 * and hides the keyboard instead of reaching the content below.
 */
@Composable
fun Modifier.dismissKeyboardFirst(): Modifier {
    val fm = LocalFocusManager.current
    // Set by onFocusEvent to whether this node or any descendant holds focus; the pointer handler
    // reads it on each down.
    val kbOpen = remember { mutableStateOf(false) }
    return this
        .onFocusEvent { kbOpen.value = it.hasFocus }
        .pointerInput(Unit) {
            awaitEachGesture {
                // The Initial pass lets this parent see the down before its children, so consuming
                // it here keeps children that require an unconsumed down from starting a click.
                val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                // With nothing focused the gesture is left untouched and reaches the content
                // normally.
                if (kbOpen.value) {
                    down.consume()
                    fm.clearFocus()
                    // The matching up is consumed too, so children never see a release for that
                    // tap; the result is null if the gesture was cancelled.
                    waitForUpOrCancellation(PointerEventPass.Initial)?.consume()
                }
            }
        }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** The calorie ring's breathing scale. */
fun applyCalorieRingScale(scale: Float, scope: GraphicsLayerScope): Any {
    // Sets both axes to the same value, as the breathing graphicsLayer block in CalorieRing does.
    scope.scaleX = scale
    scope.scaleY = scale
    return Unit
}

/** dismissKeyboardFirst's focus tracking: whether this node or a child holds focus. */
fun onFocusStateChanged(kbOpen: MutableState<Boolean>, focus: FocusState): Any {
    // The same assignment as the onFocusEvent lambda in dismissKeyboardFirst, so hasFocus also
    // counts focus held by a child.
    kbOpen.value = focus.hasFocus
    return Unit
}

/** Redraws [GlassCard] with the same arguments (the Java restart lambda's target). */
@Composable
fun glassCardRecompose(modifier: Modifier, content: @Composable ColumnScope.() -> Unit, changed: Int, defaults: Int): Any {
    // Only modifier and content are forwarded to GlassCard; changed and defaults are not passed
    // on.
    GlassCard(modifier, content)
    return Unit
}
