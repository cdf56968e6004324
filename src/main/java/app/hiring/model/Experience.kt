/*
 * Describes one work experience of an applicant, with date strings, category, location and an
 * in-progress flag; no field may be null.
 */
package app.hiring.model

data class Experience(
    val actualDuration: List<*>,
    val applicantId: Int,
    val duration: String,
    val fromDate: String,
    val id: Int,
    val inProgress: Boolean,
    val isMarn: Boolean,
    val jobCategoryId: Int,
    val jobCategoryName: String,
    val location: String,
    val toDate: String
)
