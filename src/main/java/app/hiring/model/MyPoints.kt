/*
 * Records one points entry by id, with optional creation text and reason.
 */
package app.hiring.model

data class MyPoints(
    val id: Int,
    val creation: String?,
    val reason: String?
)
