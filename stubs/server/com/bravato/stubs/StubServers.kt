// Stand-in servers for tests and local runs: starts the app's backend stand-in, the GLM model
// stand-in it relays to, and the Open Food Facts / Open Products Facts stand-ins, all on this
// machine. In-process: `val s = StubServers.start()` (free ports), then point the app at
// s.backendUrl (AuthBaseUrlHolder.url) and s.offUrl / s.opfUrl, give the model's reply with
// s.setGlmReply(...), and call s.stop(). For a run: tools/run-stubs.sh (main below, fixed ports).
// Settings are system properties "stub.*" (see StubSettings).
package com.bravato.stubs

import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * The stand-ins' settings, read from system properties by [fromSystemProperties]:
 * stub.host (127.0.0.1); stub.backendPort 8787, stub.offPort 8788, stub.opfPort 8789, stub.glmPort
 * 8790 (fixed ports for runs; tests use 0 = any free port); stub.dataDir (stubs/server/data);
 * stub.barcodes (FILE, default <dataDir>/barcodes.json); stub.off / stub.opf (FILE, default
 * <dataDir>/openfoodfacts.json / openproductsfacts.json); stub.appConfig (FILE, default
 * <dataDir>/app-config.json) and single overrides stub.recognizeDailyLimit, stub.forceUpgrade,
 * stub.minVersion, stub.latestVersion, stub.updateNote; stub.memberDailyLimit (100);
 * stub.glmReply (FILE holding the model's reply content); stub.glmApiKey (key the GLM stand-in
 * asks for and the backend sends); stub.glmUrl (relay to another chat-completions URL instead);
 * stub.redeemCodes ("CODE:quota=10,CODE2:month,...") and stub.redeemCodesFile (FILE, one entry a
 * line, # comments); stub.unlimitedUsers (identities, comma-separated); stub.adminToken (enables
 * POST /api/admin/feedback/{id}/reply); stub.apkFile (FILE served at /dl/app-latest.apk);
 * stub.quiet (true: no request log).
 */
data class StubSettings(
    val host: String = "127.0.0.1",
    val backendPort: Int = 0,
    val offPort: Int = 0,
    val opfPort: Int = 0,
    val glmPort: Int = 0,
    val dataDir: File = File("stubs/server/data"),
    val barcodes: File? = null,
    val off: File? = null,
    val opf: File? = null,
    val appConfigFile: File? = null,
    val configOverrides: Map<String, String> = emptyMap(),
    val memberDailyLimit: Int = 100,
    val glmReplyFile: File? = null,
    val glmApiKey: String? = null,
    val glmUrl: String? = null,
    val redeemCodes: List<String> = emptyList(),
    val redeemCodesFile: File? = null,
    val unlimitedUsers: Set<String> = emptySet(),
    val adminToken: String? = null,
    val apkFile: File? = null,
    val quiet: Boolean = false,
) {
    fun barcodesFile() = barcodes ?: File(dataDir, "barcodes.json")
    fun offFile() = off ?: File(dataDir, "openfoodfacts.json")
    fun opfFile() = opf ?: File(dataDir, "openproductsfacts.json")

    /** The app config file, then the single overrides. */
    fun appConfig(): AppConfig {
        val base = AppConfig.fromJson(
            readJsonFile(appConfigFile ?: File(dataDir, "app-config.json")) as? kotlinx.serialization.json.JsonObject
                ?: error("app config file is not a JSON object")
        )
        val o = configOverrides
        return base.copy(
            recognizeDailyLimit = o["recognizeDailyLimit"]?.toInt() ?: base.recognizeDailyLimit,
            forceUpgrade = o["forceUpgrade"]?.toBooleanStrict() ?: base.forceUpgrade,
            minVersion = o["minVersion"] ?: base.minVersion,
            latestVersion = o["latestVersion"] ?: base.latestVersion,
            updateNote = o["updateNote"] ?: base.updateNote,
        )
    }

    /** Redeem code entries from the setting and the file. */
    fun redeemCodeEntries(): List<String> {
        val fromFile = redeemCodesFile?.let { f ->
            require(f.isFile) { "redeem codes file not found: ${f.absolutePath}" }
            f.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
        }.orEmpty()
        return redeemCodes + fromFile
    }

    companion object {
        /** Settings from "stub.*" system properties; ports default to the fixed run ports when [fixedPorts]. */
        fun fromSystemProperties(fixedPorts: Boolean): StubSettings {
            fun port(name: String, fixed: Int) = setting(name)?.toInt() ?: if (fixedPorts) fixed else 0
            fun file(name: String) = setting(name)?.let(::File)
            val dataDir = file("dataDir") ?: File("stubs/server/data")
            return StubSettings(
                host = setting("host") ?: "127.0.0.1",
                backendPort = port("backendPort", 8787),
                offPort = port("offPort", 8788),
                opfPort = port("opfPort", 8789),
                glmPort = port("glmPort", 8790),
                dataDir = dataDir,
                barcodes = file("barcodes"),
                off = file("off"),
                opf = file("opf"),
                appConfigFile = file("appConfig"),
                configOverrides = listOf("recognizeDailyLimit", "forceUpgrade", "minVersion", "latestVersion", "updateNote")
                    .mapNotNull { k -> System.getProperty("stub.$k")?.let { k to it } }.toMap(),
                memberDailyLimit = setting("memberDailyLimit")?.toInt() ?: 100,
                glmReplyFile = file("glmReply"),
                glmApiKey = setting("glmApiKey"),
                glmUrl = setting("glmUrl"),
                redeemCodes = setting("redeemCodes")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
                redeemCodesFile = file("redeemCodesFile"),
                unlimitedUsers = setting("unlimitedUsers")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet().orEmpty(),
                adminToken = setting("adminToken"),
                apkFile = file("apkFile"),
                quiet = setting("quiet")?.toBoolean() ?: false,
            )
        }
    }
}

