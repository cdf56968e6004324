/*
 * Holds a user's intercomId plus optional nickname, mobile and email.
 */
package app.model

data class UserProfileView(
    val intercomId: String,
    val nickname: String?,
    val mobile: String?,
    val email: String?,
)
