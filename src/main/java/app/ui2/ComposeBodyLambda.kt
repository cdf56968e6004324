/*
 * Provides two shared empty composable bodies, ZERO and ONE, each a two-argument lambda taking a
 * composer and a change mask. When the mask's low two bits equal 2 and the composer reports it is
 * skipping, the body jumps to its group end. Otherwise it does nothing, and it always returns
 * Unit.
 */
package app.ui2

import androidx.compose.runtime.Composer
import callbacks.BiCallback
import kotlin.jvm.internal.Lambda

/** Empty composable body; skips to the end of its group when nothing changed. */
class ComposeBodyLambda(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), BiCallback {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val current = composer as Composer
                // A mask of 6 gives 6 and 3 = 2, so the skip check runs. A mask of 1 gives 1, and
                // the body returns without touching the composer.
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = current as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                    }
                }
            }

            else -> {
                val current = composer as Composer
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = current as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                    }
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val ZERO: ComposeBodyLambda = ComposeBodyLambda(2, 0)

        @JvmField
        val ONE: ComposeBodyLambda = ComposeBodyLambda(2, 1)
    }
}
