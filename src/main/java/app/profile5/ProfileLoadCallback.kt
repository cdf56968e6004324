/*
 * Reacts to each result the profile presenter delivers by updating the ProfileFragment held as the
 * presenter's view, and does nothing when that view is null. A loaded Profile first sets up the
 * warnings block. It then stores the certificate URL, name and image on the presenter so that
 * ProfilePresenter.onCreate can reopen the certificate dialog. Next it maps the profile to a view
 * model and builds argument bundles from it to embed ProfileFragment2 and RatingFragment. Last, it
 * wires click listeners that capture that model. Error results open an error dialog, and any other
 * result toggles the loading spinner.
 */
package app.profile5

import app.componentfragment.TaskClickListener
import app.employee.review.RatingFragment
import app.core.TaggedHolder
import utils.setVisible
import app.hiring.model.Profile
import app.model.ProfileView
import app.model.UniversityView
import app.profile3.ProfileFragment2
import app.ui3.BaseActivity
import app.ui3.JobListFragment as BaseDialogFragment
import io.jalroren.R
import io.jalroren.base.model.profile.EmployeeReviewView
import io.jalroren.base.model.profile.ProfileInfoView
import io.jalroren.base.model.profile.achievemnts.AchievementView
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.home.MainActivity
import io.jalroren.ui.profile.ProfileFragment
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import kotlin.jvm.internal.Lambda

/**
 * Handles the profile presenter's results: 0 = loaded profile, 1 = app error,
 * 2 = request error, anything else = loading state.
 */
