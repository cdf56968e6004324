/*
 * Builds the profile tab's ProfileView from a Profile in one constructor call, passing the fields
 * positionally. Reviews and badges are mapped inline, and favourite jobs go through the injected
 * FavoriteJobMapper.toView. A favourite jobs list holding anything but FavoriteJob fails its cast.
 */
package app.profile5

import app.hiring.model.Achievement
import app.hiring.model.EmployeeReview
import app.hiring.model.FavoriteJob
import app.hiring.model.Profile
import app.model.ProfileView
import app.model.UniversityView
import app.profile.FavoriteJobMapper
import io.jalroren.base.model.profile.EmployeeReviewView
import io.jalroren.base.model.profile.achievemnts.AchievementView

/**
 * The profile tab's mapper: Profile to its view model, field by field under the same names.
 * Missing texts become "", missing numbers 0 and missing flags false; the nested lists stay null
 * when absent, and their entries become their view models.
 */
class ProfileViewMapper(val favoriteJobMapper: FavoriteJobMapper) {

    /**
     * Arguments are positional and must follow the order of ProfileView's constructor.
     * Neighbouring values of one type, such as the position and next position strings, would swap
     * without a compile error if reordered. A missing university, or one without an id, still
     * gives a UniversityView with id -1. The fields from idCardUrl onward pass through unchanged,
     * so their nulls reach the view. The rating, money, revenue, points and hours totals become
     * Float through toFloat() before the 0f default.
     */
    fun toView(profile: Profile): ProfileView = ProfileView(
        profile.academicMajor.orEmpty(),
        profile.availableAfterDate.orEmpty(),
        profile.averageRate?.toFloat() ?: 0f,
        profile.addressLine.orEmpty(),
        profile.latitude,
        profile.longitude,
        profile.garriVexExpiryDate.orEmpty(),
        profile.garriVexUrl.orEmpty(),
        profile.dateOfBirth.orEmpty(),
        profile.email.orEmpty(),
        profile.employeeReviews?.map { review ->
            (review as EmployeeReview).let {
                // Each review entry is cast to EmployeeReview, so any other type in the list
                // throws ClassCastException. Its rate stays nullable and is converted only when
                // present, unlike averageRate, which falls back to 0f.
                EmployeeReviewView(
                    it.aboutEmployeeFeedback, it.businessId, it.businessTitle, it.createdAt,
                    it.employeeFullName, it.employeeId, it.employeeImage, it.id, it.jobId, it.jobTitle,
                    it.rate?.toFloat(), it.wantToRepeat
                )
            }
        },
        profile.favoriteJobs?.map { favoriteJobMapper.toView(it as FavoriteJob) },
        profile.fullName.orEmpty(),
        profile.gender.orEmpty(),
        profile.id ?: 0,
        profile.isAvailable ?: false,
        profile.isStudent ?: false,
        profile.lastGps.orEmpty(),
        profile.lastGpsUpdateDatetime.orEmpty(),
        profile.nationalityId ?: 0,
        profile.nationalityName.orEmpty(),
        profile.positionCode.orEmpty(),
        profile.position.orEmpty(),
        profile.nextPositionCode.orEmpty(),
        profile.nextPosition.orEmpty(),
        profile.nextPositionPercentage ?: 0f,
        profile.personalCharacteristics.orEmpty(),
        profile.refId ?: 0,
        profile.totalCompletedJobs ?: 0,
        profile.totalChargeableJobs ?: 0,
        profile.totalGotMoney?.toFloat() ?: 0f,
        profile.currentMonthRevenue?.toFloat() ?: 0f,
        profile.totalPoints?.toFloat() ?: 0f,
        profile.totalWorkingHours?.toFloat() ?: 0f,
        UniversityView(profile.university?.id ?: -1, profile.university?.title),
        profile.userId ?: 0,
        profile.userImage.orEmpty(),
        profile.userMobile.orEmpty(),
        profile.yearsOfExperience ?: 0,
        profile.completedBadges?.map { badge ->
            (badge as Achievement).let { AchievementView(it.description, it.donePercentage, it.isCompleted, it.key, it.label) }
        },
        profile.idCardUrl,
        profile.idCardNum,
        profile.idCardExpiryDatetime,
        profile.bankId,
        profile.bankName,
        profile.bankIBAN,
        profile.myRank,
        profile.isBlocked,
        profile.hasWarnings,
        profile.profileStatusMessage,
        profile.warningPolicyUrl,
        profile.experienceCertificateUrl,
        profile.experienceCertificateDisplayText,
        profile.profileCompletionPercentage,
        profile.profileCompletionStatus
    )
}
