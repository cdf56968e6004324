/*
 * Holds one review's id, feedback, createdAt string and Float rate, all nullable.
 */
package models

data class BusinessReview(
    val createdAt: String?,
    val feedback: String?,
    val id: Int?,
    val rate: Float?
)
