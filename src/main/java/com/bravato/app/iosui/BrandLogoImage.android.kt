package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Fills the bounds the caller's modifier allows; with no offsets given, the gradient runs from
 * top-left to bottom-right.
 */
@Composable
fun BrandLogoImage(modifier: Modifier) {
  Box(
    modifier = modifier
      .fillMaxSize()
      .background(
        Brush.linearGradient(
          listOf(Color(0xFF00C389), Color(0xFF0A5C48)),
        ),
      ),
  )
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [BrandLogoImage] with the same arguments (the Java restart lambda's target). */
@Composable
fun brandLogoImageRestart(modifier: Modifier, changed: Int): Any {
    BrandLogoImage(modifier)
    return Unit
}
