package listeners

import android.view.View
import app.ui.steps.MultiTypeAdapter

/**
 * A row click of app.ui.steps.MultiTypeAdapter; kind tells the row. Kind 5 is an image row: it hands
 * the row's image url (as bound, possibly null or empty) to the adapter's extra callback, if one is set.
 */
class ActionClickListener(val kind: Int, val adapter: Any, val item: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                ((adapter as MultiTypeAdapter).extra as ((Any?) -> Any?)?)?.invoke(item)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
