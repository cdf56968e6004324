/*
 * Each call builds a new Handler bound to the main thread's looper.
 */
package painter

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
