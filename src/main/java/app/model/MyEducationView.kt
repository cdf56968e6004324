/*
 * Holds one education record with a nested UniversityView and DegreeDetailsView; only location is
 * nullable, and dates stay plain strings.
 */
package app.model

data class MyEducationView(
	val actualDuration: List<Any>,
	val applicantId: Int,
	val degree: String,
	val field: String,
	val fromDate: String,
	val id: Int,
	val inProgress: Boolean,
	val location: String?,
	val toDate: String,
	val university: UniversityView,
	val degreeDetails: DegreeDetailsView
)
