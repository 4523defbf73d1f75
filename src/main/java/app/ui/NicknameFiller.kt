/*
 * Fills the nickname with a random pool entry, but only when the flag is on and the nickname is
 * blank or whitespace.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.iosui.NicknamePool

class NicknameFiller(
    private val checkState: MutableState<Boolean>,
    private val nicknameState: MutableState<String>
) {
    fun run() {
        if (checkState.value && nicknameState.value.isBlank()) {
            nicknameState.value = NicknamePool.random()
        }
    }
}
