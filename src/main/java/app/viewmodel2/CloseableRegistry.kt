/*
 * Collects AutoCloseable resources under a lock. Once closed is true, a resource being added is
 * closed at once instead of stored. closeQuietly closes a nullable resource and rethrows any
 * failure wrapped in a RuntimeException.
 */
package app.viewmodel2

class CloseableRegistry {
    @Volatile
    var closed = false

    val lock = Any()

    val closeablesByKey = mutableMapOf<String, AutoCloseable>()

    val closeables = mutableSetOf<AutoCloseable>()
    fun addCloseable(closeable: AutoCloseable) {
        // closed is read outside the lock; the set itself is only changed inside it.
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
