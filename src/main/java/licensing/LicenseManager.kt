package licensing

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import platform.AppPlatform
import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.util.Scanner
import java.util.UUID
import kotlin.math.min

/**
 * All state lives in files under storageDir plus one preferences node. Both seals are keyed by the
 * hardware ID, so anything that changes that ID makes the licence cache read as tampered and
 * resets first_seen to 0.
 */
object LicenseManager {

    // App version is read at runtime from version.txt; BUILD_VERSION is the
    // fallback only if that file is absent.
    private const val BUILD_VERSION = "1.9.8"
    /**
     * Resolved once per process on first use; later edits to version.txt are not seen until
     * restart.
     */
    private val APP_VERSION: String by lazy { readInstalledVersion() ?: BUILD_VERSION }

    // Hosts are tried in order; apiBase follows whichever host last answered. The system property
    // "license.hosts" (comma-separated) replaces the list.
    private val API_HOSTS = System.getProperty("license.hosts")?.split(',')?.map { it.trim() } ?: listOf(
        "https://api.horoscope-app.example",
        "https://horoscope-app.example",
        "http://203.0.113.10:8050",
    )
    /** Every request goes to the https hosts, so apiBase only ever moves to one of them. */
    @Volatile var apiBase: String = API_HOSTS.first()
        private set

    // Credentials, licence handshakes and update checks are only ever sent to the https hosts.
    private val TLS_HOSTS = API_HOSTS.filter { it.startsWith("https://") }

