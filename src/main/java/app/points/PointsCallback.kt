/*
 * Delivers presenter results to the points screen: a list fills a newly built adapter, and an
 * error opens an error dialog. Both paths act only when the presenter's view is a non-null
 * MyPointsFragment.
 */
package app.points

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hiring.model.MyPoints
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import app.login.ScreenPresenter
import app.errors.StringProvider
import app.model.MyPointsView
import app.ui3.JobListFragment as BaseDialogFragment

class PointsCallback(private val presenter: ScreenPresenter, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kind 0 expects a List<MyPoints>. Every other kind expects an AppExceptions, and a value
        // of the wrong type fails the cast.
        when (kind) {
            0 -> invoke(value as List<MyPoints>)
            else -> invoke(value as AppExceptions)
        }
    }
    
    private operator fun invoke(myPoints: List<MyPoints>) {
        val screen = presenter.view as MyPointsFragment?
        if (screen != null) {
            val items = myPoints.map {
                val pointsView = MyPointsView(id = it.id, creation = it.creation, reason = it.reason)
                pointsView
            }
            // A new adapter is built and stored on the fragment on every call, replacing any
            // earlier one.
            val adapter = MyPointsAdapter(screen.requireActivity(), 0)
            screen.myPointsAdapter = adapter
            adapter.differ.submitList(items, null)
            // binding must already be set, so this works only after the fragment's views exist.
            val recyclerView = screen.binding!!.recyclerView as RecyclerView
            recyclerView.adapter = screen.myPointsAdapter
            recyclerView.layoutManager = LinearLayoutManager(screen.activity)
        }
    }
    
    private operator fun invoke(exception: AppExceptions) {
        val screen = presenter.view as MyPointsFragment?
        if (screen != null) {
            // The exception's own message wins, and ErrorHandler supplies one only when it is
            // null.
            val message = exception.message ?: ErrorHandler.getErrorMessage(exception, presenter.stringProvider as StringProvider)
            BaseDialogFragment.showErrorDialog(screen, screen.getString(R.string.error), message)
        }
    }
}
