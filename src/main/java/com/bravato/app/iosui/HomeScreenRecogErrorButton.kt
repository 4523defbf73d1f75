/*
 * Renders a semibold button in the primary colour. Tapping it sets the recognition-error state
 * passed in to null.
 */
package com.bravato.app.iosui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RecogErrorButton(recogError: MutableState<String?>) {
    TextButton(onClick = { recogError.value = null }) { Text("好的", color = FoodColors.primary, fontWeight = FontWeight.SemiBold) }
}
