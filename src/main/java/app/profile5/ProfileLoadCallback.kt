package app.profile5

import app.componentfragment.TaskClickListener
import app.core.TaggedHolder
import app.extensions.setVisible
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
     * The mode fixed at construction decides what obj must be: a Profile for 0, an AppExceptions
     * for 1, a RequestException for 2, otherwise a Boolean. Any other type throws
     * ClassCastException. Every branch does nothing when the presenter has no ProfileFragment view
     * attached.
     */
    override fun invoke(obj: Any) {
        when (mode) {
            0 -> {
                val professionalView = obj as Profile
                // Only an explicit true shows the warnings layout. Null or false leave its
                // visibility as it was.
                if (professionalView.hasWarnings == true) {
                    (presenter.view as ProfileFragment?)?.run {
                        binding!!.warningsBlocksLayout.activeWarningsLayout.setVisible(
                            visible = true
                        )
                    }
                }
                // A blocked profile turns the text and icon red and shows the blocked text.
                // Otherwise only the text changes, to the warnings text, and the colors are left
                // as they are.
                if (professionalView.isBlocked == true) {
                    (presenter.view as ProfileFragment?)?.run {
                        binding!!.warningsBlocksLayout.warningsText.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.red
                            )
                        )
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
                // These are stored before the view null check, so the presenter keeps them even
                // with no view attached. onRestoreState reads them to reopen the certificate
                // dialog.
                presenter.certificateId = professionalView.experienceCertificateUrl
                presenter.profileName = professionalView.fullName
                presenter.profileId = professionalView.userImage
                (presenter.view as ProfileFragment?)?.run {
                    val mapper = presenter.mapper
                    // A null review list stays null rather than becoming empty. A null rate stays
                    // null after the Float conversion.
                    val reviews = professionalView.reviews?.map { review ->
                        EmployeeReviewView(
                            review.id,
                            review.taskId,
                            review.taskTitle,
                            review.comment,
                            review.clientName,
                            review.branchId,
                            review.branchName,
                            review.communicationRate,
                            review.qualityRate,
                            review.reviewDate,
                            review.rate?.toFloat(),
                            review.isAnonymous
                        )
                    }
                    // Null favorite jobs stay null. Each job goes through the presenter's mapper.
                    val favoriteJobs = professionalView.favoriteJobs?.map { job ->
                        mapper.favoriteJobMapper.toView(job)
                    }
                    val university = professionalView.university
                    // A missing university or university id maps to -1
                    val universityView = UniversityView(university?.id ?: -1, university?.name)
                    // Null achievements stay null, as with reviews and favorite jobs.
                    val achievements = professionalView.achievements?.map { achievement ->
                        AchievementView(
                            achievement.title,
                            achievement.progress,
                            achievement.isAchieved,
                            achievement.icon,
                            achievement.description
                        )
                    }
                    // Missing scalar fields default to "" for text, 0 for counts, 0f for amounts
                    // and false for flags. The lists and the fields from major onward are passed
                    // on as nullable, without defaults.
                    val profileModel = ProfileView(
                        professionalView.id.orEmpty(),
                        professionalView.email.orEmpty(),
                        professionalView.averageRate?.toFloat() ?: 0f,
                        professionalView.phoneNumber.orEmpty(),
                        professionalView.firstName.orEmpty(),
                        professionalView.lastName.orEmpty(),
                        professionalView.gender.orEmpty(),
                        professionalView.birthDate.orEmpty(),
                        professionalView.nationality.orEmpty(),
                        professionalView.city.orEmpty(),
                        reviews,
                        favoriteJobs,
                        professionalView.fullName.orEmpty(),
                        professionalView.bio.orEmpty(),
                        professionalView.age ?: 0,
                        professionalView.isVerified ?: false,
                        professionalView.isAvailable ?: false,
                        professionalView.nationalId.orEmpty(),
                        professionalView.iban.orEmpty(),
                        professionalView.levelNumber ?: 0,
                        professionalView.levelName.orEmpty(),
                        professionalView.levelIcon.orEmpty(),
                        professionalView.position.orEmpty(),
                        professionalView.positionIcon.orEmpty(),
                        professionalView.nextPosition.orEmpty(),
                        professionalView.nextPositionPercentage ?: 0f,
                        professionalView.nextPositionIcon.orEmpty(),
                        professionalView.completedTasksCount ?: 0,
                        professionalView.pendingTasksCount ?: 0,
                        professionalView.totalChargeableJobs ?: 0,
                        professionalView.totalGotMoney?.toFloat() ?: 0f,
                        professionalView.currentMonthRevenue?.toFloat() ?: 0f,
                        professionalView.totalPoints?.toFloat() ?: 0f,
                        professionalView.walletBalance?.toFloat() ?: 0f,
                        universityView,
                        professionalView.graduationYear ?: 0,
                        professionalView.userImage.orEmpty(),
                        professionalView.coverImage.orEmpty(),
                        professionalView.experienceYears ?: 0,
                        achievements,
                        professionalView.major,
                        professionalView.degree,
                        professionalView.referralCode,
                        professionalView.referralCount,
                        professionalView.shareLink,
                        professionalView.joinDate,
                        professionalView.myRank,
                        professionalView.isBlocked,
                        professionalView.hasWarnings,
                        professionalView.blockReason,
                        professionalView.warningReason,
                        professionalView.experienceCertificateUrl,
                        professionalView.experienceCertificateDisplayText,
                        professionalView.profileCompletionPercentage,
                        professionalView.profileCompletionStatus
                    )
                    // openCompletedTasks is read from the fragment's profilePresenter, not from
                    // this callback's presenter.
                    val bundle = Bundle().apply {
                        putParcelable(
                            "ProfileInfoData",
                            ProfileInfoView(
                                imageUrl = profileModel.userImage.orEmpty(),
                                userName = profileModel.fullName.orEmpty(),
                                jobName = profileModel.position.orEmpty(),
                                nextJobName = profileModel.nextPosition.orEmpty(),
                                nextJpPercentProgress = profileModel.nextPositionPercentage ?: 0f,
                                jobPoints = profileModel.totalPoints ?: 0f,
                                rate = profileModel.averageRate ?: 0f,
                                totalMoney = profileModel.totalGotMoney ?: 0f,
                                monthlyIncome = profileModel.currentMonthRevenue ?: 0f,
                                jobDone = profileModel.totalChargeableJobs ?: 0,
                                rank = profileModel.myRank,
                                profileCompletionPercentage = profileModel.profileCompletionPercentage,
                                profileCompletionStatus = profileModel.profileCompletionStatus,
                                openCompletedTasks = profilePresenter.openCompletedTasks
                            )
                        )
                    }
                    // The isAdded check guards requireActivity and childFragmentManager, which
                    // throw when the fragment is not attached. The bundle above is built either
                    // way.
                    if (isAdded) {
                        val mainActivity: MainActivity =
                            requireActivity() as MainActivity
                        BaseActivity.addFragment(
                            fm = childFragmentManager,
                            fragment = ProfileFragment2(),
                            container = (binding!!.childFragmentContainer as FragmentContainerView).id,
                            addToBackStack = false,
                            arg = bundle
                        )
                    }
                    binding!!.actionButton.setOnClickListener(
                        TaskClickListener(
                            context = this,
                            11
                        )
                    )
                    // The listener gets the model built from this load, so it acts on the latest
                    // profile data. Below it, the certificate text is always set, but its link is
                    // shown only when experienceCertificateUrl is non-null.
                    binding!!.warningsBlocksLayout.profileButton.setOnClickListener(
                        ProfileClickListener(
                            context = this,
                            profileModel
                        )
                    )
                    (binding!!.certificateBinding as TaggedHolder).other.text =
                        profileModel.experienceCertificateDisplayText
                    ((binding!!.certificateBinding as TaggedHolder)
                        .extra as AppCompatTextView)
                        .setVisible(
                            visible = profileModel.experienceCertificateUrl != null,
                        )
                    (binding!!.certificateBinding as TaggedHolder)
                        .extra.setOnClickListener(
                            ProfileClickListener(
                                presenter = profileModel,
                                view = this
                            )
                        )
                }
            }
            1 -> {
                (presenter.view as ProfileFragment?)?.run {
                    // The exception's own message is preferred. ErrorHandler supplies the text
                    // only when that message is null.
                    BaseDialogFragment.showErrorDialog(
                        this,
                        this.resources.getString(R.string.error),
                        (obj as AppExceptions).message
                            ?: ErrorHandler.getErrorMessage(obj, presenter.stringProvider),
                        null,
                        12
                    )
                }
            }
            // A request error always takes its text from ErrorHandler. Both error dialogs pass
            // errorId null and requestCode 12.
            2 -> {
                (presenter.view as ProfileFragment?)?.run {
                    BaseDialogFragment.showErrorDialog(
                        context = this,
                        title = this.resources.getString(R.string.error),
                        message = ErrorHandler.getErrorMessage(
                            obj as RequestException,
                            presenter.stringProvider
                        ),
                        errorId = null,
                        requestCode = 12
                    )
                }
            }
            else -> {
                (presenter.view as ProfileFragment?)?.run {
                    // true shows the progress bar and false hides it.
                    binding!!.loadingProgressBar.setVisible(visible = obj as Boolean)
                }
            }
        }
    }
}
