/*
 * Turns profile API data into domain models: either a list of university entities into University
 * values, or a whole ProfileResponse into one Profile. The kind fixed at construction picks the
 * branch on every apply call, and the repository supplies the favourite-job conversion used inside
 * the profile. Both constructors store the same fields; the flag argument of the three-argument
 * one is dropped.
 */
package app.profile.mapper

import app.hiring.model.Achievement
import app.hiring.model.EmployeeReview
import app.hiring.model.Profile
import app.hiring.model.University
import app.profile7.ProfileImageRequestFactory
import io.jalroren.data.features.profile.model.UniversityEntity
import io.jalroren.data.features.profile.model.response.ProfileResponse
import mapping.Mapper

class ProfileMapper : Mapper {

    /** Selects what [apply] maps: 11 maps universities, any other value maps a profile. */
    @JvmField
    val kind: Int

    /**
     * Source of favoriteJobMapper, used for the favourite jobs nested in a mapped profile.
     */
    @JvmField
    val repository: ProfileImageRequestFactory

    /**
     * Stores the same values as the two-argument constructor; flag is never read.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(repository: ProfileImageRequestFactory, kind: Int, flag: Boolean) {
        this.kind = kind
        this.repository = repository
    }

    constructor(repository: ProfileImageRequestFactory, kind: Int) {
        this.kind = kind
        this.repository = repository
    }

    /**
     * UNCHECKED_CAST is suppressed for the generic List cast, which the runtime cannot verify per
     * element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        return when (kind) {
            // Null list elements still yield a University with both id and title null, so the
            // result always has the same length as the input.
            11 -> (input as List<UniversityEntity?>).map {
                University(
                    it?.id,
                    it?.title
                )
            }
            else -> {
                // Any input other than a ProfileResponse makes this cast throw ClassCastException.
                val response = input as ProfileResponse
                // A missing university still produces a University object with null id and title,
                // so the profile never holds a null University.
                val university = response.university
                // Arguments are positional, so their order must match Profile's constructor; only
                // the completion percentage and status at the end get defaults, 0 and an empty
                // string, when the response lacks them.
                Profile(
                    response.academicMajor,
                    response.availableAfterDate,
                    response.averageRate,
                    response.addressLine,
                    response.latitude,
                    response.longitude,
                    response.garriVexExpiryDate,
                    response.garriVexUrl,
                    response.dateOfBirth,
                    response.email,
                    response.employeeReviews?.map {
                        // Each review is copied field by field; a null employeeReviews list stays
                        // null rather than becoming empty.
                        EmployeeReview(
                            it.aboutEmployeeFeedback,
                            it.businessId,
                            it.businessTitle,
                            it.createdAt,
                            it.employeeFullName,
                            it.employeeId,
                            it.employeeImage,
                            it.id,
                            it.jobId,
                            it.jobTitle,
                            it.rate,
                            it.wantToRepeat
                        )
                    },
                    response.favoriteJobs?.map { repository.favoriteJobMapper.toModel(it) },
                    response.fullName,
                    response.gender,
                    response.id,
                    response.isAvailable,
                    response.isStudent,
                    response.lastGps,
                    response.lastGpsUpdateDatetime,
                    response.nationalityId,
                    response.nationalityName,
                    response.positionCode,
                    response.position,
                    response.nextPositionCode,
                    response.nextPosition,
                    response.nextPositionPercentage,
                    response.personalCharacteristics,
                    response.refId,
                    response.totalCompletedJobs,
                    response.totalChargeableJobs,
                    response.totalGotMoney,
                    response.currentMonthRevenue,
                    response.totalPoints,
                    response.totalWorkingHours,
                    University(
                        university?.id,
                        university?.title
                    ),
                    response.userId,
                    response.userImage,
                    response.userMobile,
                    response.yearsOfExperience,
                    response.completedBadges?.map {
                        // Badges are copied like reviews, so a null completedBadges list leaves
                        // the achievements null.
                        Achievement(
                            it.description,
                            it.donePercentage,
                            it.isCompleted,
                            it.key,
                            it.label
                        )
                    },
                    response.idCardUrl,
                    response.idCardNum,
                    response.idCardExpiryDatetime,
                    response.bankId,
                    response.bankName,
                    response.bankIBAN,
                    response.myRank,
                    response.isBlocked,
                    response.hasWarnings,
                    response.profileStatusMessage,
                    response.warningPolicyUrl,
                    response.experienceCertificateUrl,
                    response.experienceCertificateDisplayText,
                    response.profileCompletionPercentage ?: 0,
                    response.profileCompletionStatus ?: "",
                )
            }
        }
    }
}
