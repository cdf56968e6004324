/*
 * Holds an image entry whose id, title and url may each be null.
 */
package models

data class BusinessImage(
    val id: Int?,
    val title: String?,
    val url: String?
)
