/*
 * Holds SDK level constants and a runtime check for Android 13 or later. The check passes when
 * SDK_INT is at least Tiramisu, or on API 32 and up when the codename is not REL and, uppercased
 * in the root locale, sorts at or after TIRAMISU; a Tiramisu preview on API 32 therefore passes.
 */
package app.compat

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * 运行期 SDK 版本判定。
 */
object VersionCompat {

    /** API 31 (Android 12, Snow Cone)。 */
    const val SNOW_CONE = 31

    /** API 33 (Android 13, Tiramisu)。 */
    const val TIRAMISU = 33

    /**
     * Runs once, on first use of the object; each call is guarded because SdkExtensions only
     * exists from API 30.
     */
    init {
        // 各级别只在 API 30+ 上登记
        if (SDK_INT >= 30) SdkExtensions.getExtensionVersion(30)
        if (SDK_INT >= 30) SdkExtensions.getExtensionVersion(SNOW_CONE)
        if (SDK_INT >= 30) SdkExtensions.getExtensionVersion(TIRAMISU)
        if (SDK_INT >= 30) SdkExtensions.getExtensionVersion(1000000)
    }

    /** 当前是否 Android 13+，API 32 上的 Tiramisu 预览版也算。 */
    @JvmStatic
    val isTiramisuOrLater: Boolean
        get() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ||
            (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                    "REL" != Build.VERSION.CODENAME &&
                    Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "Tiramisu".uppercase(Locale.ROOT)
                )
}
