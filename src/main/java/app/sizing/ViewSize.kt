/*
 * Resolves a view's size, optionally without its padding, either at once or after the view's next
 * pre-draw pass. measureSize takes each dimension from the layout params, falls back to the view's
 * current size, and returns null when either dimension is still unknown. resolve returns that
 * result when it exists; otherwise it suspends, registers a PreDrawListener on the view tree
 * observer and removes it if the coroutine is cancelled.
 */
package app.sizing

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.suspendCancellableCoroutine

internal data class ViewSize(
    @JvmField val view: View,
    private val includePadding: Boolean,
) : PreDrawResolver {

    /**
     * Synchronous methods.
     */

    fun measureSize(): Size? {
        val layoutParams = view.layoutParams
        // Missing layout params become -1, the MATCH_PARENT value, which is never positive after
        // padding is subtracted, so the view's current width is used.
        val validLayoutWidth = layoutParams?.width ?: -1
        val validViewWidth = view.width
        val horizontalPadding = if (includePadding) view.paddingLeft + view.paddingRight else 0
        val width = measureDimension(
            layoutDimension = validLayoutWidth,
            viewSize = validViewWidth,
            padding = horizontalPadding,
        ) ?: return null
        val validLayoutHeight = view.layoutParams?.height ?: -1
        val validViewHeight = view.height
        val verticalPadding = if (includePadding) view.paddingTop + view.paddingBottom else 0
        val height = measureDimension(
            layoutDimension = validLayoutHeight,
            viewSize = validViewHeight,
            padding = verticalPadding,
        ) ?: return null
        return Size(width, height)
    }

    private fun measureDimension(
        layoutDimension: Int,
        viewSize: Int,
        padding: Int,
    ): DimensionSpec? =
        when (layoutDimension) {
            // WRAP_CONTENT gives an undefined dimension rather than null, so it never makes the
            // size unknown.
            ViewGroup.LayoutParams.WRAP_CONTENT -> DimensionUndefined
            else -> {
                // The layout size wins over the view size, and results of zero or less are
                // dropped: a 100px layout with 120px padding falls back to the view size, and null
                // results when both fail.
                val layoutWithPadding = (layoutDimension - padding).takeIf { it > 0 }
                val viewWithPadding = (viewSize - padding).takeIf { it > 0 }
                when {
                    layoutWithPadding != null -> DimensionPx(layoutWithPadding)
                    viewWithPadding != null -> DimensionPx(viewWithPadding)
                    else -> null
                }
            }
        }

    /**
     * Asynchronous methods.
     */

    override suspend fun resolve(): Size =
        measureSize() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val viewTreeObserverListener =
                PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(viewTreeObserverListener)
            continuation.invokeOnCancellation {
                // Removing a listener from a dead observer throws, so isAlive is checked first.
                // A dead observer's listeners move to the view's current observer.
                val currentObserver =
                    if (viewTreeObserver.isAlive) viewTreeObserver else view.viewTreeObserver
                if (currentObserver.isAlive) {
                    currentObserver.removeOnPreDrawListener(viewTreeObserverListener)
                }
            }
        }
}
