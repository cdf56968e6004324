/*
 * Shows a horizontal strip of employee reviews from the arguments, using RatingAdapter in mode 1
 * so that items keep their own width. An integer type argument chooses between a plain feedback
 * view and an approved-reviews view, which adds extra sections and a show-all control. Show-all
 * opens EmployeeReviewsFragment with the same list. The binding is set in onCreateView, used in
 * onViewCreated and cleared in onDestroyView.
 */
package app.employee.review

import io.jalroren.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils
import io.jalroren.base.model.profile.EmployeeReviewView

class RatingFragment : BaseDialogFragment() {
    private var binding: ListOfPeopleBinding? = null
    lateinit var ratingAdapter: RatingAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListOfPeopleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // itself is kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = arguments
        if (b != null) {
            // A missing key reads as 0, which selects the feedback layout; any other value selects
            // the approved-reviews layout.
            val typeSerializedName = b.getInt("RatingFragmentTypesKey")
            if (typeSerializedName == 0) {
                ViewUtils.setVisible(binding!!.placesPreferYouLayout, false)
                ViewUtils.setVisible(binding!!.showAllLayout, false)
                binding!!.title.text = resources.getString(R.string.feedback)
            } else {
                ViewUtils.setVisible(binding!!.placesPreferYouLayout, true)
                ViewUtils.setVisible(binding!!.showAllLayout, true)
                binding!!.title.text = resources.getString(R.string.approved_reviews)
            }
            val list = b.getParcelableArrayList<EmployeeReviewView>("EmployeeReviewsListKey")
            ratingAdapter = RatingAdapter(1)
            ratingAdapter.setList(list)
            binding!!.ratingsList.adapter = ratingAdapter
            binding!!.ratingsList.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false)
            // Opens the full list of reviews
            binding!!.showAllLayout.setOnClickListener {
                val fragment = EmployeeReviewsFragment()
                fragment.arguments = Bundle().apply {
                    // This is the same key that EmployeeReviewsFragment reads, so the full-list
                    // dialog receives exactly this list.
                    putParcelableArrayList("EmployeeReviewsListKey", list)
                }
                fragment.show(parentFragmentManager, null)
            }
        }
    }
}
