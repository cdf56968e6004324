/*
 * Carries one view inflation's tag name, context, attributes, parent and fallback view creator.
 */
package app.inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest constructor(
    val name: String,
    val context: Context,
    val attrs: AttributeSet?,
    val parent: View?,
    val fallbackViewCreator: FallbackViewCreator
)
