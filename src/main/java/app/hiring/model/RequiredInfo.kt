/*
 * Profile data in which every property is nullable, so any of them may be absent; area, city and
 * nationality arrive as nested objects rather than the plain ids used by RequiredInfoRequest.
 */
package app.hiring.model

/**
 * Latitude and longitude are kept as strings, not numbers.
 */
data class RequiredInfo(
    val area: Area?,
    val city: City?,
    val email: String?,
    val firstName: String?,
    val fullName: String?,
    val gender: String?,
    val hasFilledRequiredFields: Boolean?,
    val id: Int?,
    val lastName: String?,
    val middleName: String?,
    val mobile: String?,
    val nationality: Nationality?,
    val userId: Int?,
    val idCardNum: String?,
    val idCardUrl: String?,
    val latitude: String?,
    val longitude: String?,
    val addressLine: String?
)