class ProfileLoadCallback(
    val presenter: ProfilePresenter,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any, Unit> {
    /**
     * The mode fixed at construction decides how obj is cast, so obj must match it: a Profile for
     * 0, an AppExceptions for 1, a RequestException for 2 and a Boolean otherwise. Any mismatch
     * throws ClassCastException.
     */
    override fun invoke(obj: Any) {
        when (mode) {
            0 -> {
                val professionalView = obj as Profile
                // hasWarnings is nullable, so comparing it with true treats null as false; this
                // block only ever shows the warnings layout and never hides it.
                if (professionalView.hasWarnings == true) {
                    (presenter.view as ProfileFragment?)?.run {
                        binding!!.warningsBlocksLayout.activeWarningsLayout.setVisible(
                            visible = true
                        )
                    }
                }
                // A blocked profile gets red text, a red icon and the blocked text; otherwise only
                // the text switches to the warnings text and the colours are left as they were.
                if (professionalView.isBlocked == true) {
                    (presenter.view as ProfileFragment?)?.run {
                        binding!!.warningsBlocksLayout.warningsText.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.red
                            )
                        )
                        // SRC_IN keeps the icon's shape and paints its opaque pixels in the red
                        // colour.
                        binding!!.warningsBlocksLayout.warningsIcon.setColorFilter(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.red
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding!!.warningsBlocksLayout.warningsText.text =
                            this.resources.getString(R.string.blocked_profile_text)
                    }
                } else {
                    (presenter.view as ProfileFragment?)?.run {
                        binding!!.warningsBlocksLayout.warningsText.text =
                            this.resources.getString(R.string.warnings_profile_text)
                    }
                }
                // ProfilePresenter.onCreate reads these three fields back, so they hold values
                // only after a profile has loaded; profileId receives the user image, not an id.
                presenter.certificateId = professionalView.experienceCertificateUrl
                presenter.profileName = professionalView.fullName
                presenter.profileId = professionalView.userImage
                (presenter.view as ProfileFragment?)?.run {
                    val mapper = presenter.mapper
                    // The profile becomes its view model through the presenter's mapper.
                    val profileModel = mapper.toView(professionalView)
                    // Nullable fields fall back to empty strings, 0f or 0, so ProfileInfoView gets
                    // non-null values; myRank and the two completion fields pass through
                    // unchanged, and openCompletedTasks is read from the fragment's
                    // profilePresenter.
                    val bundle = Bundle().apply {
                        putParcelable(
                            "ProfileInfoData",
                            ProfileInfoView(
                                profileModel.userImage.orEmpty(),
                                profileModel.fullName.orEmpty(),
                                profileModel.position.orEmpty(),
                                profileModel.nextPosition.orEmpty(),
                                profileModel.nextPositionPercentage ?: 0f,
                                profileModel.totalPoints ?: 0f,
                                profileModel.averageRate ?: 0f,
                                profileModel.totalGotMoney ?: 0f,
                                profileModel.currentMonthRevenue ?: 0f,
                                profileModel.totalChargeableJobs ?: 0,
                                profileModel.myRank,
                                profileCompletionPercentage = profileModel.profileCompletionPercentage,
                                profileCompletionStatus = profileModel.profileCompletionStatus,
                                openCompletedTasks = profilePresenter.openCompletedTasks
                            )
                        )
                    }
                    // isAdded guards childFragmentManager and requireActivity, which throw on a
                    // detached fragment; the cast to MainActivity throws if the host is any other
                    // activity.
                    if (isAdded) {
                        val mainActivity: MainActivity =
                            requireActivity() as MainActivity
                        // With addToBackStack false, the embedded profile summary is not a
                        // back-stack entry that the back button could pop.
                        BaseActivity.addFragment(
                            fm = childFragmentManager,
                            fragment = ProfileFragment2(),
                            containerId = (binding!!.childFragmentContainer as FragmentContainerView).id,
                            addToBackStack = false,
                            args = bundle
                        )
                    }
                    // The listeners are set again on every successful load, so they always capture
                    // the profileModel of the latest load.
                    binding!!.actionButton.setOnClickListener(
                        TaskClickListener(
                            this,
                            11
                        )
                    )
                    // The warnings block's profile button gets a listener built from the fragment
                    // and this load's profileModel.
                    binding!!.warningsBlocksLayout.profileButton.setOnClickListener(
                        ProfileClickListener(
                            this,
                            profileModel
                        )
                    )
                    ((binding!!.certificateBinding as TaggedHolder).other as AppCompatTextView).text =
                        profileModel.experienceCertificateDisplayText
                    ((binding!!.certificateBinding as TaggedHolder)
                        .extra as AppCompatTextView)
                        .setVisible(
                            visible = profileModel.experienceCertificateUrl != null,
                        )
                    ((binding!!.certificateBinding as TaggedHolder)
                        .extra as AppCompatTextView).setOnClickListener(
                            ProfileClickListener(
                                profileModel,
                                this
                            )
                        )
                    // The health certificate and the bank and national ID entries open their
                    // forms with this load's values; the reviews received show below them.
                    binding!!.rootView.findViewById<View>(R.id.health_certificate_button)!!
                        .setOnClickListener(ProfileClickListener(this, profileModel, 2))
                    binding!!.rootView.findViewById<View>(R.id.bank_national_id_button)!!
                        .setOnClickListener(ProfileClickListener(this, profileModel, 3))
                    // isAdded is checked again here because the listener wiring above runs whether
                    // or not the fragment is attached.
                    if (isAdded) {
                        @Suppress("UNCHECKED_CAST")
                        BaseActivity.addFragment(
                            fm = childFragmentManager,
                            fragment = RatingFragment(),
                            containerId = R.id.reviews_container,
                            addToBackStack = false,
                            args = Bundle().apply {
                                // When employeeReviews is null, the reviews key holds null;
                                // otherwise the list is copied into an ArrayList, as
                                // putParcelableArrayList requires one.
                                putInt("RatingFragmentTypesKey", 1)
                                putParcelableArrayList(
                                    "EmployeeReviewsListKey",
                                    profileModel.employeeReviews?.let { ArrayList(it as List<EmployeeReviewView>) }
                                )
                            }
                        )
                    }
                }
            }
            // An app error shows its own message, and only when that message is null does it fall
            // back to ErrorHandler text built with the presenter's stringProvider.
            1 -> {
                (presenter.view as ProfileFragment?)?.run {
                    BaseDialogFragment.showErrorDialog(
                        this,
                        this.resources.getString(R.string.error),
                        (obj as AppExceptions).message
                            ?: ErrorHandler.getErrorMessage(obj, presenter.stringProvider),
                        null
                    )
                }
            }
            // A request error always takes its message from ErrorHandler, and the dialog is given
            // no action.
            2 -> {
                (presenter.view as ProfileFragment?)?.run {
                    BaseDialogFragment.showErrorDialog(
                        fragment = this,
                        title = this.resources.getString(R.string.error),
                        message = ErrorHandler.getErrorMessage(
                            obj as RequestException,
                            presenter.stringProvider
                        ),
                        myAction = null
                    )
                }
            }
            else -> {
                (presenter.view as ProfileFragment?)?.run {
                    // A true result shows the progress bar and false hides it.
                    binding!!.loadingProgressBar.setVisible(visible = obj as Boolean)
                }
            }
        }
    }
}
