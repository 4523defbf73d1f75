@file:JvmName("ReplaceGroups")

package app.ui

import androidx.compose.runtime.Composer

/**
 * The step between two remembered callbacks in the Java content lambdas (written there as the R8
 * outline `snapshots.a_2.m(composer, key)`): closes the current replace group, opens the next one
 * under [key] and returns its remembered value.
 */
fun next(composer: Composer, key: Int): Any? {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.rememberedValue()
}
