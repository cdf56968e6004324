/*
 * Shows a list of employee reviews taken from the arguments under "EmployeeReviewsListKey". The
 * list is vertical and uses RatingAdapter in mode 0, so each row fills the width. The view is
 * inflated in onCreateView, then onViewCreated connects the adapter, and both the back button and
 * the system back press dismiss the dialog.
 */
package app.employee.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.DialogFragment
import io.jalroren.base.model.profile.EmployeeReviewView

class EmployeeReviewsFragment : DialogFragment() {
    private var binding: RateListBinding? = null
    lateinit var ratingAdapter: RatingAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RateListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = arguments
        if (b != null) {
            // A missing key gives a null list, which the adapter's differ treats as an empty list.
            val list = b.getParcelableArrayList<EmployeeReviewView>("EmployeeReviewsListKey")
            ratingAdapter = RatingAdapter(0)
            ratingAdapter.setList(list)
            binding!!.ratingsList.adapter = ratingAdapter
            binding!!.ratingsList.layoutManager = LinearLayoutManager(activity)
        }
        binding!!.back.setOnClickListener { dismiss() }
        // The callback is registered against viewLifecycleOwner, so it is removed when the view is
        // destroyed; while active, it dismisses the dialog instead of letting the back press reach
        // the activity.
        activity?.onBackPressedDispatcher?.addCallback(/* owner = */ viewLifecycleOwner,
            /* onBackPressedCallback = */ object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            })
    }
}
