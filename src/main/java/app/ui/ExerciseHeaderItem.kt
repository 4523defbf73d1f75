/*
 * Draws the exercise header as a full-width GradientCard whose body is GradientCardContent, fed
 * the stored progress, profile and selected-cards state; the three invoke arguments are ignored.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.GradientCard

class ExerciseHeaderItem(
 private val progress: Double,
 private val profile: UserProfile,
 private val selectedCards: State<List<String>>
) : @Composable (Any?, Any?, Any?) -> Any {
 @Composable
 override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
  GradientCard(
   modifier = Modifier.fillMaxWidth(),
   content = { GradientCardContent(progress, profile, selectedCards) }
  )
  return Unit
 }
}
