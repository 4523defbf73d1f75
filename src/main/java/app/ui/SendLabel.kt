package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The feedback submit button's label: PillButtonLabel with SubmitButtonLabel's texts. */
@Composable
fun RowScope.SendLabel(sending: Boolean) = PillButtonLabel(sending, if (sending) "提交中…" else "提交")
