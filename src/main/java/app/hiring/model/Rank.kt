/*
 * Holds one rank row whose id, hours, salary and order are all nullable.
 */
package app.hiring.model

data class Rank(
    val id: Int?,
    val noOfHours: Double?,
    val totalSalary: Double?,
    val order: String?
)
