/*
 * Wraps a coroutine context as a closeable scope; closing it cancels the context's job, and with
 * it that job's coroutines.
 */
package app.viewmodel2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope : AutoCloseable, CoroutineScope {
  override val coroutineContext: CoroutineContext

  constructor(coroutineContext: CoroutineContext) {
    this.coroutineContext = coroutineContext
  }

  override fun close() {
    this.coroutineContext.cancel(null)
  }
}