class StubServers private constructor(
    val backend: BackendStub,
    val glm: GlmStub,
    val off: OpenFoodFactsStub,
    val opf: OpenFoodFactsStub,
) {
    /** The app's backend base URL setting (AuthBaseUrlHolder.url), e.g. http://127.0.0.1:8787/api. */
    val backendUrl: String get() = backend.baseUrl

    /** Stands for https://world.openfoodfacts.org (the app appends /api/v2/product/{code}.json). */
    val offUrl: String get() = off.origin

    /** Stands for https://world.openproductsfacts.org. */
    val opfUrl: String get() = opf.origin

    /** The GLM stand-in's chat-completions URL (for a direct, non-relay GlmConfig base URL). */
    val glmUrl: String get() = glm.url

    /** Sets the model's reply content for every following chat request (null: fall back to the file). */
    fun setGlmReply(content: String?) = glm.setReply(content)

    /** Takes the model's reply content from [file], read on each request. */
    fun setGlmReplyFile(file: File?) = glm.setReplyFile(file)

    fun stop() {
        backend.stop(); glm.stop(); off.stop(); opf.stop()
    }

    companion object {
        /** Starts all stand-ins in this JVM; with the default settings on free ports. */
        @JvmStatic
        @JvmOverloads
        fun start(settings: StubSettings = StubSettings.fromSystemProperties(fixedPorts = false)): StubServers {
            // Each server holds its port from construction; if a later one fails (a missing data
            // file, a port in use), the earlier ones are stopped again.
            val made = mutableListOf<StubServer>()
            fun <T : StubServer> make(f: () -> T): T = f().also { made += it }
            try {
                val glm = make { GlmStub(settings.host, settings.glmPort, settings.quiet, settings.glmApiKey) }
                glm.setReplyFile(settings.glmReplyFile)
                val off = make { OpenFoodFactsStub("off", settings.host, settings.offPort, settings.quiet, settings.offFile()) }
                val opf = make { OpenFoodFactsStub("opf", settings.host, settings.opfPort, settings.quiet, settings.opfFile()) }
                val backend = make { BackendStub(settings.host, settings.backendPort, settings) { settings.glmUrl ?: glm.url } }
                made.forEach { it.start() }
                return StubServers(backend, glm, off, opf)
            } catch (e: Throwable) {
                made.forEach { runCatching { it.stop() } }
                throw e
            }
        }

        /** The run command's entry point: fixed ports, prints the URLs, runs until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(StubSettings.fromSystemProperties(fixedPorts = true))
            println("Stand-in servers are running (Ctrl-C stops them):")
            println("  backend base URL (AuthBaseUrlHolder.url): ${s.backendUrl}")
            println("  backend site (version.json):             ${s.backend.origin}/version.json")
            println("  Open Food Facts:                         ${s.offUrl}")
            println("  Open Products Facts:                     ${s.opfUrl}")
            println("  GLM chat completions:                    ${s.glmUrl}")
            val done = CountDownLatch(1)
            Runtime.getRuntime().addShutdownHook(Thread { s.stop(); done.countDown() })
            done.await()
        }
    }
}
