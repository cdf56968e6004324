package io.sentry

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding R8 merged from two small layouts that keep their root and one view, B: the
 * profile detail container (kind 3, B is the root itself, whose id hosts the fragment) and the
 * location check progress (kind 4, B is the circular progress bar). flag is unused by the app.
 * Its name is the obfuscated one the callers import.
 */
class V0_2(val kind: Int, val rootView: View, @JvmField val B: View, val flag: Boolean) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * taskdetails kinds, built without the flag (also named app.tasks.actions.ReasonItemBinding and
     * bindings.WorkplaceImagesBinding): kind 4 the applied task's withdraw button
     * (fragment_task_action) or the workplace images list (fragment_workplace_images), kind 5 a
     * rating reason's check box (item_rating_reason). B is that view.
     */
    constructor(kind: Int, rootView: View, view: View) : this(kind, rootView, view, false)

    val button: View get() = B
    val recyclerView: View get() = B
    val checkbox: View get() = B

    // kind 5 rows of app.ui.steps.MultiTypeAdapter: a reason's check box, or an image row's image.
    val checkBox: android.widget.CheckBox get() = B as android.widget.CheckBox
    val imageView: android.widget.ImageView get() = B as android.widget.ImageView
}
