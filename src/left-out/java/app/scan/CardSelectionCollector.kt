// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/app/scan/CardSelectionCollector.kt: a renamed copy of Jetpack Compose
// foundation's stylus-handwriting gesture detection (awaitEachGesture / awaitFirstDown on a
// stylus or eraser pointer, then a view-model callback once the touch slop is exceeded). No app
// code uses it, Compose is not a dependency of the app, and its view model (ActivityViewModel) is
// the library's internal handwriting node with no public counterpart.
package app.scan

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

/**
 * Watches one gesture for a stylus or eraser drag that leaves the touch slop before the long-press
 * timeout, then lets the view model decide whether to claim the rest of it.
 */
class CardSelectionCollector(
    private val viewModel: ActivityViewModel
) {
    suspend operator fun invoke(scope: AwaitPointerEventScope) {
        with(scope) {
            // Initial pass sees the down before child handlers; requireUnconsumed ignores downs
            // that something else already claimed.
            val down = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
            // Only stylus and eraser pointers are handled
            if (down.type != PointerType.Stylus && down.type != PointerType.Eraser) {
                return
            }
            val position = down.position
            val isInBounds = position.x >= 0f && position.x < size.width &&
                position.y >= 0f && position.y < size.height
            // Pointers that start outside the bounds are only observed in the main pass
            val pass = if (!viewModel.interceptOutsideBounds && !isInBounds) {
                PointerEventPass.Main
            } else {
                PointerEventPass.Initial
            }

            // Wait until the pointer moves beyond the touch slop before the long press timeout
            lateinit var moved: PointerInputChange
            while (true) {
                val change = awaitPointerEvent(pass).changes.firstOrNull {
                    !it.isConsumed && it.id == down.id && it.pressed
                }
                // The gesture is given up if the pointer lifts, is consumed elsewhere, or reaches
                // the long-press timeout first.
                if (change == null ||
                    change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis
                ) {
                    return
                }
                if ((change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
                    moved = change
                    break
                }
            }

            // If the view model declines, the move stays unconsumed for other handlers.
            if (!viewModel.onSlopExceeded()) {
                return
            }
            moved.consume()
            // Consume the rest of the gesture while the pointer stays down
            while (true) {
                val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull {
                    !it.isConsumed && it.id == down.id && it.pressed
                } ?: return
                change.consume()
            }
        }
    }
}
