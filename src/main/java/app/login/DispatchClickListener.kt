/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the integer action
 * picks a branch, and data and host are cast to whatever types that branch expects, so a listener
 * built with a mismatched pair throws ClassCastException on click. Branches fall into three kinds:
 * ones that start an activity or share sheet with extras, ones that hand a selection to a callback
 * and close the screen, and ones that start an Rx request on the host presenter's IO scheduler,
 * observe on its UI scheduler and pass the outcome to callback objects. The listener keeps no
 * state of its own between clicks; only the objects passed in are changed.
 */
package app.login

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.DispatchLambda
import app.certificate.ui.CertificateInfoViewFinisher
import app.certificate.ui.CertificatePresenterCallback
import contexts.DependencyLocator
import app.employee.review.EmployeeReviewsFragment
import app.employee.review.RatingFragment
import app.errors.PreferenceStore
import app.errors.UserSession
import app.jobfilter.JobCategoryFilterFragment
import app.model.MyEducationView
import app.wrapper.ComponentWrapper as LoginParams
import app.auth.usecase.LoginUseCase
import app.login.LoginErrorHandler as LoginResultCallback
import app.login.LoginActionHandler as LoginPresenterCallback
import app.points.MyPointsFragment
import app.points2.PointsFragment
import app.rating.TaskDetailsFragment as RatingTaskDetailsFragment
import app.taskdetails.ReportMenuClickListener
import app.taskdetails.TaskDetailsFragment
import androidx.appcompat.widget.PopupMenu
import app.tasks.list.PayoutListFragment
import app.tasks3.CompletedTasksFragment
import app.ui.steps.MultiTypeAdapter
import utils.ViewUtils
import education.listeners.ApiCallbackAction
import education.listeners.EducationResultHandler
import experience.PresenterCallback
import experience.PresenterErrorHandler
import io.jalroren.R
import io.jalroren.base.model.tasks.TaskDetailsView
import io.jalroren.domain.features.user.model.Device
import io.jalroren.domain.features.user.model.LoginRequest
import io.jalroren.network.CompletableRequestSubscriber
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.profile.ProfileActivity
import io.jalroren.ui.profile.ProfileFragment
import io.jalroren.ui.profile.certificate.CertificateInfoActivity
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
import io.jalroren.ui.profile.experience.ExperienceInfoActivity
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.user.login.LoginActivity
import io.jalroren.ui.webview.WebViewActivity
import io.jalroren.ui.webview.WebViewType
import java.util.Calendar

/**
 * Click listener shared by several screens; [action] selects the behaviour,
 * [data] and [host] are the objects that behaviour works on.
 */
