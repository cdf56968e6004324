/*
 * Routes clicks on the experience edit screen by action code. Code 0 closes the screen, 1 and 2
 * open a date picker for the from or to field, and 3 shows a centered dialog asking whether to
 * delete the experience. Any other code checks and submits the form. The submit path reads every
 * value from the presenter rather than from the views, so the presenter fields must already hold
 * the user's input. Results come back through PresenterCallback and PresenterErrorHandler on the
 * UI scheduler.
 */
package experience

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.login.DispatchClickListener
import app.session.DismissClickListener
import app.tasks.actions.FragmentPreferredJobsBinding
import io.jalroren.R
import io.jalroren.data.features.profile.model.request.ExperienceRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.experience.ExperienceInfoActivity

class ExperienceClickListener internal constructor(
    private val activity: ExperienceInfoActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                activity.presenter
                val binding = activity.binding!!
                activity.showDatePicker(binding.fromDate, true)
            }

            2 -> {
                activity.presenter
                val binding = activity.binding!!
                activity.showDatePicker(binding.toDate, false)
            }

            3 -> {
                val title = activity.getString(R.string.you_want_delete_experience)
                val dialog = Dialog(activity, R.style.LargeDialog)
                val dialogBinding = FragmentPreferredJobsBinding.s(dialog.layoutInflater)
                dialog.setContentView(dialogBinding.A as LinearLayout)
                (dialogBinding.D as AppCompatTextView).text = title
                (dialogBinding.C as AppCompatButton)
                    .setOnClickListener(DispatchClickListener(15, activity, dialog))
                (dialogBinding.B as AppCompatButton).setOnClickListener(DismissClickListener(dialog, 5))
                // Dialog.getWindow can return null, so gravity is set only when a window exists,
                // and before show().
                val window = dialog.window
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                }
                dialog.show()
            }

            else -> {
                val presenter = activity.presenter
                val location = presenter.location
                // The save goes ahead only when location and fromDate are non-empty and either
                // toDate is non-empty or inProgress is set. Each failing check falls through to
                // the error at the end. Example: location and fromDate filled, toDate null and
                // inProgress false gives the error, and nothing is sent.
                if (location != null && location.isNotEmpty()) {
                    val fromDate = presenter.fromDate
                    if (fromDate != null && fromDate.isNotEmpty()) {
                        val toDate = presenter.toDate
                        if (toDate != null && toDate.isNotEmpty() ||
                            presenter.inProgress
                        ) {
                            // Creates a new experience or updates the one being edited
                            val experienceId = presenter.experienceId
                            val inProgress = presenter.inProgress
                            // When inProgress is true the request carries a null toDate even if a
                            // date was picked earlier, so an ongoing experience is sent with no
                            // end date.
                            val request = ExperienceRequest(
                                presenter.jobCategoryId,
                                presenter.location,
                                presenter.fromDate,
                                if (inProgress) null else presenter.toDate,
                                inProgress,
                                presenter.isMarn
                            )
                            // A null experienceId selects createExperience, otherwise
                            // updateExperience targets that id. PresenterCallback 0 then shows
                            // create or update success. Handlers 0 and 1 show AppExceptions or
                            // RequestException messages, and handler 2 falls into the Boolean
                            // branch that sets the loading state.
                            val api = presenter.writeRepository.remoteSource.api
                            (if (experienceId == null) api.createExperience(request)
                            else api.updateExperience(experienceId, request))
                                .subscribeOn(presenter.ioScheduler)
                                .observeOn(presenter.uiScheduler)
                                .subscribe(
                                    CompletableRequestSubscriber(
                                        PresenterCallback(presenter, 0),
                                        PresenterErrorHandler(presenter, 0),
                                        PresenterErrorHandler(presenter, 1),
                                        PresenterErrorHandler(presenter, 2)
                                    )
                                )
                            // Returning here skips the error below, which only the failed checks
                            // reach.
                            return
                        }
                    }
                }
                presenter.view?.showError(presenter.stringProvider.getStringResource(2132017484))
            }
        }
    }

}
