/*
 * Holds the inflated view, which may be null, with its name, context and attributes.
 */
package app.inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult constructor(
    val view: View?,
    val name: String,
    val context: Context,
    val attrs: AttributeSet?
)
