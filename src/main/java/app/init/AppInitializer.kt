/*
 * Gathers several unrelated roles in one class, and the constructor's kind steers some of them. As
 * a JCA engine wrapper it creates Cipher, KeyFactory, Mac or Signature objects. As a provider it
 * builds a datatransport SchedulerConfig whose clock is another instance of this class. As a
 * DynamiteModule version policy it picks a remote or local module version. The companion object
 * keeps a lazily created singleton, helpers that build ByteString values, and initFusionAuth,
 * which runs a fixed startup sequence: logging flag, auth proxy, optional UMConfigure setup,
 * monitor posts and local JSON seeding.
 */
package app.init

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import app.monitor.MonitorManager
import app.monitor.MonitorUploadTask
import app.monitor.UploadBuffer
import app.result.FusionLog
import app.result.LocalJsonStore
import arrays.ByteArrays
import bytes.BoundsCheck
import bytes.ByteString
import com.alicom.fusion.auth.FusionAuthProxy
import com.alicom.fusion.auth.logger.FusionMonitorStruct
import com.bravato.app.App
import com.umeng.commonsdk.UMConfigure
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.dynamite.DynamiteModule
import com.google.crypto.tink.subtle.EngineWrapper
import com.umeng.umzid.ZIDManager
import fusion.FusionConfig
import hex.HexDigits
import java.io.File
import java.io.Serializable
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Arrays
import java.util.Collections
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import localjson.LocalJsonCache
import storage.Storage
import sync.AutoSyncAction

open class AppInitializer(@JvmField val kind: Int) : AutoSyncAction, javax.inject.Provider<Any>, Clock, EngineWrapper<Any>, MenuPresenter.Callback, Storage, DynamiteModule.VersionPolicy {

    public override fun put(i: Int, obj: Serializable?) {
    }

    public override fun onCloseMenu(msg: MenuBuilder, rootWindowConsumed: Boolean) {
    }

    // The kind chosen at construction decides which JCA engine is created.
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    public override fun getInstance(s: String?, provider: Provider?): Any {
        // Kind 3 gives Cipher, 4 KeyFactory and 5 Mac; every other kind, including the 0 used by
        // getInstance(), gives Signature. A null provider falls back to the engine's own search
        // over installed providers.
        when (kind) {
            3 -> return if (provider == null) Cipher.getInstance(s) else Cipher.getInstance(s, provider)
            4 -> return if (provider == null) KeyFactory.getInstance(s) else KeyFactory.getInstance(s, provider)
            5 -> return if (provider == null) Mac.getInstance(s) else Mac.getInstance(s, provider)
            else -> return if (provider == null) Signature.getInstance(s) else Signature.getInstance(s, provider)
        }
    }

    public override fun clear() {
    }

    /**
     * Wall-clock milliseconds since the epoch. get() sets an AppInitializer(12) as the
     * SchedulerConfig clock, so scheduling reads this time.
     */
    public override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    // Prefers the remote module version; falls back to the local one.
    public override fun selectModule(p: Context, eUrl: String, listener: DynamiteModule.VersionPolicy.IVersions): DynamiteModule.VersionPolicy.SelectionResult {
        // Selection 1 marks the remote module and -1 the local one; when both versions are 0 the
        // selection keeps its constructed value. Example: remote 0 and local 7 give localVersion 7
        // and selection -1.
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.remoteVersion = listener.zzb(p, eUrl, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
            return result
        }
        result.localVersion = listener.zza(p, eUrl)
        if (result.localVersion != 0) {
            result.selection = -1
        }
        return result
    }

