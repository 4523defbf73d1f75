/*
 * Draws the icon for one exercise record: ActivityIcons picks the image from the entry's name, and
 * it is sized at 22 dp and tinted with the given color.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.ActivityIcons
import com.bravato.app.store.ExerciseStore

internal class ExerciseRecordIcon(
    private val rec: ExerciseStore.Entry,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // contentDescription is null, so no accessibility label is given.
        Icon(
            imageVector = ActivityIcons.iconForActivity(rec.name),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = color
        )
    }
}
