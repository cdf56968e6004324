package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** The descendant of [rootView] with [id] as a T, or null (ViewBindings.findChildViewById). */
fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