class DispatchClickListener(
    val action: Int,
    val data: Any?,
    val host: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Login: data must be a UserSession and host the LoginActivity; the session passed
                // in here is read only for the stored push token, while the language comes from a
                // fresh session built below.
                val trustPreferences = data as UserSession
                val loginActivity = host as LoginActivity
                val token = trustPreferences.store.getString2("FCMTokenKey", "")

                val presenter = loginActivity.presenter
                // The literal "966" is prefixed to whatever the user typed, so the field must hold
                // the number without that prefix.
                val mobile = "966" + (loginActivity.binding.mobileEditText as AppCompatEditText).text
                val password = (loginActivity.binding.passwordEditText as AppCompatEditText).text.toString()

                // A new UserSession is created and installed in DependencyLocator before the
                // language is read, so later lookups through the locator see this instance.
                val session = UserSession(PreferenceStore(loginActivity))
                DependencyLocator.session = session
                val language = session.getLanguage()

                val loginView = presenter.view
                // The login button is hidden only while the presenter still has a view attached;
                // with no view the request is still sent.
                if (loginView != null) {
                    val loginButton = (loginView as LoginActivity).binding.loginButton as AppCompatButton
                    ViewUtils.setVisible(loginButton, false)
                }

                val osVersion = Build.VERSION.SDK_INT.toString()
                // The device id comes from the presenter's own state store, not from the session
                // built above; both lookups fall back to an empty default when the key is missing.
                val deviceId = (presenter.state as UserSession).store.getString2("device_id", "")
                // The version string is fixed here rather than read at runtime, and the OS version
                // is the numeric API level as text.
                val device = Device("1.0.17", osVersion, deviceId, "Android", token)
                val request = LoginRequest(password, mobile, language, device)

                (presenter.source as LoginUseCase).execute(LoginParams(request))
                        .subscribeOn(presenter.ioThread)
                        .observeOn(presenter.uiThread)
                        .subscribe(SingleRequestSubscriber(
                                DispatchLambda(3, presenter, mobile),
                                LoginResultCallback(presenter, mobile),
                                LoginPresenterCallback(presenter, 0),
                                LoginPresenterCallback(presenter, 1),
                                LoginPresenterCallback(presenter, 2)
                        ))
            }
            1 -> {
                // Share branch: data is the points fragment and host is the dialog that holds the
                // share button.
                val pointsFragment = data as MyPointsFragment
                val dialog = host as Dialog

                var text = pointsFragment.getString(R.string.textSharedMyPoints)
                // Store links for both platforms are appended after the localized text, each on
                // its own line.
                text += " \niPhone: https://apps.apple.com/app/id0000000000\n" +
                        "Android:https://play.google.com/store/apps/details?id=com.example.app"

                val activity = pointsFragment.requireActivity()
                val resources = pointsFragment.resources
                val title = resources.getString(R.string.share_app)
                val intent = Intent(Intent.ACTION_SEND)

                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                intent.putExtra(Intent.EXTRA_TEXT, text)
                // The chooser lets the user pick the target app; the dialog is dismissed only
                // after the chooser has been started.
                activity.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.textSharedMyPointsChooser)))
                dialog.dismiss()
            }
            2 -> {
                val fragment = data as PointsFragment

                // host is the URL to open, passed unchanged as the WebViewUrl extra.
                val link = host as String
                val activity = fragment.requireActivity()

                fragment.startActivity(Intent(activity, WebViewActivity::class.java)
                        .putExtra("WebViewUrl", link)
                        .putExtra("WebViewTitle", fragment.resources.getString(R.string.textWarningsAndBansPolicy))
                        .putExtra("WebViewType", WebViewType.WARNINGS_BANS_POLICY as Parcelable)
                )
            }
            3 -> {
                val ratingFragment = data as RatingFragment
                // The list may be null because the cast is nullable; putParcelableArrayList then
                // stores a null entry under the key.
                val employeeReviewsList = host as ArrayList<Parcelable>?
                val bundle = Bundle()

                // ProfileActivity reads FragmentNameKey to decide which fragment to show, and this
                // one is EmployeeReviewsFragment.
                bundle.putString("FragmentNameKey", EmployeeReviewsFragment::class.java.name)
                bundle.putParcelableArrayList("EmployeeReviewsListKey", employeeReviewsList)

                val activity = ratingFragment.requireActivity()
                val intent = Intent(activity, ProfileActivity::class.java)

                intent.putExtras(bundle)
                ratingFragment.requireActivity().startActivity(intent)
            }
            5 -> {
                val multiTypeAdapter = data as MultiTypeAdapter
                // The adapter's extra is expected to hold a (String) -> Unit callback; any other
                // non-null type throws at this cast.
                val onClick = multiTypeAdapter.extra as ((String) -> Unit)?
                val step = host as String?

                if(onClick != null && step != null && step.isNotEmpty()) {

                    // Called only when a callback exists and the step is non-empty, so clicks on
                    // blank steps do nothing.
                    onClick(step)
                }
            }
            6 -> {
                val taskDetailsFragment = data as TaskDetailsFragment
                val bundle = host as Bundle
                val fragmentActivity = taskDetailsFragment.requireActivity()
                // The clicked view is the popup's anchor; a null view throws here before any menu
                // is built.
                val popupMenu = PopupMenu(fragmentActivity, v!!)

                popupMenu.menuInflater.inflate(R.menu.menu_reports, popupMenu.menu)

                // Shows the menu anchored to the clicked view unless it is already showing
                popupMenu.show()
                // Item clicks go to ReportMenuClickListener with the task bundle and fragment,
                // which acts on the chosen report entry.
                popupMenu.setOnMenuItemClickListener(ReportMenuClickListener(0, bundle, taskDetailsFragment))
            }
            7 -> {
                val profileFragment = data as ProfileFragment
                val link = host as String
                val activity = profileFragment.requireActivity()

                // Same WebViewActivity pattern as the policy branch, but IsContentHtml is set to
                // true and the title and type refer to the experience certificate.
                profileFragment.startActivity(Intent(activity, WebViewActivity::class.java)
                    .putExtra("WebViewUrl", link)
                    .putExtra("WebViewTitle", profileFragment.resources.getString(R.string.textExperienceCertificate))
                    .putExtra("WebViewType", WebViewType.EXPERIENCE_CERTIFICATE as Parcelable)
                    .putExtra("IsContentHtml", true)
                )
            }
            8 -> {
                val ratingTaskDetailsFragment = data as RatingTaskDetailsFragment
                val task = host as TaskDetailsView
                val activity = ratingTaskDetailsFragment.requireActivity()

                val intent = Intent(activity, TaskDetailsActivity::class.java)

                // Only the task id is passed; TaskDetailsActivity loads the rest from it.
                intent.putExtra("TASK_ID", task.taskId)
                ratingTaskDetailsFragment.requireActivity().startActivity(intent)
                // The current activity finishes after the new one starts, so Back does not return
                // to this rating screen.
                ratingTaskDetailsFragment.requireActivity().finish()
            }
            9 -> {
                val certificateInfoActivity = data as CertificateInfoActivity
                val dialog = host as Dialog

                val view = certificateInfoActivity.presenter
                // The id is required: a null id throws at the !! below before any request is made.
                val certificateId = view.certificateId

                // The request runs on the presenter's IO scheduler and its result reaches the four
                // callbacks on the UI scheduler.
                view.deleteRepository.repository.api.deleteCertificate(certificateId!!)
                        .subscribeOn(view.ioScheduler)
                        .observeOn(view.uiScheduler)
                        .subscribe(CompletableRequestSubscriber(
                                CertificateInfoViewFinisher(view, 1),
                                CertificatePresenterCallback(view, 3),
                                CertificatePresenterCallback(view, 4),
                                CertificatePresenterCallback(view, 5)
                        ))
                // The confirmation dialog closes immediately, without waiting for the delete to
                // finish.
                dialog.dismiss()
            }
            10 -> {
                // Previous-month branch: here host is the fragment and data the Calendar, the
                // reverse of most other branches.
                val completedTasksFragment = host as CompletedTasksFragment
                val calendar = data as Calendar

                // The shared Calendar is changed in place, so each click steps one more month
                // back; from January (MONTH 0) of year Y it rolls to December (MONTH 11) of Y-1.
                calendar.add(Calendar.MONTH, -1)
                completedTasksFragment.setDateRangeText(calendar)
                // Calendar.MONTH is zero-based, so 1 is added; the December example above loads
                // month 12 of Y-1.
                completedTasksFragment.completedTasksPresenter.loadCalendar(
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.YEAR)
                )

                // After moving back, the paid-date label is hidden and the next-month button
                // shown, since a later month now exists to go forward to; binding must be non-null
                // or this throws.
                val paidDateTextView = completedTasksFragment.binding!!.paidDateTextView as AppCompatTextView
                ViewUtils.setVisible(paidDateTextView, false)
                val nextMonthPaidButton = completedTasksFragment.binding!!.nextMonthPaidButton as AppCompatImageButton
                ViewUtils.setVisible(nextMonthPaidButton, true)
            }
            11 -> {
                val payoutListFragment = data as PayoutListFragment
                val adapter = host as app.tasks.list.MultiTypeAdapter
                val onTaskSelect = payoutListFragment.resultCallback
                // An empty selection is sent to the callback as null rather than an empty
                // collection, and nothing is sent when no callback is set.
                onTaskSelect?.invoke(adapter.selection.let { if (it.isEmpty()) null else it })
                // The fragment closes whether or not a callback was present.
                payoutListFragment.close()
            }
            12 -> {
                val educationInfoActivity = data as EducationInfoActivity
                val dialog = host as Dialog

                val p = educationInfoActivity.presenter
                val eId = p.educationId

                (p.nationalityUseCase as app.profile.mapper.BanksMapper).repository.api.deleteStudy(eId!!)
                        .subscribeOn(p.ioThread)
                        .observeOn(p.uiThread)
                        .subscribe(CompletableRequestSubscriber(
                                ApiCallbackAction(p, 1),
                                EducationResultHandler(p, 3),
                                EducationResultHandler(p, 4),
                                EducationResultHandler(p, 5)
                        ))

                // As in the certificate branch, the dialog is dismissed before the request
                // completes.
                dialog.dismiss()
            }
            13 -> {
                val jobCategoryFilterFragment = data as JobCategoryFilterFragment
                val adapter = host as app.tasks.list.MultiTypeAdapter
                val onTaskSelect = jobCategoryFilterFragment.resultCallback
                // Same hand-back as the payout list: empty becomes null, then the filter closes.
                onTaskSelect?.invoke(adapter.selection.let { if (it.isEmpty()) null else it })
                jobCategoryFilterFragment.close()
            }
            14 -> {
                val myEducationsActivity = data as MyEducationsActivity
                val educationView = host as MyEducationView
                val context = myEducationsActivity

                val intent = Intent(context, EducationInfoActivity::class.java)

                // Each field of the selected education is copied into its own extra, and
                // EducationInfoActivity opens pre-filled with them.
                intent.putExtra("id", educationView.id)
                intent.putExtra("degree", educationView.degree)
                intent.putExtra("placeOfStudy", educationView.location)
                // Only the university's id is passed, not the whole university object.
                intent.putExtra("currentUniversityId", educationView.university.id)
                intent.putExtra("specialization", educationView.field)
                intent.putExtra("fromDate", educationView.fromDate)
                intent.putExtra("toDate", educationView.toDate)
                intent.putExtra("stillStudy", educationView.inProgress)

                context.startActivity(intent)
            }
            else -> {
                // Every action not matched above, including 4 and negative values, lands in this
                // experience-delete branch.
                val experienceInfoActivity = data as ExperienceInfoActivity
                val dialog = host as Dialog

                val p = experienceInfoActivity.presenter
                val eId = p.experienceId

                // A null experienceId throws at the !! before the request starts; otherwise it
                // follows the same scheduler and callback pattern as the other deletes.
                p.writeRepository.remoteSource.api.deleteExperience(eId!!)
                        .subscribeOn(p.ioScheduler)
                        .observeOn(p.uiScheduler)
                        .subscribe(CompletableRequestSubscriber(
                                PresenterCallback(p, 1),
                                PresenterErrorHandler(p, 3),
                                PresenterErrorHandler(p, 4),
                                PresenterErrorHandler(p, 5)
                        ))

                // The dialog closes right after the request is started.
                dialog.dismiss()
            }
        }
    }
}
