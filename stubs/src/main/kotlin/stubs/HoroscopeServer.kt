// Stand-in for the horoscope server (the real one can't be had here): POST /api/generate,
// /api/match and /api/export-pdf on 127.0.0.1, port 5000 unless the "port" setting says otherwise.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import model.HoroscopeRequest
import model.HoroscopeResponse
import model.MatchRequest
import model.MatchResponse

private val json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    encodeDefaults = true
}

/** Starts the stand-in on 127.0.0.1:[port] (0 picks a free port) and returns it running. */
fun startHoroscopeServer(port: Int): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/api/generate") { ex ->
        answer(ex) { json.encodeToString(HoroscopeResponse.serializer(), horoscope(json.decodeFromString(HoroscopeRequest.serializer(), it))).toByteArray() to JSON_TYPE }
    }
    server.createContext("/api/match") { ex ->
        answer(ex) { json.encodeToString(MatchResponse.serializer(), match(json.decodeFromString(MatchRequest.serializer(), it))).toByteArray() to JSON_TYPE }
    }
    server.createContext("/api/export-pdf") { ex ->
        answer(ex) { pdf(json.decodeFromString(HoroscopeRequest.serializer(), it)) to "application/pdf" }
    }
    server.start()
    return server
}

private const val JSON_TYPE = "application/json; charset=utf-8"

/** Runs [handle] on a POST body; bad input answers 400 with {"error": "..."}. */
private fun answer(ex: HttpExchange, handle: (String) -> Pair<ByteArray, String>) {
    val (status, body, type) = try {
        if (ex.requestMethod != "POST") throw BadRequest("Use POST")
        val (bytes, contentType) = handle(ex.requestBody.readBytes().decodeToString())
        Triple(200, bytes, contentType)
    } catch (e: Exception) {
        val message = when (e) {
            is BadRequest -> e.message
            is SerializationException, is IllegalArgumentException -> "Malformed request: ${e.message}"
            else -> null
        }
        if (message == null) e.printStackTrace()
        val error = JsonObject(mapOf("error" to JsonPrimitive(message ?: "Server error: ${e.message}"))).toString()
        Triple(if (message != null) 400 else 500, error.toByteArray(), JSON_TYPE)
    }
    ex.responseHeaders.add("Content-Type", type)
    ex.sendResponseHeaders(status, body.size.toLong())
    ex.responseBody.use { it.write(body) }
}

fun main() {
    val port = (System.getProperty("port") ?: System.getenv("PORT"))?.toInt() ?: 5000
    startHoroscopeServer(port)
    println("Horoscope stand-in server listening on http://127.0.0.1:$port")
}
