package utils

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt

/** View helpers of the app's screens and bindings. */
object ViewUtils {

    /** The descendant of [rootView] with [id], or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    /** Shows the view, or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun getColor(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
