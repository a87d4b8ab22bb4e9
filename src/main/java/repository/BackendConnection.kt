package repository

/**
 * Shared backend connection state.
 */
object BackendConnection {
    /**
     * Each field is visible across threads, but the pair is not updated atomically.
     */
    @Volatile
    var baseUrl: String = "http://127.0.0.1:5000"

    @Volatile
    var token: String? = null
}
