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
