/*
 * Profile is an immutable data class that holds one employee record. It carries identity,
 * location, documents, bank details, earnings totals, rank, and warning, certificate and
 * completion data. Almost every field is nullable, so a partially filled record can still be
 * built. The location and date values are all kept as plain strings. The nested university field
 * is the only property typed as another model.
 */
package app.hiring.model

/**
 * Only isBlocked, hasWarnings, profileCompletionPercentage and profileCompletionStatus are
 * non-null and must always be supplied. Every other property may be null. The list properties are
 * typed List<Any?>?, so their element types are not checked. As a data class, its equals, hashCode
 * and copy cover all properties.
 */
data class Profile(
    val academicMajor: String?,
    val availableAfterDate: String?,
    val averageRate: Double?,
    val addressLine: String?,
    val latitude: String?,
    val longitude: String?,
    val garriVexExpiryDate: String?,
    val garriVexUrl: String?,
    val dateOfBirth: String?,
    val email: String?,
    val employeeReviews: List<Any?>?,
    val favoriteJobs: List<Any?>?,
    val fullName: String?,
    val gender: String?,
    val id: Int?,
    val isAvailable: Boolean?,
    val isStudent: Boolean?,
    val lastGps: String?,
    val lastGpsUpdateDatetime: String?,
    val nationalityId: Int?,
    val nationalityName: String?,
    val positionCode: String?,
    val position: String?,
    val nextPositionCode: String?,
    val nextPosition: String?,
    val nextPositionPercentage: Float?,
    val personalCharacteristics: String?,
    val refId: Int?,
    val totalCompletedJobs: Int?,
    val totalChargeableJobs: Int?,
    val totalGotMoney: Double?,
    val currentMonthRevenue: Double?,
    val totalPoints: Double?,
    val totalWorkingHours: Double?,
    val university: University?,
    val userId: Int?,
    val userImage: String?,
    val userMobile: String?,
    val yearsOfExperience: Int?,
    val completedBadges: List<Any?>?,
    val idCardUrl: String?,
    val idCardNum: String?,
    val idCardExpiryDatetime: String?,
    // Bank info
    val bankId: Int?,
    val bankName: String?,
    val bankIBAN: String?,
    val myRank: String?,
    // Warning system / blocking
    val isBlocked: Boolean,
    val hasWarnings: Boolean,
    val profileStatusMessage: String?,
    val warningPolicyUrl: String?,
    // Experience certificate
    val experienceCertificateUrl: String?,
    val experienceCertificateDisplayText: String?,

    // Profile completion
    val profileCompletionPercentage: Int,
    val profileCompletionStatus: String

)
