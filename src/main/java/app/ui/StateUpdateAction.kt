/*
 * Acts as a one-argument callback that writes into a shared MutableState, with the action index
 * choosing how the argument is read. Most indices cast the argument and store it as is. Others
 * toggle set membership, clear on a repeated choice, cap string length, keep only digits, or widen
 * a Float. Index 9 instead reads the state as weight records and draws them onto the DrawScope
 * passed as the argument. The argument's type must match the chosen branch, or the cast throws at
 * call time.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.bravato.app.data.WeightRecord
import com.bravato.app.iosui.FoodColors

// Writes the argument (or a value derived from it) into the state, chosen by the action index.
class StateUpdateAction(target: MutableState<*>, val action: Int) : (Any?) -> Unit {
    /**
     * The cast is unchecked, so a state holding the wrong type fails only when a branch reads it.
     */
    @Suppress("UNCHECKED_CAST")
    val state = target as MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (action) {
            // This toggles membership: with state {"a"}, "a" gives an empty set and "b" gives
            // {"a","b"}. A new set is assigned each time.
            0   -> { state.value = (state.value as Set<String>).let { s -> if (p1 as String in s) s - p1 else s + p1 } }
            1   -> { state.value = (state.value as Set<String>).let { s -> if (p1 as String in s) s - p1 else s + p1 } }
            2   -> { state.value = p1 as List<*> }
            3   -> { state.value = p1 as String }
            // Selecting the current value again clears it.
            4   -> { val s = p1 as String; state.value = if (state.value as String? == s) null else s }
            5   -> { state.value = p1 as Boolean }
            // Input longer than the cap is ignored, and the state keeps its previous text.
            6   -> { val s = p1 as String; if (s.length <= 500) state.value = s }
            7   -> { val s = p1 as String; if (s.length <= 50) state.value = s }
            8   -> { state.value = (p1 as Float).toDouble() }
            // Draws the weight history as a line chart with a dot per record.
            9   -> {
                val scope = p1 as DrawScope
                val weights = state.value as List<WeightRecord>
                // minOf throws on an empty list, so this branch needs at least one record.
                val minKg = weights.minOf { it.kg }
                val maxKg = weights.maxOf { it.kg }
                var range = maxKg - minKg
                // The 0.5 floor keeps a flat series from dividing by zero.
                if (range < 0.5) range = 0.5
                val pad = 0.1f
                // With one record the divisor is coerced to 1, so the single point sits at x = 0.
                val itemW = scope.size.width / (weights.size - 1).coerceAtLeast(1)
                val points = weights.mapIndexed { i, wr ->
                    val x = i.toFloat() * itemW
                    val norm = ((wr.kg - minKg) / range).toFloat()
                    // The y axis grows downward, so the minimum lands at 90% of the height and the
                    // maximum at 10%. For example, with min 70, max 72 and range 2, a value of 71
                    // gives norm 0.5 and y = 0.5 × height.
                    val y = scope.size.height * (1f - pad - norm * (1f - 2 * pad))
                    Offset(x, y)
                }
                val path = Path().apply {
                    moveTo(points.first().x, points.first().y)
                    points.drop(1).forEach { lineTo(it.x, it.y) }
                }
                scope.drawPath(path, FoodColors.primary, style = Stroke(width = 2.5f, cap = StrokeCap.Round))
                points.forEach { scope.drawCircle(FoodColors.primary, 4f, center = it) }
            }
            // Keeps only the digits of the input, then passes them with 6 to the library call.
            10  -> {
                val s = p1 as String
                val digits = StringBuilder()
                for (ch in s) {
                    if (Character.isDigit(ch)) digits.append(ch)
                }
                // Only the first six digits are kept, so "a1b2c3d4e5f6g7" becomes "123456".
                state.value = digits.toString().take(6)
            }
            11  -> {
                val s = p1 as String
                val digits = StringBuilder()
                for (ch in s) {
                    if (Character.isDigit(ch)) digits.append(ch)
                }
                state.value = digits.toString().take(6)
            }
            12  -> { state.value = p1 as String }
            13  -> { state.value = p1 as String }
            14  -> { state.value = p1 as Boolean }
            15  -> { state.value = p1 as Double }
            16  -> { state.value = p1 as Boolean }
            17  -> { state.value = p1 as Double }
            18  -> { state.value = p1 as String }
            19  -> { state.value = p1 as String }
            20  -> { state.value = p1 as String }
            21  -> { state.value = p1 as String }
            22  -> { state.value = p1 as String }
            23  -> { state.value = p1 as String }
            24  -> { state.value = p1 as String }
            // The length is checked before uppercasing, so 21 or more characters leave the state
            // unchanged.
            25  -> { val s = p1 as String; if (s.length <= 20) state.value = s.uppercase() }
            else -> { state.value = p1 as Boolean }
        }
    }
}
