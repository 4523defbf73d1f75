/*
 * Builds a lazily created 108×108 vector logo of a dial and defines a helper that generates points
 * along a circular arc. The ImageVector paints its paths in order, so each later path lies on top
 * of the earlier ones: a filled disc, a faint ring, a bright partial arc over that ring, a needle
 * from the centre, and a small hub over the needle's base. Every shape is a polyline of
 * precomputed coordinates centred on (54, 54). Angles follow screen coordinates where y grows
 * downward, so increasing angle turns clockwise.
 */
package com.bravato.app.iosui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Kotlin's default lazy is synchronized, so the vector is built once, on first access from any
 * thread, and the same instance is then reused.
 */
val FoodLogoVector by lazy {
    // The viewport matches the default size, so one path unit equals one dp at the default size.
    ImageVector.Builder(
        name = "CalorieDialLogo",
        defaultWidth = 108.dp,
        defaultHeight = 108.dp,
        viewportWidth = 108f,
        viewportHeight = 108f
    ).apply {
        // The opaque disc has radius 62 about (54, 54), so it reaches 8 units past the middle of
        // each side. The corners are about 76.4 units from the centre (√(54²+54²)), which lies
        // outside radius 62.
        path(fill = SolidColor(Color(0xFF00C389))) {
            // The points run clockwise in 6° steps from the top (-90°), giving 60 segments back to
            // the start. For example, the point at -84° is (54+62·cos(-84°), 54+62·sin(-84°)) ≈
            // (60.48, -7.66).
            moveTo(54f, -8f)
            lineTo(60.48f, -7.66f)
            lineTo(66.89f, -6.65f)
            lineTo(73.16f, -4.97f)
            lineTo(79.22f, -2.64f)
            lineTo(85f, 0.31f)
            lineTo(90.44f, 3.84f)
            lineTo(95.49f, 7.93f)
            lineTo(100.07f, 12.51f)
            lineTo(104.16f, 17.56f)
            lineTo(107.69f, 23f)
            lineTo(110.64f, 28.78f)
            lineTo(112.97f, 34.84f)
            lineTo(114.65f, 41.11f)
            lineTo(115.66f, 47.52f)
            lineTo(116f, 54f)
            lineTo(115.66f, 60.48f)
            lineTo(114.65f, 66.89f)
            lineTo(112.97f, 73.16f)
            lineTo(110.64f, 79.22f)
            lineTo(107.69f, 85f)
            lineTo(104.16f, 90.44f)
            lineTo(100.07f, 95.49f)
            lineTo(95.49f, 100.07f)
            lineTo(90.44f, 104.16f)
            lineTo(85f, 107.69f)
            lineTo(79.22f, 110.64f)
            lineTo(73.16f, 112.97f)
            lineTo(66.89f, 114.65f)
            lineTo(60.48f, 115.66f)
            lineTo(54f, 116f)
            lineTo(47.52f, 115.66f)
            lineTo(41.11f, 114.65f)
            lineTo(34.84f, 112.97f)
            lineTo(28.78f, 110.64f)
            lineTo(23f, 107.69f)
            lineTo(17.56f, 104.16f)
            lineTo(12.51f, 100.07f)
            lineTo(7.93f, 95.49f)
            lineTo(3.84f, 90.44f)
            lineTo(0.31f, 85f)
            lineTo(-2.64f, 79.22f)
            lineTo(-4.97f, 73.16f)
            lineTo(-6.65f, 66.89f)
            lineTo(-7.66f, 60.48f)
            lineTo(-8f, 54f)
            lineTo(-7.66f, 47.52f)
            lineTo(-6.65f, 41.11f)
            lineTo(-4.97f, 34.84f)
            lineTo(-2.64f, 28.78f)
            lineTo(0.31f, 23f)
            lineTo(3.84f, 17.56f)
            lineTo(7.93f, 12.51f)
            lineTo(12.51f, 7.93f)
            lineTo(17.56f, 3.84f)
            lineTo(23f, 0.31f)
            lineTo(28.78f, -2.64f)
            lineTo(34.84f, -4.97f)
            lineTo(41.11f, -6.65f)
            lineTo(47.52f, -7.66f)
            lineTo(54f, -8f)
            close()
        }
        // Color(255, 255, 255, 90) uses integer channels, so alpha is 90/255, about 35%. This dims
        // the full track ring under the bright arc drawn next.
        path(
            stroke = SolidColor(Color(255, 255, 255, 90)),
            strokeLineWidth = 3.6f
        ) {
            // The ring has radius 32 and uses the same 6° clockwise steps as the disc. The 3.6
            // stroke is centred on that radius, covering radii from about 30.2 to 33.8.
            moveTo(54f, 22f)
            lineTo(57.34f, 22.18f)
            lineTo(60.65f, 22.7f)
            lineTo(63.89f, 23.57f)
            lineTo(67.02f, 24.77f)
            lineTo(70f, 26.29f)
            lineTo(72.81f, 28.11f)
            lineTo(75.41f, 30.22f)
            lineTo(77.78f, 32.59f)
            lineTo(79.89f, 35.19f)
            lineTo(81.71f, 38f)
            lineTo(83.23f, 40.98f)
            lineTo(84.43f, 44.11f)
            lineTo(85.3f, 47.35f)
            lineTo(85.82f, 50.66f)
            lineTo(86f, 54f)
            lineTo(85.82f, 57.34f)
            lineTo(85.3f, 60.65f)
            lineTo(84.43f, 63.89f)
            lineTo(83.23f, 67.02f)
            lineTo(81.71f, 70f)
            lineTo(79.89f, 72.81f)
            lineTo(77.78f, 75.41f)
            lineTo(75.41f, 77.78f)
            lineTo(72.81f, 79.89f)
            lineTo(70f, 81.71f)
            lineTo(67.02f, 83.23f)
            lineTo(63.89f, 84.43f)
            lineTo(60.65f, 85.3f)
            lineTo(57.34f, 85.82f)
            lineTo(54f, 86f)
            lineTo(50.66f, 85.82f)
            lineTo(47.35f, 85.3f)
            lineTo(44.11f, 84.43f)
            lineTo(40.98f, 83.23f)
            lineTo(38f, 81.71f)
            lineTo(35.19f, 79.89f)
            lineTo(32.59f, 77.78f)
            lineTo(30.22f, 75.41f)
            lineTo(28.11f, 72.81f)
            lineTo(26.29f, 70f)
            lineTo(24.77f, 67.02f)
            lineTo(23.57f, 63.89f)
            lineTo(22.7f, 60.65f)
            lineTo(22.18f, 57.34f)
            lineTo(22f, 54f)
            lineTo(22.18f, 50.66f)
            lineTo(22.7f, 47.35f)
            lineTo(23.57f, 44.11f)
            lineTo(24.77f, 40.98f)
            lineTo(26.29f, 38f)
            lineTo(28.11f, 35.19f)
            lineTo(30.22f, 32.59f)
            lineTo(32.59f, 30.22f)
            lineTo(35.19f, 28.11f)
            lineTo(38f, 26.29f)
            lineTo(40.98f, 24.77f)
            lineTo(44.11f, 23.57f)
            lineTo(47.35f, 22.7f)
            lineTo(50.66f, 22.18f)
            lineTo(54f, 22f)
        }
        // This opaque arc has the same radius and width as the ring, so it hides the faint ring
        // wherever they overlap. The ring stays visible only in the gap between the arc's ends.
        path(
            stroke = SolidColor(Color.White),
            strokeLineWidth = 3.6f
        ) {
            // The arc starts near -80°, since (59.56-54, 22.49-54) ≈ (5.56, -31.51) has length 32.
            // It sweeps clockwise to about 170° at (22.49, 59.56), a 250° span. There is no
            // close() call, so the two ends stay apart.
            moveTo(59.56f, 22.49f)
            lineTo(61.08f, 22.79f)
            lineTo(62.58f, 23.17f)
            lineTo(64.07f, 23.62f)
            lineTo(65.53f, 24.15f)
            lineTo(66.96f, 24.74f)
            lineTo(68.36f, 25.4f)
            lineTo(69.73f, 26.13f)
            lineTo(71.06f, 26.93f)
            lineTo(72.35f, 27.79f)
            lineTo(73.6f, 28.71f)
            lineTo(74.81f, 29.69f)
            lineTo(75.96f, 30.72f)
            lineTo(77.06f, 31.82f)
            lineTo(78.11f, 32.96f)
            lineTo(79.1f, 34.15f)
            lineTo(80.03f, 35.39f)
            lineTo(80.9f, 36.68f)
            lineTo(81.71f, 38f)
            lineTo(82.46f, 39.36f)
            lineTo(83.13f, 40.76f)
            lineTo(83.74f, 42.19f)
            lineTo(84.28f, 43.64f)
            lineTo(84.74f, 45.12f)
            lineTo(85.14f, 46.62f)
            lineTo(85.46f, 48.14f)
            lineTo(85.71f, 49.67f)
            lineTo(85.88f, 51.21f)
            lineTo(85.98f, 52.76f)
            lineTo(86f, 54.31f)
            lineTo(85.95f, 55.86f)
            lineTo(85.82f, 57.41f)
            lineTo(85.62f, 58.94f)
            lineTo(85.34f, 60.47f)
            lineTo(84.99f, 61.98f)
            lineTo(84.57f, 63.47f)
            lineTo(84.07f, 64.94f)
            lineTo(83.5f, 66.39f)
            lineTo(82.87f, 67.8f)
            lineTo(82.17f, 69.19f)
            lineTo(81.4f, 70.53f)
            lineTo(80.56f, 71.84f)
            lineTo(79.67f, 73.11f)
            lineTo(78.71f, 74.33f)
            lineTo(77.7f, 75.5f)
            lineTo(76.63f, 76.63f)
            lineTo(75.5f, 77.7f)
            lineTo(74.33f, 78.71f)
            lineTo(73.11f, 79.67f)
            lineTo(71.84f, 80.56f)
            lineTo(70.53f, 81.4f)
            lineTo(69.19f, 82.17f)
            lineTo(67.8f, 82.87f)
            lineTo(66.39f, 83.5f)
            lineTo(64.94f, 84.07f)
            lineTo(63.47f, 84.57f)
            lineTo(61.98f, 84.99f)
            lineTo(60.47f, 85.34f)
            lineTo(58.94f, 85.62f)
            lineTo(57.41f, 85.82f)
            lineTo(55.86f, 85.95f)
            lineTo(54.31f, 86f)
            lineTo(52.76f, 85.98f)
            lineTo(51.21f, 85.88f)
            lineTo(49.67f, 85.71f)
            lineTo(48.14f, 85.46f)
            lineTo(46.62f, 85.14f)
            lineTo(45.12f, 84.74f)
            lineTo(43.64f, 84.28f)
            lineTo(42.19f, 83.74f)
            lineTo(40.76f, 83.13f)
            lineTo(39.36f, 82.46f)
            lineTo(38f, 81.71f)
            lineTo(36.68f, 80.9f)
            lineTo(35.39f, 80.03f)
            lineTo(34.15f, 79.1f)
            lineTo(32.96f, 78.11f)
            lineTo(31.82f, 77.06f)
            lineTo(30.72f, 75.96f)
            lineTo(29.69f, 74.81f)
            lineTo(28.71f, 73.6f)
            lineTo(27.79f, 72.35f)
            lineTo(26.93f, 71.06f)
            lineTo(26.13f, 69.73f)
            lineTo(25.4f, 68.36f)
            lineTo(24.74f, 66.96f)
            lineTo(24.15f, 65.53f)
            lineTo(23.62f, 64.07f)
            lineTo(23.17f, 62.58f)
            lineTo(22.79f, 61.08f)
            lineTo(22.49f, 59.56f)
        }
        // The needle uses a thinner 2.5 stroke than the rings, so it reads as a separate line.
        path(
            stroke = SolidColor(Color.White),
            strokeLineWidth = 2.5f
        ) {
            // The tip is offset by (19.92, 16.71) from the centre. That is length √(396.8+279.2) =
            // 26 at about 40° clockwise from the +x axis, so the tip stays inside the ring of
            // radius 32.
            moveTo(54f, 54f)
            lineTo(73.92f, 70.71f)
        }
        // The hub is drawn last so it covers the needle's start at the centre. It is a closed
        // polygon of radius 5 with 32 points in 11.25° steps. For example, 54+5·cos(11.25°) ≈
        // 58.90.
        path(fill = SolidColor(Color.White)) {
            moveTo(54f, 49f)
            lineTo(54.98f, 49.1f)
            lineTo(55.91f, 49.38f)
            lineTo(56.78f, 49.84f)
            lineTo(57.54f, 50.46f)
            lineTo(58.16f, 51.22f)
            lineTo(58.62f, 52.09f)
            lineTo(58.9f, 53.02f)
            lineTo(59f, 54f)
            lineTo(58.9f, 54.98f)
            lineTo(58.62f, 55.91f)
            lineTo(58.16f, 56.78f)
            lineTo(57.54f, 57.54f)
            lineTo(56.78f, 58.16f)
            lineTo(55.91f, 58.62f)
            lineTo(54.98f, 58.9f)
            lineTo(54f, 59f)
            lineTo(53.02f, 58.9f)
            lineTo(52.09f, 58.62f)
            lineTo(51.22f, 58.16f)
            lineTo(50.46f, 57.54f)
            lineTo(49.84f, 56.78f)
            lineTo(49.38f, 55.91f)
            lineTo(49.1f, 54.98f)
            lineTo(49f, 54f)
            lineTo(49.1f, 53.02f)
            lineTo(49.38f, 52.09f)
            lineTo(49.84f, 51.22f)
            lineTo(50.46f, 50.46f)
            lineTo(51.22f, 49.84f)
            lineTo(52.09f, 49.38f)
            lineTo(53.02f, 49.1f)
            lineTo(54f, 49f)
            close()
        }
    }.build()
}

/**
 * Returns n+1 (x, y) pairs that include both endpoints, from angle a0 to a1 in degrees about (cx,
 * cy) with radius r. If n is 0, `it / n` divides a Float by zero and yields NaN coordinates
 * instead of throwing.
 */
private fun arcPts(cx: Float, cy: Float, r: Float, a0: Float, a1: Float, n: Int = 80) =
    (0..n).map {
        // (a1 - a0) is a Float, so the product and the division by n stay in floating point and
        // the step is not truncated. For example, a0=0, a1=180 and n=80 give 2.25° steps, and
        // it=40 gives t=90.
        val t = a0 + (a1 - a0) * it / n
        // Converts degrees to radians because kotlin.math cos and sin take radians.
        val rad = Math.PI.toFloat() * t / 180f
        // Adding sin·r to cy means positive angles move downward on screen. For example,
        // arcPts(54f, 54f, 32f, 90f, 90f, 1) yields (54, 86) twice, up to Float rounding.
        Pair(cx + cos(rad) * r, cy + sin(rad) * r)
    }
