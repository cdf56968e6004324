/*
 * Describes one education entry with dates, an in-progress flag, a university and degree details,
 * and actualDuration accepts list elements of any type.
 */
package app.hiring.model

data class MyEducation(
    val actualDuration: List<Any>,
    val applicantId: Int,
    val degree: String,
    val field: String,
    val fromDate: String,
    val id: Int,
    val inProgress: Boolean,
    val location: String?,
    val toDate: String,
    val university: University,
    val degreeDetails: DegreeDetails
)
