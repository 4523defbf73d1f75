/*
 * Gives four material3 composables, Text, Icon, Scaffold and NavigationBar, fixed JVM names
 * through @JvmName, so the Java content lambdas reach them through the MaterialJoins facade. Each
 * join adds no behaviour. It forwards every parameter positionally, in the callee's declared
 * order, so reordering any parameter list would send values to the wrong slots. Same-typed
 * neighbours, such as two Color or several TextUnit parameters, would still compile.
 */
@file:JvmName("MaterialJoins")

package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/*
 * Joins for the Java content lambdas of app.ui: they call material3's Text, Icon, Scaffold and
 * NavigationBar by their JVM names (Text-4IGK_g ... written with '_'), which Java cannot name.
 * Each join has the real function's parameters and defaults and calls it, so the trailing
 * Composer / changed / default arguments the Java passes fit (Java: MaterialJoins.Text__4IGK_g).
 */

@Composable
@JvmName("Text__4IGK_g")
fun JoinText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
)

/**
 * The tint default reads LocalContentColor.current where the join is composed. An icon called
 * without a tint therefore takes the colour provided by its enclosing container, for example the
 * content colour a Scaffold or NavigationBar sets.
 */
@Composable
@JvmName("Icon_ww6aTOc")
fun JoinIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

/**
 * The contentColor default is computed from whatever containerColor the caller passed, so a custom
 * container gets its theme pairing unless contentColor is also given. The content lambda receives
 * the Scaffold's inner padding and should apply it.
 */
@Composable
@JvmName("Scaffold_TvnljyQ")
fun JoinScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
    containerColor, contentColor, contentWindowInsets, content,
)

/**
 * The contentColor default goes through MaterialTheme.colorScheme.contentColorFor on the given
 * containerColor. Elevation and window insets fall back to NavigationBarDefaults. The content
 * lambda runs in RowScope, so items placed in it are laid out horizontally.
 */
@Composable
@JvmName("NavigationBar_HsRjFd4")
fun JoinNavigationBar(
    modifier: Modifier = Modifier,
    containerColor: Color = NavigationBarDefaults.containerColor,
    contentColor: Color = MaterialTheme.colorScheme.contentColorFor(containerColor),
    tonalElevation: Dp = NavigationBarDefaults.Elevation,
    windowInsets: WindowInsets = NavigationBarDefaults.windowInsets,
    content: @Composable RowScope.() -> Unit,
) = NavigationBar(modifier, containerColor, contentColor, tonalElevation, windowInsets, content)
