/*
 * Reacts to values pushed to a work-time screen, and the constructor's type picks the branch: a
 * week of days, one of two error kinds, or a loading flag. Each branch first reads the holder's
 * current view as a WorkTimeFragment and does nothing when it is null. Week data is mapped day by
 * day through a mapper held by the holder's state and fed into the seven day items of the
 * fragment's binding. Errors open an error dialog titled with the error string resource, and the
 * flag is applied to the progress bar.
 */
package app.worktime.ui

import android.widget.ProgressBar
import app.errors.StringProvider
import app.login.ScreenPresenter
import dialogs.showErrorDialog
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.worktime.WorkTimeFragment
import io.jalroren.ui.worktime.WorkTimeItem
import kotlin.jvm.internal.Lambda
import app.text.NumberTextAttrListener
import mapping.DayTransitionMapper
import weekplan.WeekSchedule as DayTransitions
import utils.ViewUtils

// type 0: week data, 1: AppExceptions, 2: RequestException, else: loading state
internal class WorkTimeFragmentObserver(
    private val holder: ScreenPresenter,
    private val type: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                val days = o as DayTransitions
                val fragment = holder.view as WorkTimeFragment?
                if (fragment != null) {
                    // The holder's state must be a NumberTextAttrListener whose mapper is a
                    // DayTransitionMapper, or one of these casts throws.
                    val mapper = (holder.state as NumberTextAttrListener).mapper as DayTransitionMapper
                    // All seven days are mapped before any item is updated, so a mapping failure
                    // leaves every item unchanged.
                    val t1 = mapper.toDayTransition(days.day1)
                    val t2 = mapper.toDayTransition(days.day2)
                    val t3 = mapper.toDayTransition(days.day3)
                    val t4 = mapper.toDayTransition(days.day4)
                    val t5 = mapper.toDayTransition(days.day5)
                    val t6 = mapper.toDayTransition(days.day6)
                    val t7 = mapper.toDayTransition(days.day7)
                    (fragment.binding!!.day1Item as WorkTimeItem).setData(t1)
                    (fragment.binding!!.day2Item as WorkTimeItem).setData(t2)
                    (fragment.binding!!.day3Item as WorkTimeItem).setData(t3)
                    (fragment.binding!!.day6Item as WorkTimeItem).setData(t6)
                    (fragment.binding!!.day5Item as WorkTimeItem).setData(t5)
                    (fragment.binding!!.day4Item as WorkTimeItem).setData(t4)
                    (fragment.binding!!.day7Item as WorkTimeItem).setData(t7)
                }
            }
            1 -> {
                val e = o as AppExceptions
                val fragment = holder.view as WorkTimeFragment?
                if (fragment != null) {
                    // An AppExceptions message is shown as it is when present, and ErrorHandler
                    // supplies text only when it is null.
                    val message = e.message ?: ErrorHandler.getErrorMessage(e, holder.stringProvider as StringProvider)
                    val title = fragment.resources.getString(R.string.error)
                    showErrorDialog(fragment, title, message, null, 12)
                }
            }
            // Unlike the branch above, the message of a RequestException always comes from
            // ErrorHandler, even if the exception carries its own.
            2 -> {
                val e = o as RequestException
                val fragment = holder.view as WorkTimeFragment?
                if (fragment != null) {
                    val message = ErrorHandler.getErrorMessage(e, holder.stringProvider as StringProvider)
                    val title = fragment.resources.getString(R.string.error)
                    showErrorDialog(fragment, title, message, null, 12)
                }
            }
            else -> {
                // Any type other than 0, 1 or 2 ends up here, so the incoming value must be a
                // Boolean or the cast throws.
                val visible = o as Boolean
                val fragment = holder.view as WorkTimeFragment?
                if (fragment != null) {
                    // The binding is asserted non-null, so a fragment whose binding is null throws
                    // here instead of being skipped.
                    val progressBar = fragment.binding!!.progressBar as ProgressBar
                    ViewUtils.setVisible(progressBar, visible)
                }
            }
        }
    }
}
