package io.jalroren

import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Polls [done] for up to [timeoutMillis] while the server answers on its own threads, letting the main looper run
 * between tries; with [stepMillis] the looper's clock also moves on by that much each time.
 */
fun waitFor(stepMillis: Long = 0, timeoutMillis: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        if (stepMillis > 0) ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
    }
}
