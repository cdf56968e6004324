/*
 * Inflates the business profile layout and collects its ten required views into one binding for
 * the profile fragment. inflate lists the ids in an array, resolves each one under the inflated
 * view, and then casts the results by position into the constructor's typed fields. The array
 * order and the constructor order must therefore agree.
 */
package app.business.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/**
 * Binding of the layout fragment_business_profile: the business's cover, logo, texts, its
 * branches, and the containers of its workplace images and preferred jobs.
 */
class FragmentBusinessProfileBinding(
    private val rootView: View,
    @JvmField val backButton: AppCompatImageButton,
    @JvmField val coverImage: AppCompatImageView,
    @JvmField val image: AppCompatImageView,
    @JvmField val displayTitle: AppCompatTextView,
    @JvmField val website: AppCompatTextView,
    @JvmField val description: AppCompatTextView,
    @JvmField val imagesContainer: FragmentContainerView,
    @JvmField val preferredJobsContainer: FragmentContainerView,
    @JvmField val branchesRecyclerView: RecyclerView,
    @JvmField val loadingProgressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBusinessProfileBinding {
            val view = inflater.inflate(R.layout.fragment_business_profile, parent, attachToParent)
            // Index i here becomes views[i] below. For example, index 2, business_image, becomes
            // the image field, and index 9, business_progress_bar, becomes loadingProgressBar.
            // Inserting an id shifts every later index.
            val ids = intArrayOf(
                R.id.back_button, R.id.cover_image, R.id.business_image, R.id.display_title, R.id.website,
                R.id.business_description, R.id.images_container, R.id.preferred_jobs_container,
                R.id.branches_recycler_view, R.id.business_progress_bar
            )
            val views = ids.map {
                // The first id that is not found stops the map with a NullPointerException naming
                // that resource, so no partial binding is built.
                view.findViewById<View>(it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            return FragmentBusinessProfileBinding(
                view, views[0] as AppCompatImageButton, views[1] as AppCompatImageView, views[2] as AppCompatImageView,
                views[3] as AppCompatTextView, views[4] as AppCompatTextView, views[5] as AppCompatTextView,
                views[6] as FragmentContainerView, views[7] as FragmentContainerView, views[8] as RecyclerView,
                views[9] as ProgressBar
            )
        }
    }
}
