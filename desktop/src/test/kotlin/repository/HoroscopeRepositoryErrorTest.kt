/*
 * Tests how HoroscopeRepository turns failed HTTP replies into failed Results. The server is a
 * loopback HttpServer on a free port that gives one fixed reply to every request and counts the
 * requests.
 */
package repository

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import model.HoroscopeRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class HoroscopeRepositoryErrorTest {
    private val hits = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * Call once per test: it registers the root context and starts the server.
     */
    private fun answer(status: Int, body: String): HoroscopeRepository {
        server.createContext("/") { ex ->
            hits.incrementAndGet()
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        return HoroscopeRepository("http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun serverErrorFieldIsShownAfterTwoAttempts() = runBlocking {
        val result = answer(400, """{"error": "unknown city"}""").generateHoroscope(HoroscopeRequest())
        assertEquals("unknown city", result.exceptionOrNull()?.message)
        // The 400 reply was requested twice before its error field became the message.
        assertEquals(2, hits.get())
    }

    @Test
    fun withoutErrorFieldTheFallbackCarriesTheStatus() = runBlocking {
        val result = answer(500, "oops").exportPdf(HoroscopeRequest())
        // With no error field in the body, the message carries the status code instead.
        assertEquals("PDF உருவாக்கத்தில் பிழை: HTTP 500", result.exceptionOrNull()?.message)
    }
}
