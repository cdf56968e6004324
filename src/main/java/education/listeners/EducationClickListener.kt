/*
 * Handles clicks on the education form, chosen by the type given at construction: 0 closes the
 * screen, 1 and 2 open the date picker for the start or end date, 3 asks for confirmation in a
 * centred dialog before deleting, and any other type checks the presenter's fields and sends them
 * as a StudyRequest. Every saved value is read from the presenter, so the text, date and level
 * listeners must have stored it there before the save click.
 */
package education.listeners

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.login.DispatchClickListener
import app.session.DismissClickListener
import app.tasks.actions.FragmentPreferredJobsBinding
import io.jalroren.R
import io.jalroren.data.features.profile.model.request.StudyRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity

class EducationClickListener(private val activity: EducationInfoActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.getPresenter()
                // The second argument is true here for the start date and false in type 2 for the
                // end date.
                activity.showDatePicker(activity.binding!!.fromDate as TextView, true)
            }
            2 -> {
                activity.getPresenter()
                activity.showDatePicker(activity.binding!!.toDate as TextView, false)
            }
            3 -> {
                val deleteMessage =
                    activity.getString(R.string.you_want_delete_education)
                val dialog = Dialog(activity, 2132082690)
                val dialogBinding = FragmentPreferredJobsBinding.s(dialog.layoutInflater)
                // The dialog shows the root of the inflated binding, its text is the delete
                // question, one button gets a DispatchClickListener holding this activity and the
                // dialog, and the other gets a DismissClickListener for the dialog.
                dialog.setContentView(dialogBinding.A as LinearLayout)
                (dialogBinding.D as AppCompatTextView).text = deleteMessage
                (dialogBinding.C as AppCompatButton).setOnClickListener(
                    DispatchClickListener(
                        12,
                        activity,
                        dialog
                    )
                )
                (dialogBinding.B as AppCompatButton).setOnClickListener(DismissClickListener(dialog, 4))
                dialog.window?.setGravity(Gravity.CENTER)
                dialog.show()
            }
            else -> {
                val presenter = activity.getPresenter()
                // Because && binds tighter than ||, an empty toDate blocks saving only when
                // stillStudy is false, while an empty placeOfStudy, specialization or fromDate
                // always blocks it; for example stillStudy true with toDate null passes this
                // check.
                if (presenter.placeOfStudy.isNullOrEmpty() || presenter.specialization.isNullOrEmpty() || presenter.fromDate.isNullOrEmpty() || presenter.toDate.isNullOrEmpty() && !presenter.stillStudy) {
                    (presenter.view as EducationInfoView?)?.showErrorMessage(presenter.stringProvider.getStringResource(2132017484))
                    return
                }
                val educationId = presenter.educationId
                val request = StudyRequest(
                    presenter.gender,
                    presenter.specialization,
                    presenter.fromDate,
                    presenter.stillStudy,
                    presenter.placeOfStudy,
                    presenter.toDate,
                    presenter.universityId as Int?
                )
                // The use case is cast to reach its repository's API directly; the request is
                // subscribed on ioThread and its outcome is observed on uiThread, where
                // EducationResultHandler modes 0 and 1 show error messages and mode 2 only casts a
                // Boolean.
                val educationApi = (presenter.educationUseCase as app.profile.mapper.BanksMapper).repository.api
                // Without an id a new entry is created, otherwise the existing one is updated
                (if (educationId == null) educationApi.createStudy(request)
                else educationApi.updateStudy(educationId, request))
                    .subscribeOn(presenter.ioThread)
                    .observeOn(presenter.uiThread)
                    .subscribe(
                        CompletableRequestSubscriber(
                            ApiCallbackAction(presenter, 0),
                            EducationResultHandler(presenter, 0),
                            EducationResultHandler(presenter, 1),
                            EducationResultHandler(presenter, 2)
                        )
                    )
            }
        }
    }
}
