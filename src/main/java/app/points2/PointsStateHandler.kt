/*
 * Applies one kind of presenter state to the PointsFragment, with the kind fixed by the mode given
 * at construction. Every branch first reads presenter.view as a PointsFragment and does nothing
 * when it is null, so states arriving while no view is attached are dropped. The state's runtime
 * type must match the mode, or the cast at the start of the branch throws ClassCastException. Mode
 * 0 depends on setupViews having created warningsAdapter, and all modes except the error modes
 * depend on binding being set.
 */
package app.points2

import io.jalroren.R
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.StringProvider
import app.giftcard.ScreenPresenter
import app.hiring.model.Warning
import app.model.WarningView
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

/**
 * Each instance handles a single state kind, so one handler is needed per mode.
 */
class PointsStateHandler(val mode: Int, val presenter: ScreenPresenter) : (Any?) -> Unit {

    // mode 0: warnings list, 1: app error, 2: request error, otherwise: loading flag
    override fun invoke(state: Any?) {
        when (mode) {
            0 -> {
                // The list element type is not checked here; a wrong element type only fails when
                // the mapping below reads it.
                val items = state as List<Warning>
                if (items.isNotEmpty()) {
                    val view = presenter.view as PointsFragment?
                    if (view != null) {
                        // Copies id, reason, datetime and status into the view model the adapter
                        // renders.
                        val viewItems = items.map { WarningView(it.id, it.warningReason, it.warningDatetime, it.status) }
                        // The null commit callback means nothing runs once the differ has applied
                        // the new list.
                        view.warningsAdapter.differ.submitList(viewItems, null)
                    }
                } else {
                    val view = presenter.view as PointsFragment?
                    if (view != null) {
                        // An empty list hides the recycler and the warnings text view and shows
                        // the no-warnings layout instead.
                        ViewUtils.setVisible(view.binding!!.rvWarnings as RecyclerView, false)
                        ViewUtils.setVisible(view.binding!!.warningsTextView as AppCompatTextView, false)
                        ViewUtils.setVisible(view.binding!!.noWarningsLayout as LinearLayout, true)
                    }
                }
            }
            1 -> {
                val error = state as AppExceptions
                val view = presenter.view as PointsFragment?
                if (view != null) {
                    // The exception's own message wins. ErrorHandler is consulted only when that
                    // message is null.
                    val message = error.message
                        ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider as StringProvider)
                    val title = view.getString(R.string.error)
                    BaseDialogFragment.showErrorDialog(view, title, message)
                }
            }
            2 -> {
                val error = state as RequestException
                val view = presenter.view as PointsFragment?
                if (view != null) {
                    // Unlike mode 1, the message always comes from ErrorHandler, even if the
                    // exception carries its own.
                    val message = ErrorHandler.getErrorMessage(error, presenter.stringProvider as StringProvider)
                    val title = view.getString(R.string.error)
                    BaseDialogFragment.showErrorDialog(view, title, message)
                }
            }
            else -> {
                // The flag passes straight to the progress bar's visibility: true shows it, false
                // hides it.
                val loading = state as Boolean
                val view = presenter.view as PointsFragment?
                if (view != null) {
                    ViewUtils.setVisible(view.binding!!.progressBar as ProgressBar, loading)
                }
            }
        }
    }
}
