/*
 * Holds one experience record as plain values: dates and duration stay strings, and actualDuration
 * is an untyped list.
 */
package app.model

data class ExperienceView(
	val actualDuration: List<Any>,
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
