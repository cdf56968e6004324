/*
 * Fills the filter screen once a list of reasons arrives. The presenter's state, used as a
 * JobCategoryMapper, turns each reason into a list item. A MultiTypeAdapter receives those items
 * together with the filter items stored in the bundle under JobCategoriesFilter. The recycler view
 * gets the adapter and a vertical linear layout, and the button gets a DispatchClickListener tied
 * to this fragment and adapter. Kinds other than 0 do nothing and just return Unit.
 */
package app.jobfilter

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.DispatchClickListener
import app.login.ScreenPresenter as JobCategoryFilterPresenter
import mappers.JobCategoryMapper
import app.tasks.list.MultiTypeAdapter
import kotlin.jvm.internal.Lambda
import models.Reason

class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    // kind selects which of the merged bodies runs
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val jobCategoryList = it as List<Reason>
                val bundle = first as Bundle?
                val filterItems = bundle?.getParcelableArrayList<Parcelable>("JobCategoriesFilter")
                val presenter = second as JobCategoryFilterPresenter
                val fragment = presenter.view as JobCategoryFilterFragment?
                if (fragment != null) {
                    val itemList = jobCategoryList.map {
                        (presenter.state as JobCategoryMapper).map(
                            it
                        )
                    }

                    val multiTypeAdapter = MultiTypeAdapter(
                        fragment.requireActivity(),
                        filterItems,
                        1
                    )
                    multiTypeAdapter.differ.submitList(itemList, null)
                    val binding = fragment.binding
                    val recyclerView = binding!!.recyclerView
                    recyclerView.adapter = multiTypeAdapter
                    recyclerView.layoutManager = LinearLayoutManager(fragment.activity)
                    fragment.binding!!.button.setOnClickListener(
                        DispatchClickListener(13, fragment, multiTypeAdapter)
                    )
                }
            }
        }
        return Unit
    }
}
