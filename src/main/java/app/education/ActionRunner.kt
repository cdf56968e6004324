/*
 * Runs one of several deferred actions, chosen by the integer id, against a target whose type must
 * match that id, and always returns Unit. TasksFragment passes an instance with id 1 as its
 * pagination load-more callback, so that callback calls the presenter's fetchTasks. Id 2, and any
 * id not listed (3 included), hides a progress bar instead of starting a load.
 */
package app.education

import android.widget.ProgressBar

import app.tasks4.TasksFragment

import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
import io.jalroren.ui.profile.experience.MyExperiencesActivity

import app.attendance.objection.AttendanceObjectionPresenter

import app.tasks.search.TasksSearchFragment
import app.tasks.search.TasksSearchPresenter

import utils.ViewUtils

class ActionRunner(
    private val target: Any,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any {
        // The target is cast without a type check, so a target of the wrong type for its id throws
        // ClassCastException.
        when (id) {
            0 -> (target as MyEducationsActivity).presenter.loadEducations()
            1 -> (target as TasksFragment).tasksPresenter.fetchTasks()
            2 -> {
                // The presenter's view may be null, for example when no view is attached, and then
                // this branch does nothing.
                val view = (target as AttendanceObjectionPresenter).view as TasksFragment?
                if (view != null) {
                    val binding = view.binding!!
                    val loadingProgressBar = binding.loadingProgressBar as ProgressBar
                    ViewUtils.setVisible(loadingProgressBar, false)
                    view.pagination.loading = false
                }
            }
            4 -> (target as MyExperiencesActivity).presenter.loadExperiences()
            5 -> (target as TasksSearchFragment).tasksSearchPresenter.search(null)
            else -> {
                // Every id other than 0, 1, 2, 4 and 5 ends here and expects a
                // TasksSearchPresenter as target.
                val view = (target as TasksSearchPresenter).view as TasksSearchFragment?
                if (view != null) {
                    val binding = view.binding!!
                    val loadingProgressBar = binding.loadingProgressBar as ProgressBar
                    ViewUtils.setVisible(loadingProgressBar, false)
                }
            }
        }
        return Unit
    }

}
