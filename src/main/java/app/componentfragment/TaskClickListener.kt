/*
 * Dispatches clicks for many unrelated screens through one listener. The integer kind picks a
 * branch, and the branch casts target to the fragment type it expects, so a mismatched pair throws
 * ClassCastException only at click time. Branches open a RejectTaskFragment dialog with a task id
 * and reject type, close a screen through popBackStackOrFinish or dismiss, launch an activity, or
 * hand collected data onward. Any kind not listed, such as 1 to 5, falls to the else branch, which
 * requires a TasksSearchFragment.
 */
package app.componentfragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import app.employee.review.EmployeeReviewsFragment
import app.gallery.ImagePreviewFragment
import app.rating.TaskRatingCommentsFragment
import app.rating.TaskRatingDetailsFragment
import app.rating.ReasonListAdapter as TaskRatingReasonsAdapter
import app.reject.RejectTaskFragment
import app.rejectedtask.RejectedTaskFragment
import app.task.ApprovedTaskFragment
import app.task.start.LocationCheckFragment
import app.taskdetails3.TaskDetailsFragment
import app.tasks.search.TasksSearchFragment
import app.tasks3.CompletedTasksFragment
import datefilter.DateFilterFragment
import io.jalroren.ui.profile.ProfileActivity
import io.jalroren.ui.profile.ProfileFragment
import io.jalroren.ui.profile.gift_cards.cards.GiftCardsActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.tasks_search.TasksSearchActivity
import app.ui3.BaseActivity.Companion as FragmentUtils

/** Click listener shared by several screens; [kind] selects the action performed on [target]. */
class TaskClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = target as TaskActionFragment
                val presenter = target.presenter
                // The dialog is shown only while the presenter has an attached view. If the view
                // is null, the click does nothing.
                val presenterView = presenter.view as TaskActionFragment?
                if (presenterView != null) {
                    // The presenter's payload travels as TASK_ID with reject type REJECT in the
                    // dialog's arguments.
                    val bundle = bundleOf("TASK_ID" to presenter.payload, "RejectType" to "REJECT")
                    val rejectTaskFragment = RejectTaskFragment()
                    val childFragmentManager = presenterView.childFragmentManager
                    rejectTaskFragment.arguments = bundle
                    rejectTaskFragment.show(childFragmentManager, rejectTaskFragment.getTag())
                }
            }
            6 ->
                ((target as EmployeeReviewsFragment).requireActivity() as ProfileActivity)
                    .popBackStackOrFinish()
            7 -> {
                val target = target as ApprovedTaskFragment
                // Nothing happens while dataOrDateFormat is null. Bundle.getInt returns 0 when
                // TASK_ID is absent, so a missing id reaches the dialog as 0.
                if (target.approvedTaskPresenter.dataOrDateFormat != null) {
                    val bundle = Bundle()
                    val arg = target.approvedTaskPresenter.getData().getInt("TASK_ID")
                    bundle.putInt("TASK_ID", arg)
                    bundle.putString("RejectType", "APOLOGY")
                    val presenterView = target.approvedTaskPresenter.view as ApprovedTaskFragment?
                    if (presenterView != null) {
                        bundle.putString("RejectType", "APOLOGY")
                        val rejectTaskFragment = RejectTaskFragment()
                        // As in kind 0, the dialog is attached to the child fragment manager of
                        // the presenter's view.
                        val parentFragmentManager = presenterView.childFragmentManager
                        rejectTaskFragment.arguments = bundle
                        rejectTaskFragment.show(parentFragmentManager, rejectTaskFragment.getTag())
                    }
                }
            }
            8 -> (target as ImagePreviewFragment).dismiss()
            9 -> {
                val target = target as RejectedTaskFragment
                // The external page opens through an implicit VIEW intent, and only when the
                // presenter still has a view.
                val presenterView = target.rejectedTaskPresenter.view as RejectedTaskFragment?
                if (presenterView != null) {
                    val uri = Uri.parse("https://company.example/knb-article/recive-more-jobs/")
                    val intent = Intent("android.intent.action.VIEW", uri)
                    presenterView.startActivity(intent)
                }
            }
            10 -> (target as LocationCheckFragment).checkGps()
            11 -> {
                val target = target as ProfileFragment
                // The gift cards screen is started with an explicit intent built from the profile
                // fragment's context.
                val targetClass = GiftCardsActivity::class.java
                val context = target.requireContext()
                val intent = Intent(context, targetClass)
                target.startActivity(intent)
            }
            12 ->
                ((target as TaskDetailsFragment).requireActivity() as TaskDetailsActivity)
                    .popBackStackOrFinish()
            13 -> {
                val target = target as TaskRatingDetailsFragment
                // The rating flow runs only when the fragment has arguments, because those
                // arguments are copied into the next screen's bundle.
                if (target.arguments != null) {
                    val bundle = Bundle()
                    val adapter = target.binding!!.reasonsList.adapter as TaskRatingReasonsAdapter
                    val reasonIds = adapter.selectedReasonsIds
                    // With no reasons selected, a long toast is shown and no navigation happens.
                    if (reasonIds.size > 0) {
                        bundle.putIntArray(
                            "RATING_REASONS",
                            (reasonIds as Collection<Int>).toIntArray()
                        )
                        // The rating is truncated toward zero, so a bar at 4.5 stores 4.
                        bundle.putInt("RATING", target.binding!!.ratingBar.rating.toInt())
                        // putAll runs after the computed values, so any RATING or RATING_REASONS
                        // key already in the arguments replaces them.
                        bundle.putAll(target.arguments as Bundle)

                        val activity = (target.requireActivity() as TaskDetailsActivity)

                        // The comments screen is added inside the fragment's own container through
                        // its child fragment manager, with the merged bundle as its arguments.
                        FragmentUtils.addFragment(
                            target.childFragmentManager,
                            TaskRatingCommentsFragment(),
                            target.binding!!.container.id,
                            true,
                            bundle
                        )
                    } else
                        Toast.makeText(
                                target.requireActivity(),
                                target.resources.getString(2132017294),
                                Toast.LENGTH_LONG
                            )
                            .show()
                }
            }
            14 -> {
                val target = target as DateFilterFragment
                val onSelected = target.resultListener
                if (onSelected != null) {
                    // A LinkedHashMap keeps insertion order, so the listener receives the values
                    // in the order they were added and the keys are dropped. For example, two
                    // entries yield a two-element list.
                    val filters = target.dateFilterPresenter.timerOrSelectedDates as LinkedHashMap<*, *>
                    val values = ArrayList<Any?>()
                    for (entry in filters.entries) {
                        values.add(entry.value)
                    }
                    onSelected(values)
                }
                // The dialog is dismissed whether or not a result listener was set.
                target.dismiss()
            }
            // Kind 15 and the else branch both close their screen through the hosting activity,
            // which must be the activity type named in the cast.
            15 ->
                ((target as CompletedTasksFragment).requireActivity() as ProfileActivity)
                    .popBackStackOrFinish()
            else ->
                ((target as TasksSearchFragment).requireActivity() as TasksSearchActivity)
                    .popBackStackOrFinish()
        }
    }
}
