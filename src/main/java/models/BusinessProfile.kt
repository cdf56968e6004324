/*
 * Holds a business's profile data; every field is nullable, and favoriteJobs holds untyped
 * elements that may themselves be null.
 */
package models

data class BusinessProfile(
    val branchesNames: List<String>?,
    val description: String?,
    val displayTitle: String?,
    val email: String?,
    val businessImages: List<String>?,
    val coverImage: String?,
    val favoriteJobs: List<Any?>?,
    val id: Int?,
    val image: String?,
    val title: String?,
    val website: String?
)
