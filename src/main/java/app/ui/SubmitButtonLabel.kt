/*
 * Returns button-row content whose text switches to the submitting label while the state is true;
 * reading the state makes it recompose.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private fun SubmitButtonLabel(isSubmittingState: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(if (isSubmittingState.value) "提交中…" else "提交")
}
