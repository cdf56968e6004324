/*
 * Runs the app once under Robolectric against a stub server. The splash is built and the main
 * looper is moved on in fixed steps. If the splash starts another activity, that activity is built
 * from the same intent. Each screen is drawn into a PNG. The server is stopped in a finally block,
 * even when a step throws.
 */
package io.jalroren

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import io.jalroren.stubserver.StubServer
import io.jalroren.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The program's start (README): the stub server, then App and the launcher SplashActivity under
 * Robolectric; lets the routing finish, prints where it went and saves a PNG of each screen shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val server = StubServer()
        server.startForApp()
        println("stub server: " + server.baseUrl())
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The first 500 ms come before the splash screenshot; with the next 1000 ms, the
            // looper clock has moved on 1500 ms before the started intent is read.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            screenshot(splash, "1-splash")
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
            // nextStartedActivity consumes the recorded intent; null means the splash started
            // nothing in that time.
            val next = shadowOf(splash).nextStartedActivity
            println("splash routed to: " + (next?.component?.className ?: "nowhere") + "  (" + next + ")")
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                screenshot(screen, "2-" + screen.javaClass.simpleName)
            }
        } finally {
            server.stop()
        }
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // The decor view must be laid out, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The system property app.screenshots sets the folder; without it, the folder is
        // target/screens under the working directory.
        val dir = File(System.getProperty("app.screenshots", "target/screens"))
        dir.mkdirs()
        val file = File(dir, "$name.png")
        // PNG ignores the quality argument; use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: " + file.absolutePath)
    }
}
