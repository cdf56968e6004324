/*
 * Inflates the full reviews screen and binds its back button and reviews list, checking each one
 * before building the binding.
 */
package app.employee.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/** Binding of the layout fragment_employee_reviews: the back button and the full reviews list. */
class RateListBinding(
    private val rootView: View,
    @JvmField val back: AppCompatImageButton,
    @JvmField val ratingsList: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RateListBinding {
            val view = inflater.inflate(R.layout.fragment_employee_reviews, parent, attachToParent)
            // id always holds the view looked up last, so the single throw below names whichever
            // one was missing: the back button if it is absent, otherwise the list.
            var id = R.id.back_button
            val back = view.findViewById<AppCompatImageButton>(id)
            if (back != null) {
                id = R.id.ratings_list
                val ratingsList = view.findViewById<RecyclerView>(id)
                if (ratingsList != null) {
                    // Reached only when both lookups found a view; the binding's root is the
                    // inflated view.
                    return RateListBinding(view, back, ratingsList)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
