/*
 * Inflates the ratings section and collects its title, the row holding the preview reviews, the
 * list and the show-all link into one binding. Every id is looked up before the binding is built,
 * and the first absent one ends inflation with an exception that names its resource.
 */
package app.employee.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/** Binding of the layout fragment_ratings: the title, the reviews row and the "show all" link. */
class ListOfPeopleBinding(
    private val rootView: View,
    @JvmField val title: AppCompatTextView,
    @JvmField val placesPreferYouLayout: LinearLayout,
    @JvmField val ratingsList: RecyclerView,
    @JvmField val showAllLayout: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListOfPeopleBinding {
            val view = inflater.inflate(R.layout.fragment_ratings, parent, attachToParent)
            // The indices below follow this order, so adding or moving an id means updating the
            // casts in the constructor call too.
            val ids = intArrayOf(R.id.ratings_title, R.id.places_prefer_you_layout, R.id.ratings_list, R.id.show_all_layout)
            val views = ids.map {
                view.findViewById<View>(it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            return ListOfPeopleBinding(view, views[0] as AppCompatTextView, views[1] as LinearLayout, views[2] as RecyclerView, views[3] as LinearLayout)
        }
    }
}
