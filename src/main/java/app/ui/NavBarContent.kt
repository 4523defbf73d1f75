/*
 * Builds four bottom navigation items in a RowScope, all driven by shared state: the selected tab
 * index, an optional pending screen and a list of per-tab screens. An item is selected only when
 * its index matches and no pending screen exists. Each click is handled by a HapticSelectAction
 * remembered for that index. Icons and labels come from cached composable lambdas wrapped as
 * slots.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember

/** 底栏四个导航项；有待处理页面（pendingState 非空）时不选中任何一项 */
@Suppress("UNCHECKED_CAST")
class NavBarContent(
    private val selectedTab: MutableIntState,
    private val pendingState: MutableState<ScreenState?>,
    private val tabCallbackState: MutableState<List<ScreenState?>>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Example: selectedTab 2 with pendingState holding a screen leaves all four items
        // unselected; clearing it selects the item for index 2 again.
        val firstSelected = selectedTab.intValue == 0 && pendingState.value == null
        // remember has no keys, so the action is built once per composition position and keeps the
        // state objects it captured on its first run.
        val firstOnClick = remember {
            HapticSelectAction(selectedTab, tabCallbackState, pendingState, 0)
        }
        // HapticSelectAction is passed as onClick through an unchecked cast to () -> Unit, which
        // the class-level suppression silences.
        scope.NavigationBarItem(selected = firstSelected,
            onClick = firstOnClick as () -> Unit,
            icon = slot(ComposeLambdaCache.cachedLambda2),
            label = slot(ComposeLambdaCache.cachedLambda3),
        )
        val secondSelected = selectedTab.intValue == 1 && pendingState.value == null
        val secondOnClick = remember {
            HapticSelectAction(selectedTab, tabCallbackState, pendingState, 1)
        }
        scope.NavigationBarItem(selected = secondSelected,
            onClick = secondOnClick as () -> Unit,
            icon = slot(ComposeLambdaCache.cachedLambda4),
            label = slot(ComposeLambdaCache.cachedLambda5),
        )
        val thirdSelected = selectedTab.intValue == 2 && pendingState.value == null
        val thirdOnClick = remember {
            HapticSelectAction(selectedTab, tabCallbackState, pendingState, 2)
        }
        scope.NavigationBarItem(selected = thirdSelected,
            onClick = thirdOnClick as () -> Unit,
            icon = slot(ComposeLambdaCache.cachedLambda6),
            label = slot(ComposeLambdaCache.cachedLambda7),
        )
        val fourthSelected = selectedTab.intValue == 3 && pendingState.value == null
        val fourthOnClick = remember {
            HapticSelectAction(selectedTab, tabCallbackState, pendingState, 3)
        }
        scope.NavigationBarItem(selected = fourthSelected,
            onClick = fourthOnClick as () -> Unit,
            icon = slot(ComposeLambdaCache.cachedLambda8),
            label = slot(ComposeLambdaCache.cachedLambda9),
        )
    }
}

/** A tab icon or label held as a Java ComposableLambda (ComposeLambdaCache), as a composable slot. */
private fun slot(lambda: ComposableLambda): @Composable () -> Unit = { lambda.invoke(currentComposer, 0) }
