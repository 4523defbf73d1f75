/*
 * Draws a page's large title: bold 34 sp near-black text padded 24 dp at the sides and 8 dp above
 * and below, with an optional smaller grey subtitle beneath. A second entry point draws the same
 * title from the same title and subtitle and ignores its two integer arguments.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LargeTitle(title: String, subtitle: String? = null) {
    Column(
        Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(title, color = Color(0xFF101816), fontSize = 34.sp, fontWeight = FontWeight.Bold)
        // When subtitle is null the column holds only the title, with no second line.
        if (subtitle != null) {
            Text(subtitle, color = IOSSecondaryLabel, fontSize = 14.sp)
        }
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [LargeTitle] with the same arguments (the Java restart lambda's target). */
@Composable
fun recomposeLargeTitle(title: String, subtitle: String?, changed: Int, defaults: Int): Any {
    LargeTitle(title, subtitle)
    return Unit
}