    /**
     * Builds one entry per Priority. DEFAULT has a delta of 30 000 ms, HIGHEST 1 000 ms and
     * VERY_LOW 86 400 000 ms (one day); all three allow at most one day of delay.
     */
    public override fun get(): Any {
        val clock = AppInitializer(12)
        val map = HashMap<Priority, SchedulerConfig.ConfigValue>()
        val defaultPriority = Priority.DEFAULT
        val flags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        map.put(defaultPriority, SchedulerConfig.ConfigValue.builder().setDelta(30000L).setMaxAllowedDelay(86400000L).setFlags(flags).build())
        val highestPriority = Priority.HIGHEST
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        map.put(highestPriority, SchedulerConfig.ConfigValue.builder().setDelta(1000L).setMaxAllowedDelay(86400000L).setFlags(flags).build())
        val veryLowPriority = Priority.VERY_LOW
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW is the only entry with flags, needing an unmetered network and an idle device;
        // the other entries share the empty set.
        val veryLowFlagArray = arrayOf(SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE)
        val veryLowFlags: Set<SchedulerConfig.Flag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*veryLowFlagArray)))
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        map.put(veryLowPriority, SchedulerConfig.ConfigValue.builder().setDelta(86400000L).setMaxAllowedDelay(86400000L).setFlags(veryLowFlags).build())
        // Every Priority constant needs an entry; a new enum value left out here makes this
        // throw at runtime.
        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        // Folds each map entry into a single builder through addConfig, so the built config holds
        // exactly the entries put above, with the clock created first.
        return map.entries.fold(SchedulerConfig.builder().setClock(clock)) { b, e -> b.addConfig(e.key, e.value) }.build()
    }

    public override fun putAll(widget: Map<*, *>?) {
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, s: String): Array<android.content.pm.Signature>? {
        // 64 is PackageManager.GET_SIGNATURES, so the PackageInfo carries the signing
        // certificates; an unknown package name throws NameNotFoundException.
        return manager.getPackageInfo(s, 64).signatures
    }

    /**
     * Returning false reports the submenu as not handled here.
     */
    public override fun onOpenSubMenu(msg: MenuBuilder): Boolean {
        return false
    }

    public override fun getAll(): Map<*, *>? {
        return null
    }

    companion object {
        /**
         * Volatile so that the double-checked locking in getInstance() hands other threads a fully
         * constructed object.
         */
        @Volatile
        @JvmField
        var instance: AppInitializer? = null

        @JvmField
        var sharedInstance: AppInitializer? = null

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: " + s)
            }
            // Each output byte comes from two characters, the first digit shifted left four bits
            // plus the second. For example, "1f" gives 16 + 15 = 31, and "ff" gives 255, stored as
            // the signed byte -1.
            val size = s.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val offset = index * 2
                val high = HexDigits.decodeHexDigit(s[offset]) shl 4
                bytes[index] = (HexDigits.decodeHexDigit(s[offset + 1]) + high).toByte()
            }
            return ByteString(bytes)
        }

        @JvmStatic
        fun fromEncodedUtf8(value: String): ByteString {
            val bytes = value.toByteArray(Charsets.UTF_8)
            val result = ByteString(bytes)
            // Keeps the source string on the result next to its UTF-8 bytes, so the text form is
            // already set.
            result.utf8 = value
            return result
        }

        @JvmStatic
        fun getInstance(): AppInitializer? {
            // The check runs once without the lock and again inside it, so only one thread creates
            // the kind-0 instance.
            if (instance == null) {
                synchronized(AppInitializer::class.java) {
                    if (instance == null) {
                        instance = AppInitializer(0)
                    }
                }
            }
            return instance
        }

        /**
         * proxy.a is set first because the later steps read the context from it. The two
         * MonitorUploadTask posts bracket the rest of the work: argument 0 is posted before the
         * report and argument 1 at the very end.
         */
        @JvmStatic
        fun initFusionAuth(app: App) {
            var debuggable: Boolean
            try {
                // Logging is on only for debuggable builds; any exception while reading the flags
                // leaves it off.
                if ((app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    debuggable = true
                } else {
                    debuggable = false
                }
            } catch (e: Exception) {
                debuggable = false
            }
            FusionLog.enabled = debuggable
            val proxy = FusionAuthProxy()
            proxy.a = app
            // Waits until the fusion configuration is ready.
            while (!FusionConfig.getInstance().initialized) {}
            FusionConfig.getInstance().configKey = ""
            var umengAvailable = false
            // umengAvailable becomes true only when reading UMConfigure.umDebugLog does not throw
            // ClassNotFoundException. The result is stored in FusionAuthProxy.d and later becomes
            // the monitor record's success field.
            try {
                val umDebugLog = UMConfigure.umDebugLog
                umengAvailable = true
            } catch (e: ClassNotFoundException) {
            }
            FusionAuthProxy.d = umengAvailable
            // UMConfigure is set up only when it is available and FusionAuthProxy.b is set;
            // preInit runs before init, and both use the channel held in FusionAuthProxy.c.
            if (umengAvailable && FusionAuthProxy.b) {
                val context = proxy.a
                val channel = FusionAuthProxy.c
                UMConfigure.setDomain("https://ulogs-dypns.alysm.cn")
                ZIDManager.configureDomain(context, "https://utoken-dypns.alysm.cn")
                UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", channel)
                UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, 1, null)
            }
            val useSdkUmeng = FusionAuthProxy.b
            FusionLog.log()
            val monitor = MonitorManager.getInstance(proxy.a)
            val buffer = monitor.uploader as UploadBuffer
            (buffer.handler as Handler).post(MonitorUploadTask(buffer, 0))
            // A single monitor record carries the start time, the availability flag,
            // FusionAuthProxy.b and the channel, tagged with the init-end action.
            val struct = FusionMonitorStruct()
            struct.setStartTime(System.currentTimeMillis())
            struct.setSuccess(FusionAuthProxy.d)
            struct.setUseSDKSupplyUMSDK(FusionAuthProxy.b)
            struct.setChannel(FusionAuthProxy.c)
            struct.setAction("fusion.authumeng.init.end")
            monitor.report(struct)
            val appContext = proxy.a
            val separator: String = File.separator
            val file = File(appContext.filesDir.absolutePath + separator + "localJson" + separator
                    + FusionConfig.getInstance().configKey)
            // When the localJson folder for the config key is missing or empty, it is created and
            // seeded. Each of five fixed IDs is saved with LocalJsonStore and then loaded by
            // LocalJsonCache under the key configKey + "_" + ID.
            if (!file.exists() || file.listFiles().size == 0) {
                file.mkdirs()
                LocalJsonStore.save(appContext, FusionConfig.getInstance().configKey, "100001")
                LocalJsonCache.load(appContext, FusionConfig.getInstance().configKey + "_100001")
                LocalJsonStore.save(appContext, FusionConfig.getInstance().configKey, "100002")
                LocalJsonCache.load(appContext, FusionConfig.getInstance().configKey + "_100002")
                LocalJsonStore.save(appContext, FusionConfig.getInstance().configKey, "100003")
                LocalJsonCache.load(appContext, FusionConfig.getInstance().configKey + "_100003")
                LocalJsonStore.save(appContext, FusionConfig.getInstance().configKey, "100004")
                LocalJsonCache.load(appContext, FusionConfig.getInstance().configKey + "_100004")
                LocalJsonStore.save(appContext, FusionConfig.getInstance().configKey, "100005")
                LocalJsonCache.load(appContext, FusionConfig.getInstance().configKey + "_100005")
            }
            val directory = File(appContext.filesDir.absolutePath + separator + "localJson" + separator
                    + FusionConfig.getInstance().configKey + separator)
            if (!directory.exists()) {
                LocalJsonStore.save(appContext, FusionConfig.getInstance().configKey, "")
            }
            if (directory.exists()) {
                val length = directory.length()
                val sign = if (length < 0L) -1 else if (length == 0L) 0 else 1
            }
            val endBuffer = monitor.uploader as UploadBuffer
            (endBuffer.handler as Handler).post(MonitorUploadTask(endBuffer, 1))
        }

        // -1234567890 stands for "use the whole array".
        @JvmStatic
        fun fromBytes(byteCount: Int, bytes: ByteArray): ByteString {
            var count = byteCount
            if (count == -1234567890) {
                count = bytes.size
            }
            // With the sentinel, an 8-byte array gives count 8. The range 0 to count is checked
            // against the array size before ByteArrays.copyRange builds the bytes for the result.
            BoundsCheck.checkRange(bytes.size, 0, count)
            return ByteString(ByteArrays.copyRange(count, bytes))
        }
    }
}