    /**
     * ignoreUnknownKeys lets the server add fields without breaking decoding; encodeDefaults sends
     * every request field, including defaulted ones.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    /**
     * These limits apply per attempt, so a loop over three unreachable hosts can take about 18 s
     * before giving up.
     */
    private val httpClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(json) }
        install(HttpTimeout) {
            requestTimeoutMillis = 6000
            connectTimeoutMillis = 4000
            socketTimeoutMillis = 6000
        }
    }

    val installedVersion: String get() = APP_VERSION

    /**
     * Non-numeric segments become 0, so "2.0-beta" compares as [2, 0].
     */
    private fun versionParts(v: String): List<Int> =
        v.trim().split(".").map { it.toIntOrNull() ?: 0 }

    /** True when [latest] is a higher version than the installed [APP_VERSION]. */
    fun isNewer(latest: String): Boolean {
        val a = versionParts(latest)
        val b = versionParts(APP_VERSION)
        // Missing segments count as 0: "1.9" equals "1.9.0" (false), and "1.10" beats "1.9.8"
        // because 10 > 9.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    /**
     * Lightweight update check — hits the version endpoint on each https host in
     * failover order; returns the first answer, or null on any failure.
     */
    suspend fun fetchVersionInfo(): VersionInfo? {
        // A non-2xx reply or any exception, including a body that fails to decode, moves on to the
        // next host.
        for (base in TLS_HOSTS) {
            try {
                val resp = httpClient.get("$base/api/v1/version") {
                    parameter("app_version", APP_VERSION)
                }
                if (resp.status.isSuccess()) {
                    apiBase = base // hot-swap to whichever host actually answered
                    return resp.body<VersionInfo>()
                }
            } catch (_: Exception) {
                // fall through to the next host
            }
        }
        return null
    }

    fun storageDir(): File = storageDir

    private val storageDir: File get() = AppPlatform.getStorageDir("DalmeNo")

    private fun readInstalledVersion(): String? {
        val candidates = listOfNotNull(
            // JVM desktop: the installed copy sits next to the app under user.dir.
            System.getProperty("user.dir")?.let { File(it, "version.txt") },
            // Windows installer default path.
            System.getenv("LOCALAPPDATA")?.let { File(File(it, "TamilHoroscopeApp"), "version.txt") },
        )
        for (f in candidates) {
            try {
                if (f.isFile) {
                    val v = f.readText().trim()
                    // Accepts two to four numeric parts, so "2" or "2.0-rc" is rejected and the
                    // next candidate is tried.
                    if (v.matches(Regex("\\d+(\\.\\d+){1,3}"))) return v
                }
            } catch (_: Exception) { /* unreadable — try next */ }
        }
        return null
    }

    private val hwidFile: File get() = File(storageDir, "system_id.dat")
    private val cacheFile: File get() = File(storageDir, "license_state.json")
    private val sessionFile: File get() = File(storageDir, "user_session.json")

    // ─── Hardware ID ────────────────────────────────────────────────────────
    fun getHardwareId(): String {
        // A written ID is "JS-HW-" plus 16 hex chars (22 chars), so shorter content is treated as
        // absent and regenerated.
        if (hwidFile.exists()) {
            val saved = hwidFile.readText().trim()
            if (saved.length >= 8) return saved
        }

        var rawId = ""
        val isAndroid = AppPlatform.isAndroid

        if (isAndroid) {
            rawId = AppPlatform.deviceIdProvider?.invoke() ?: ""
        } else {
            try {
                val pUuid = ProcessBuilder("powershell", "-NoProfile", "-Command", "(Get-CimInstance Win32_ComputerSystemProduct).UUID").start()
                // Only the first output line is used.
                val sUuid = Scanner(pUuid.inputStream).use { if (it.hasNextLine()) it.nextLine().trim() else "" }
                pUuid.waitFor()

                val pCpu = ProcessBuilder("powershell", "-NoProfile", "-Command", "(Get-CimInstance Win32_Processor).ProcessorId").start()
                val sCpu = Scanner(pCpu.inputStream).use { if (it.hasNextLine()) it.nextLine().trim() else "" }
                pCpu.waitFor()

                // If both queries print nothing, this is "-", which the check below catches.
                rawId = "$sUuid-$sCpu"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Fallback to machine names plus a random suffix if the WMI rawId is empty or failed
        if (rawId.isBlank() || rawId == "-" || rawId == "User-PC-") {
            val user = System.getProperty("user.name", "User")
            val host = System.getenv("COMPUTERNAME") ?: "Device"
            rawId = "$user-$host-${UUID.randomUUID().toString().take(8)}"
        }

        val md = MessageDigest.getInstance("SHA-256")
        val hash = md.digest(rawId.toByteArray())
        // 8 of the 32 digest bytes give 16 uppercase hex chars.
        val hex = hash.take(8).joinToString("") { "%02X".format(it) }
        val finalHwid = "JS-HW-$hex"

        try { hwidFile.writeText(finalHwid) } catch (e: Exception) { e.printStackTrace() }

        return finalHwid
    }

    // ─── Session & User Management ──────────────────────────────────────────
    fun loadUserSession(): UserSessionData? {
        return try {
            if (sessionFile.exists()) {
                val text = sessionFile.readText().trim()
                // An empty file gives null, and a decode failure is caught below and also gives
                // null.
                if (text.isNotEmpty()) json.decodeFromString(UserSessionData.serializer(), text) else null
            } else null
        } catch (_: Exception) { null }
    }

    fun saveUserSession(session: UserSessionData) {
        try { sessionFile.writeText(json.encodeToString(UserSessionData.serializer(), session)) } catch (e: Exception) { e.printStackTrace() }
    }

    fun clearUserSession() {
        try { if (sessionFile.exists()) sessionFile.delete() } catch (e: Exception) { e.printStackTrace() }
    }

    fun getCurrentUser(): UserProfile? {
        return loadUserSession()?.user
    }

    // ─── Authentication APIs ────────────────────────────────────────────────
    suspend fun registerUser(fullName: String, phone: String, password: String, city: String = "", email: String = ""): Result<AuthResponse> {
        val hardwareId = getHardwareId()
        // The password is trimmed, so surrounding spaces never reach the server. loginUser trims
        // the same way, keeping both sides consistent.
        val request = RegisterRequest(fullName.trim(), phone.trim(), password.trim(), email.trim(), city.trim(), hardwareId, APP_VERSION)
        var lastError = "பதிவு செய்ய இயலவில்லை. இணைய இணைப்பை சரிபார்க்கவும்."

        for (base in TLS_HOSTS) {
            try {
                val resp = httpClient.post("$base/api/v1/auth/register") {
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }
                // A non-2xx reply tries the next host. A 2xx reply with success=false returns at
                // once without trying the others.
                if (!resp.status.isSuccess()) {
                    lastError = try {
                        val body = resp.body<AuthResponse>()
                        body.message
                    } catch (e: Exception) {
                        "செர்வர் பிழை: HTTP ${resp.status.value}"
                    }
                    continue
                }

                val authResp = resp.body<AuthResponse>()
                val token = authResp.token
                val user = authResp.user

                if (authResp.success && token != null && user != null) {
                    saveUserSession(UserSessionData(token, user, System.currentTimeMillis()))
                    return Result.success(authResp)
                } else {
                    return Result.failure(Exception(authResp.message))
                }
            } catch (e: Exception) {
                // Catches network errors and body-decode failures alike; the message of the last
                // failing host is what gets reported.
                lastError = e.message ?: lastError
            }
        }
        return Result.failure(Exception(lastError))
    }

    suspend fun loginUser(phoneOrEmail: String, password: String): Result<AuthResponse> {
        val hardwareId = getHardwareId()
        val request = LoginRequest(phoneOrEmail.trim(), password.trim(), hardwareId, APP_VERSION)
        var lastError = "உள்நுழைய இயலவில்லை. இணைய இணைப்பை சரிபார்க்கவும்."

        for (base in TLS_HOSTS) {
            try {
                val resp = httpClient.post("$base/api/v1/auth/login") {
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }
                if (!resp.status.isSuccess()) {
                    lastError = try {
                        val body = resp.body<AuthResponse>()
                        body.message
                    } catch (e: Exception) {
                        "செர்வர் பிழை: HTTP ${resp.status.value}"
                    }
                    continue
                }

                val authResp = resp.body<AuthResponse>()
                val token = authResp.token
                val user = authResp.user

                if (authResp.success && token != null && user != null) {
                    saveUserSession(UserSessionData(token, user, System.currentTimeMillis()))
                    return Result.success(authResp)
                } else {
                    return Result.failure(Exception(authResp.message))
                }
            } catch (e: Exception) {
                lastError = e.message ?: lastError
            }
        }
        return Result.failure(Exception(lastError))
    }

    // ─── Licence Handshake & Cache ──────────────────────────────────────────
    private const val OFFLINE_TRIAL_DAYS = 15
    private const val SEAL_PREFIX = "#seal:"

    // Tamper seal: the licence cache must not be forgeable by editing
    // license_state.json (e.g. stretching daysLeft). Every cache write is bound
    // to HMAC-SHA256(body, k) with k = SHA-256 over this domain string + the
    // device HWID, derived at runtime.
    private fun seal(text: String): String {
        // Calls getHardwareId on every seal, which may run the hardware queries if hwidFile is
        // missing.
        val k = MessageDigest.getInstance("SHA-256")
            .digest("DalmeNo|licence-cache|v1|${getHardwareId()}".toByteArray())
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
            .apply { init(javax.crypto.spec.SecretKeySpec(k, "HmacSHA256")) }
        // Produces 64 lowercase hex chars. sealOk compares the bytes exactly, so an uppercase tag
        // fails.
        return mac.doFinal(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    // Constant-time tag compare (MessageDigest.isEqual) on the seal check.
    private fun sealOk(text: String, sig: String): Boolean =
        MessageDigest.isEqual(seal(text).toByteArray(), sig.toByteArray())

    private class CacheRead(val cache: LocalLicenseCache?, val tampered: Boolean)

    private fun readCache(): CacheRead {
        if (!cacheFile.exists()) return CacheRead(null, false)
        return try {
            val raw = cacheFile.readText().trim()
            // On-disk layout is "<json>\n#seal:<hex>". lastIndexOf finds the final seal line, and
            // compact JSON holds no newline.
            val idx = raw.lastIndexOf("\n$SEAL_PREFIX")
            if (idx >= 0) {
                val body = raw.substring(0, idx)
                val sig = raw.substring(idx + 1 + SEAL_PREFIX.length).trim()
                if (sealOk(body, sig)) {
                    CacheRead(json.decodeFromString(LocalLicenseCache.serializer(), body), false)
                } else {
                    CacheRead(null, true)            // seal present but forged/edited
                }
            } else {
                // Legacy unsealed cache. Clamp days_left to the local first-use
                // trial clock so a stale cache can't extend trial time.
                val legacy = json.decodeFromString(LocalLicenseCache.serializer(), raw)
                if (legacy.status == "ACTIVE") {
                    // Unsigned ACTIVE claims are never trusted: treated as
                    // "re-verify needed".
                    CacheRead(null, true)
                } else {
                    val now = System.currentTimeMillis()
                    // Example: first seen 4.5 days ago gives 15 - 4 = 11, clamped to 0..15.
                    val clock = (OFFLINE_TRIAL_DAYS -
                        ((now - firstSeenMillis(now)) / 86_400_000L).toInt())
                        .coerceIn(0, OFFLINE_TRIAL_DAYS)
                    // The clamped copy is returned only and never written back, and
                    // lastVerifiedMillis = now means resolveOffline counts no elapsed days for it.
                    CacheRead(
                        legacy.copy(
                            daysLeft = min(legacy.daysLeft, clock),
                            lastVerifiedMillis = now,
                        ),
                        false,
                    )
                }
            }
        } catch (e: Exception) {
            // Parse errors are reported as tampered, so checkLicense shows the re-verify lock
            // rather than a fresh trial.
            CacheRead(null, true)                    // corrupt cache is not trusted
        }
    }

    /**
     * Absent, forged and corrupt caches all come back as null here, because the tampered flag is
     * dropped.
     */
    fun loadCachedState(): LocalLicenseCache? = readCache().cache

    private fun saveCache(cache: LocalLicenseCache) {
        try {
            val body = json.encodeToString(LocalLicenseCache.serializer(), cache)
            cacheFile.writeText("$body\n$SEAL_PREFIX${seal(body)}")
        } catch (e: Exception) { e.printStackTrace() }
    }

    // Machine-local "first seen" anchor for the 15-day offline trial. Persisted in
    // the OS user preferences AND sealed there, so the trial survives cache deletion
    // but can't be backdated by poking the plain value (the seal must verify).
    private fun firstSeenMillis(now: Long): Long {
        return try {
            val prefs = java.util.prefs.Preferences.userRoot().node("DalmeNo")
            val raw = prefs.get("first_seen", null)
            // Neither epoch millis nor hex contains ':', so a well-formed value splits into
            // exactly two parts.
            val parts = raw?.split(":")   // [0] epoch millis, [1] seal(value)
            if (parts != null && parts.size == 2 && sealOk("first_seen=${parts[0]}", parts[1])) {
                // A future first-seen is capped at now, so it can never add days.
                parts[0].toLong().coerceAtMost(now)
            } else {
                // A missing value starts the trial now. A value that is present but fails the seal
                // is replaced with 0, which makes the trial read as ended.
                val fresh = if (raw == null) now else 0L
                prefs.put("first_seen", "$fresh:${seal("first_seen=$fresh")}")
                prefs.flush()
                fresh
            }
        } catch (e: Exception) {
            now // preferences unavailable → start the trial now
        }
    }

    suspend fun checkLicense(): HandshakeResponse {
        val hwid = getHardwareId()
        val userId = loadUserSession()?.user?.id
        // Any non-Android platform is reported as "Windows".
        val req = HandshakeRequest(hwid, APP_VERSION, if (AppPlatform.isAndroid) "Android" else "Windows", userId)
        var serverResp: HandshakeResponse? = null

        for (base in TLS_HOSTS) {
            try {
                val resp = httpClient.post("$base/api/v1/license/handshake") {
                    contentType(ContentType.Application.Json)
                    setBody(req)
                }
                if (resp.status.isSuccess()) {
                    // The first 2xx host wins. If no host answers with 2xx, the offline path below
                    // is used.
                    serverResp = resp.body<HandshakeResponse>()
                    apiBase = base // hot-swap to whichever host answered (failover)
                    break
                }
            } catch (_: Exception) {
                // try the next host, then fall back to the offline cache below
            }
        }

        val now = System.currentTimeMillis()
        if (serverResp != null) {
            val s = serverResp
            // Server is authoritative — mirror its answer into the local cache (with
            // the server timestamp as the offline anchor).
            saveCache(
                LocalLicenseCache(
                    hwid, s.status, s.days_left, now, s.server_time, s.license_key,
                    s.force_update, s.latest_version, s.download_url, s.support_phone,
                    s.announcement, s.license_expires_at, s.grace_days, s.offline_limit_days,
                    s.lock_reason, s.lock_message,
                )
            )
            // Sync user profile limits
            val session = loadUserSession()
            if (session != null) {
                // A null licence key from the server keeps the one already in the session.
                val updatedUser = session.user.copy(
                    status = s.status, days_left = s.days_left, license_key = s.license_key ?: session.user.license_key
                )
                saveUserSession(session.copy(user = updatedUser))
            }
            return s
        }

        // No network → resolve from the signed local cache. A forged/corrupt cache
        // is not trusted; we ask to re-verify instead of silently granting.
        val cached = readCache()
        // A readable cache is checked before the tampered flag, so the re-verify lock applies only
        // when no usable cache exists.
        if (cached.cache != null) return resolveOffline(cached.cache, now)
        if (cached.tampered) {
            return HandshakeResponse(
                status = "EXPIRED", days_left = 0,
                lock_reason = "licence_check_needed",
                lock_message = "லைசென்ஸ் விவரங்களைச் சரிபார்க்க இயலவில்லை. இணையத்துடன் இணைத்து \"மீண்டும் சரிபார்\" அழுத்தவும். (Your licence details couldn't be verified. Connect to the internet and check again.)",
                force_update = false,
            )
        }

        // No cache and no network: a local first-use trial, with the trial clock
        // anchored to a sealed machine-local first-seen.
        val firstSeen = firstSeenMillis(now)
        // Same clock as the legacy clamp: day 0 gives 15, day 15 or later gives 0 and EXPIRED.
        val daysLeft = (OFFLINE_TRIAL_DAYS -
            ((now - firstSeen) / 86_400_000L).toInt()).coerceIn(0, OFFLINE_TRIAL_DAYS)
        return HandshakeResponse(
            status = if (daysLeft > 0) "TRIAL" else "EXPIRED",
            days_left = daysLeft,
            lock_reason = if (daysLeft > 0) null else "trial_ended",
            force_update = false,
            latest_version = APP_VERSION,
            download_url = "https://horoscope-app.example",
            announcement = "முதல் முறை இலவச சோதனை வடிவம் (15 நாட்கள்).",
            support_phone = "+91 90000 00000",
        )
    }

    // Parse an ISO timestamp the server may send with or without an offset. With an
    // offset we get an absolute instant; without one it is read as UTC. Blank or
    // unparseable text gives null.
    private fun parseIsoMillis(text: String?): Long? {
        if (text.isNullOrBlank()) return null
        return try {
            java.time.OffsetDateTime.parse(text).toInstant().toEpochMilli()
        } catch (_: Exception) {
            try {
                java.time.LocalDateTime.parse(text).toInstant(java.time.ZoneOffset.UTC).toEpochMilli()
            } catch (_: Exception) { null }
        }
    }

    // ─── Offline (cache) resolution ─────────────────────────────────────────
    // Resolve the licence state entirely from the last signed handshake, advancing
    // the countdown by the number of days elapsed since the last online verification.
    // This enforces "reconnect within the offline limit" and "shut down once the
    // yearly licence or grace expires".
    private fun resolveOffline(cached: LocalLicenseCache, now: Long): HandshakeResponse {
        val day = 86_400_000L
        // Rewinding the PC clock more than an hour below the last-verified instant
        // voids the offline window — the user must get back online.
        if (now < cached.lastVerifiedMillis - 3_600_000L) {
            return HandshakeResponse(
                status = "EXPIRED", days_left = 0, lock_reason = "clock_changed",
                lock_message = "கணினி கடிகாரத்தில் மாற்றம் கண்டறியப்பட்டது. சரியான நேரத்தை அமைத்து, இணையத்தை இணைத்து மீண்டும் சரிபார்க்கவும். (The PC clock was changed. Fix it and connect to the internet.)",
                force_update = false,
                support_phone = cached.supportPhone,
            )
        }
        // Up to one hour of backwards clock is tolerated and counted as zero elapsed time.
        val elapsedMs = (now - cached.lastVerifiedMillis).coerceAtLeast(0)
        val elapsedDays = (elapsedMs / day).toInt()
        // Example: cached daysLeft 10, verified 3.5 days ago, gives 3 whole days elapsed and 7
        // left.
        val daysLeft = (cached.daysLeft - elapsedDays).coerceAtLeast(0)

        // Estimated server time: the last synced server instant plus the time
        // elapsed since the last verification, so the yearly expiry + grace can be
        // enforced even when offline.
        val anchored = parseIsoMillis(cached.lastServerIsoTime) ?: cached.lastVerifiedMillis
        val serverNow = anchored + elapsedMs
        val licenseExpiry = parseIsoMillis(cached.licenseExpiresAt)
        val licenseInvalid = licenseExpiry != null && serverNow >= licenseExpiry
        // With graceDays null the grace end equals the expiry, so inGrace can never be true.
        val graceEnd = licenseExpiry?.let { it + (cached.graceDays ?: 0) * day }
        val inGrace = licenseInvalid && graceEnd != null && serverNow < graceEnd

        // Strictly greater: being offline for exactly the limit is still allowed. With no limit
        // cached, this never trips.
        val overOfflineLimit = cached.offlineLimitDays != null &&
            elapsedMs > cached.offlineLimitDays.toLong() * day

        // A server BLOCKED status is authoritative and survives offline.
        val isBlocked = cached.status == "BLOCKED"
        val updatesEnded = cached.status == "EXPIRED" && cached.lockReason == "updates_ended"

        // Branch order matters: BLOCKED and updates_ended override everything, and the
        // offline-limit check must come before the plain ACTIVE branch.
        val status: String
        val reason: String?
        val msg: String?
        when {
            isBlocked -> {
                status = "BLOCKED"
                reason = "blocked"
                msg = ""
            }
            updatesEnded -> {
                status = "EXPIRED"; reason = cached.lockReason; msg = cached.lockMessage
            }
            cached.status == "ACTIVE" && (!licenseInvalid || inGrace) && overOfflineLimit -> {
                status = "EXPIRED"
                reason = "offline_too_long"
                msg = "${cached.offlineLimitDays} நாட்களுக்கு மேலாக இணைய இணைப்பு இல்லை. உங்கள் வருடாந்திர லைசென்ஸை சரிபார்க்க இணையத்துடன் இணைத்து \"மீண்டும் சரிபார்\" அழுத்தவும். (Connect to the internet so your yearly licence can be checked.)"
            }
            cached.status == "ACTIVE" && (!licenseInvalid || inGrace) -> {
                status = "ACTIVE"; reason = null; msg = ""
            }
            // An ACTIVE licence past its grace still lands here as TRIAL if the cached daysLeft is
            // above 0.
            daysLeft > 0 -> {
                // Trial days still left in the cache.
                status = "TRIAL"; reason = null; msg = ""
            }
            cached.status == "ACTIVE" -> {
                status = "EXPIRED"; reason = "licence_expired"; msg = ""
            }
            else -> {
                status = "EXPIRED"; reason = "trial_ended"; msg = ""
            }
        }
        val inGraceNow = status == "ACTIVE" && inGrace
        // graceEnd!! holds because inGraceNow requires inGrace, which requires a non-null
        // graceEnd. Days left round up: 2.1 days remaining shows 3.
        return HandshakeResponse(
            status = status,
            days_left = daysLeft,
            lock_reason = reason,
            lock_message = msg,
            license_key = cached.licenseKey,
            license_expires_at = cached.licenseExpiresAt,
            grace_ends_at = if (inGraceNow) Instant.ofEpochMilli(graceEnd!!).toString() else null,
            grace_days_left = if (inGraceNow) ((graceEnd!! - serverNow + day - 1) / day).toInt() else null,
            grace_days = cached.graceDays,
            offline_limit_days = cached.offlineLimitDays,
            force_update = cached.forceUpdate,
            latest_version = cached.latestVersion,
            download_url = cached.downloadUrl,
            announcement = cached.announcement,
            support_phone = cached.supportPhone,
        )
    }

    suspend fun activateKey(key: String): Result<ActivateResponse> {
        val hwid = getHardwareId()
        val userId = loadUserSession()?.user?.id
        // The key is trimmed and uppercased before sending, and that form is what gets stored in
        // the cache and session.
        val cleanKey = key.trim().uppercase()
        val req = ActivateRequest(hwid, cleanKey, userId)
        var lastError = "இணைப்பு பிழை ஏற்பட்டது. இணைய இணைப்பை சரிபார்க்கவும்."

        for (base in TLS_HOSTS) {
            try {
                val resp = httpClient.post("$base/api/v1/license/activate") {
                    contentType(ContentType.Application.Json)
                    setBody(req)
                }
                if (!resp.status.isSuccess()) {
                    lastError = try {
                        val body = resp.body<ActivateResponse>()
                        body.message
                    } catch (e: Exception) {
                        "செர்வர் பிழை: HTTP ${resp.status.value}"
                    }
                    continue
                }

                val body = resp.body<ActivateResponse>()
                if (body.success) {
                    // Authoritative active state.
                    val cached = loadCachedState()
                    // Copying keeps the old lastVerifiedMillis, daysLeft and offline limit. A
                    // fresh cache has no offline limit and daysLeft 0, so it stays ACTIVE offline
                    // until the expiry or the next handshake.
                    val updatedCache = cached?.copy(
                        status = "ACTIVE", licenseKey = cleanKey,
                        licenseExpiresAt = body.expires_at,
                    ) ?: LocalLicenseCache(
                        hwid = hwid, status = "ACTIVE", daysLeft = 0,
                        lastVerifiedMillis = System.currentTimeMillis(), lastServerIsoTime = "",
                        licenseKey = cleanKey,
                        licenseExpiresAt = body.expires_at,
                    )
                    saveCache(updatedCache)

                    // Update session
                    val session = loadUserSession()
                    if (session != null) {
                        val updatedUser = session.user.copy(status = "ACTIVE", license_key = cleanKey)
                        saveUserSession(session.copy(user = updatedUser))
                    }
                    return Result.success(body)
                } else {
                    return Result.failure(Exception(body.message))
                }
            } catch (e: Exception) {
                lastError = e.message ?: lastError
            }
        }
        return Result.failure(Exception(lastError))
    }

    /**
     * Activates [key] and returns the handshake that follows; "none" only re-runs the handshake
     * (the continue-trial path). Throws with the refusal's message when activation fails.
     */
    suspend fun activateLicense(key: String): HandshakeResponse {
        if (key != "none") activateKey(key).getOrThrow()
        return checkLicense()
    }
}
