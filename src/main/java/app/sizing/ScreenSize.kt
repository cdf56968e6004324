/*
 * Resolves to a square Size whose sides equal the display's longer edge in pixels, so 1080×2400
 * gives 2400×2400.
 */
package app.sizing

import android.content.Context
import kotlin.math.max

internal data class ScreenSize(
    private val context: Context
) : PreDrawResolver {

    override suspend fun resolve(): Size {
        val metrics = context.resources.displayMetrics
        val screenSize = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = DimensionPx(screenSize)
        return Size(dimension, dimension)
    }
}
