/*
 * Wraps three backend POST endpoints in suspend functions that return Result instead of throwing.
 * Each public method posts its request under baseUrl with the token header, decodes the body on a
 * 2xx status, and otherwise builds a message with errorText. All three use the same retry loop and
 * one shared HttpClient, whose JSON settings govern both request encoding and response decoding.
 */
package repository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import model.HoroscopeRequest
import model.HoroscopeResponse
import model.MatchRequest
import model.MatchResponse

/**
 * When baseUrlOverride is non-null, it replaces the shared backend URL for every request this
 * instance makes.
 */
class HoroscopeRepository(
    private val baseUrlOverride: String? = null
) {
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) {
            // ignoreUnknownKeys lets the server add fields without breaking decoding, and
            // coerceInputValues turns nulls or unknown enum values into property defaults.
            // encodeDefaults keeps request properties left at their defaults in the posted JSON.
            json(Json {
                ignoreUnknownKeys = true
                coerceInputValues = true
                isLenient = true
                prettyPrint = true
                encodeDefaults = true
            })
        }
        // One request may run up to 60 seconds in total, connecting is abandoned after 15 seconds,
        // and 60 seconds of socket silence fails the call. A timeout exception is caught by
        // runCatching and counts as a failed attempt.
        install(HttpTimeout) {
            requestTimeoutMillis = 60000
            connectTimeoutMillis = 15000
            socketTimeoutMillis = 60000
        }
    }

    /**
     * The URL is read on every access rather than stored, so a later change to
     * BackendConnection.baseUrl applies to the next request unless an override was given.
     */
    private val baseUrl: String
        get() = baseUrlOverride ?: BackendConnection.baseUrl

    private fun HttpRequestBuilder.withAppToken() {
        // When no token is set, the header is left off and the request still goes out.
        BackendConnection.token?.let { header("X-Jathagam-Token", it) }
    }

    // Uses the server's "error" field when present, otherwise the fallback with the HTTP status.
    private suspend fun errorText(response: HttpResponse, fallback: String): String {
        // Any failure here gives null and so the fallback: a non-JSON body, a root that is not an
        // object, or an "error" that is not a primitive. For example, a 502 with an HTML body
        // yields the fallback followed by ": HTTP 502". Parsing uses the default Json, not the
        // client's lenient settings.
        val msg = runCatching {
            val bodyText = response.bodyAsText()
            val root = Json.parseToJsonElement(bodyText) as? JsonObject
            (root?.get("error") as? JsonPrimitive)?.content
        }.getOrNull()
        return if (!msg.isNullOrBlank()) msg else "$fallback: HTTP ${response.status.value}"
    }

    suspend fun generateHoroscope(request: HoroscopeRequest): Result<HoroscopeResponse> {
        var retryCount = 1
        var lastException: Throwable? = null
        val maxRetries = 3
        
        // retryCount starts at 1 and the loop stops at 3, so at most two attempts are made.
        // Network exceptions and non-2xx responses both count as failures and get a 500 ms pause,
        // including after the second failure.
        while (retryCount < maxRetries) {
            val result = runCatching {
                val response = client.post("$baseUrl/api/generate") {
                    contentType(ContentType.Application.Json)
                    withAppToken()
                    setBody(request)
                }
                if (response.status.isSuccess()) {
                    val body: HoroscopeResponse = response.body()
                    Result.success(body)
                } else {
                    Result.failure(Exception(errorText(response, "கணிப்பில் பிழை")))
                }

            }.getOrElse { error ->
                Result.failure(error)
            }
            
            if (result.isSuccess) return result
            
            lastException = result.exceptionOrNull()
            retryCount++
            delay(500L)
        }
        // lastException holds the error from the final attempt, so the caller sees the most recent
        // server message or exception.
        return Result.failure(lastException ?: Exception("இணைப்பு பிழை ஏற்பட்டது."))
    }

    suspend fun exportPdf(request: HoroscopeRequest): Result<ByteArray> {
        var retryCount = 1
        var lastException: Throwable? = null
        val maxRetries = 3

        // This is the same two-attempt loop as in generateHoroscope.
        while (retryCount < maxRetries) {
            val result = runCatching {
                val response = client.post("$baseUrl/api/export-pdf") {
                    contentType(ContentType.Application.Json)
                    withAppToken()
                    setBody(request)
                }
                if (response.status.isSuccess()) {
                    // The body is taken as raw bytes with no JSON decoding, so a 2xx response is
                    // never checked for PDF content.
                    val bytes: ByteArray = response.body()
                    Result.success(bytes)
                } else {
                    Result.failure(Exception(errorText(response, "PDF உருவாக்கத்தில் பிழை")))
                }

            }.getOrElse { error ->
                Result.failure(error)
            }

            if (result.isSuccess) return result

            lastException = result.exceptionOrNull()
            retryCount++
            delay(500L)
        }
        return Result.failure(lastException ?: Exception("PDF உருவாக்குவதில் பிழை ஏற்பட்டது."))
    }

    suspend fun matchHoroscope(request: MatchRequest): Result<MatchResponse> {
        var retryCount = 1
        var lastException: Throwable? = null
        val maxRetries = 3
        
        // This is the same two-attempt loop with a 500 ms pause as in generateHoroscope.
        while (retryCount < maxRetries) {
            val result = runCatching {
                val response = client.post("$baseUrl/api/match") {
                    contentType(ContentType.Application.Json)
                    withAppToken()
                    setBody(request)
                }
                if (response.status.isSuccess()) {
                    val body: MatchResponse = response.body()
                    Result.success(body)
                } else {
                    Result.failure(Exception(errorText(response, "பொருத்தம் கணிப்பில் பிழை")))
                }

            }.getOrElse { error ->
                Result.failure(error)
            }
            
            if (result.isSuccess) return result
            
            lastException = result.exceptionOrNull()
            retryCount++
            delay(500L)
        }
        return Result.failure(lastException ?: Exception("பொருத்தம் கணிப்பில் பிழை ஏற்பட்டது."))
    }
}
