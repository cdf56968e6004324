/*
 * Holds one user's profile: a required id string plus nickname, mobile and email, each nullable.
 */
package app.profile4

data class UserProfile(
  val intercomId: String,
  val nickname: String?,
  val mobile: String?,
  val email: String?
)
