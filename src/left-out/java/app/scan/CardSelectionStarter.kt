// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/app/scan/CardSelectionStarter.kt: a renamed copy of Jetpack Compose
// foundation's stylus-handwriting gesture detection (awaitEachGesture / awaitFirstDown on a
// stylus or eraser pointer, then a view-model callback once the touch slop is exceeded). No app
// code uses it, Compose is not a dependency of the app, and its view model (ActivityViewModel) is
// the library's internal handwriting node with no public counterpart.
package app.scan

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

class CardSelectionStarter(
    private val viewModel: ActivityViewModel
) {
    /**
     * One collector serves every gesture; awaitEachGesture restarts it after all pointers lift.
     */
    suspend operator fun invoke(input: PointerInputScope) {
        val collector = CardSelectionCollector(viewModel)
        input.awaitEachGesture {
            collector(this)
        }
    }
}
