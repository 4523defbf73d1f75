package app.result

import androidx.compose.animation.animateContentSize
import androidx.compose.ui.Modifier

/** Card style for a card whose content changes size (the history calendar: 5 or 6 week rows): the height animates. */
fun cardModifier(modifier: Modifier): Modifier = modifier.animateContentSize()
