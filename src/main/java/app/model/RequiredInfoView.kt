/*
 * Bundles one person's profile: names, contact details, gender, nationality, area, city, ID card
 * data, address and location.
 */
package app.model

/**
 * Every field is nullable, so readers must handle absent values; latitude and longitude are
 * strings and need parsing before any numeric use.
 */
data class RequiredInfoView(
    val area: AreaView?,
    val city: CityView?,
    val email: String?,
    val firstName: String?,
    val fullName: String?,
    val gender: String?,
    val hasFilledRequiredFields: Boolean?,
    val id: Int?,
    val lastName: String?,
    val middleName: String?,
    val mobile: String?,
    val nationality: NationalityView?,
    val userId: Int?,
    val idCardNum: String?,
    val idCardUrl: String?,
    val latitude: String?,
    val longitude: String?,
    val addressLine: String?
)
