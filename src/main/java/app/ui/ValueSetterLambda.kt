/*
 * Acts as a callback whose caseIndex chooses how the argument is written into two states. Case 0
 * stores a UserProfile and sets the second state to true. Case 1 stores the layout width and
 * height as floats. Every other index stores a String and nulls the second state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.bravato.app.data.UserProfile

@Suppress("UNCHECKED_CAST")
class ValueSetterLambda<P, S>(
    val primaryState: MutableState<P>,
    val secondaryState: MutableState<S>,
    val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // A wrong argument type throws ClassCastException here. The casts to P and S are
                // unchecked, so a mismatched state type fails only when read.
                val cov = p1 as UserProfile
                primaryState.value = cov as P
                secondaryState.value = true as S
            }
            1 -> {
                val cov = p1 as LayoutCoordinates
                // Only record the size once the layout has non-zero dimensions
                if (cov.size.width > 0 && cov.size.height > 0) {
                    primaryState.value = cov.size.width.toFloat() as P
                    secondaryState.value = cov.size.height.toFloat() as S
                }
            }
            2 -> {
                val cov = p1 as String
                primaryState.value = cov as P
                secondaryState.value = null as S
            }
            else -> {
                val cov = p1 as String
                primaryState.value = cov as P
                secondaryState.value = null as S
            }
        }
    }
}
