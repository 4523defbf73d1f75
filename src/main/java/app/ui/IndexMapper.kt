/*
 * One callable whose behaviour is picked by index. The small cases map exercise and food names,
 * test numeric strings and build gram labels. Case 5 returns a Compose screen transition and case
 * 9 draws a scan frame. Case 5 creates new IndexMapper(6) and IndexMapper(7) instances as its
 * slide offset functions, so those cases must keep mapping a width Int to an offset Int. Any other
 * index throws IllegalArgumentException.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.bravato.app.data.Exercise
import com.bravato.app.data.MealPlanner
import com.bravato.app.iosui.formatWhole

class IndexMapper(
    private val index: Int
) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> (p1 as Exercise).name
        1 -> (p1 as String).toString()
        // Returns a Boolean, not a string: it is true only when the text parses as a Double, so
        // "12a" or a blank string gives false.
        2 -> (p1 as String).toDoubleOrNull() != null
        // Expects a Pair of a label and a number, and yields the label, a space, the number
        // formatted by formatWhole, then "g".
        3 -> (p1 as Pair<*, *>).let { "${it.first} ${formatWhole((it.second as Number).toDouble())}g" }
        4 -> (p1 as MealPlanner.PlannedFood).name
        5 -> {
            // The enter transition slides in from a quarter of the width to the right over 320 ms
            // while fading in; the exit slides a sixth of the width to the left over a shorter 220
            // ms.
            p1 as AnimatedContentTransitionScope<*>
            (slideInHorizontally(tween(320), IndexMapper(6) as (Int) -> Int) + fadeIn(tween(320))) togetherWith
                (slideOutHorizontally(tween(220), IndexMapper(7) as (Int) -> Int) + fadeOut(tween(220)))
        }

        6 -> (p1 as Int / 4)
        // Integer division truncates toward zero, so widths of 1080 and 1081 both give -180.
        7 -> (-(p1 as Int) / 6)
        8 -> p1 as Int
        9 -> {
            val _this = p1 as DrawScope
            // The corner square is 55% of the width and is centred vertically; for example, a
            // 1000x1600 canvas gives arrowSize 550, top 525 and bottom 1075.
            val arrowSize = _this.size.width * 0.55f
            val left = 60f
            val right = _this.size.width - 60f
            val top = (_this.size.height - arrowSize) / 2f

            val bottom = top + arrowSize
            val green = Color(0xFF00C389)
            (listOf(
                Pair(Offset(left, top), listOf(Offset(70f, 0f), Offset(0f, 70f))),
                Pair(
                    Offset(right, top),
                    listOf(
                        Offset(-70f, 0f),
                        Offset(0f, 70f)
                    )
                ),
                Pair(Offset(left, bottom), listOf(Offset(70f, 0f), Offset(0f, -70f))),
                Pair(
                    Offset(
                        right,
                        bottom
                    ),
                    listOf(Offset(-70f, 0f), Offset(0f, -70f))
                ),
            )).forEach { (
                                    start,
                                    ends,
                                ) ->
                ends.forEach { end ->
                    _this.drawLine(
                        green,
                        start,
                        Offset(start.x + end.x, start.y + end.y),
                        12f
                    )
                }
            }
            // Draws a thin translucent bar across the middle of the square, inset 60 px on each
            // side to match the corner marks.
            _this.drawRect(
                Color.Black.copy(0.35f),
                Offset(left, top + arrowSize / 2f),
                Size(_this.size.width - 120f, 4f)
            )
            Unit
        }

        // 10-28 and else were R8-merged ktor/serialization internals, not app behaviour.
        else -> throw IllegalArgumentException("IndexMapper " + index)
    }
}
