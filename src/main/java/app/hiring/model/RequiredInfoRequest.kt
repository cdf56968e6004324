/*
 * Outgoing form for the same profile data: area, city and nationality are sent as ids, and only
 * areaId and IdCardImage may be null.
 */
package app.hiring.model

data class RequiredInfoRequest(
    val areaId: Int?,
    val cityId: Int,
    val email: String,
    val firstName: String,
    val gender: String,
    val lastName: String,
    val middleName: String,
    val mobile: String,
    val nationalityId: Int,
    val idCardNo: String,
    val IdCardImage: String?,
    val latitude:String,
    val longitude:String,
    val addressLine:String)
