/*
 * Wraps clearAllLocalData in a callable object that is bound to one Context.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.clearAllLocalData

/**
 * 隐私设置：清除全部本地数据。
 */
internal class ClearLocalDataAction2(private val context: Context) {
    suspend operator fun invoke() {
        clearAllLocalData(context)
    }
}
