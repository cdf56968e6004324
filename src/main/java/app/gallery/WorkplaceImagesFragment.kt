/*
 * Shows the image URLs passed in the "IMAGES_URLS" argument as a horizontally scrolling list.
 * onCreateView inflates the layout, checks that a RecyclerView and a text view exist, and keeps
 * the root and the list in the binding. onViewCreated builds the adapter, feeds it the URLs
 * through its AsyncListDiffer, sets a click action and attaches it to the list. The binding lives
 * from onCreateView until onDestroyView, which clears it.
 */
package app.gallery

import app.ui2.DispatchFunction1 as ItemClickAction
import app.ui.steps.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.JobListFragment as BaseDialogFragment
import io.sentry.V0_2 as WorkplaceImagesBinding
import utils.ViewUtils

class WorkplaceImagesFragment : BaseDialogFragment() {

    private var binding: WorkplaceImagesBinding? = null
    private lateinit var workplaceImagesAdapter: MultiTypeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558586, container, false)
        var missingId = 2131363162
        val recyclerView = ViewUtils.findChildViewById(2131363162, view) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131363594
            // The text view is only checked for presence; it is not kept in the binding.
            if ((ViewUtils.findChildViewById(2131363594, view) as AppCompatTextView?) != null) {
                val root = view as ConstraintLayout
                binding = WorkplaceImagesBinding(4, root, recyclerView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to views that have been
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the lateinit adapter is never assigned and the list gets no adapter,
        // so reading workplaceImagesAdapter later would throw.
        arguments?.let {
            workplaceImagesAdapter = MultiTypeAdapter(3)
            val list: ArrayList<String>? = it.getStringArrayList("IMAGES_URLS")
            (workplaceImagesAdapter.content as AsyncListDiffer<String>).submitList(list, null)
            val currentBinding = binding!!
            workplaceImagesAdapter.extra = ItemClickAction(this, 19)
            (currentBinding.recyclerView as RecyclerView).apply {
                adapter = workplaceImagesAdapter
                // reverseLayout is false, so items run left to right.
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }
}
