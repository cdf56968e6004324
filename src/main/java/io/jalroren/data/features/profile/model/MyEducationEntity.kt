/*
 * Gson model for one education entry, with a mapper that turns it and its nested university and
 * degree entities into the MyEducation domain model, replacing nulls with defaults.
 */
package io.jalroren.data.features.profile.model

import app.hiring.model.DegreeDetails
import app.hiring.model.MyEducation
import app.hiring.model.University
import com.google.gson.annotations.SerializedName

data class MyEducationEntity(
    @SerializedName("actual_duration")
    val actualDuration: List<String>?,
    @SerializedName("applicant_id")
    val applicantId: Int?,
    @SerializedName("degree")
    val degree: String?,
    @SerializedName("field")
    val field: String?,
    @SerializedName("from_date")
    val fromDate: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("in_progress")
    val inProgress: Boolean?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("to_date")
    val toDate: String?,
    @SerializedName("university")
    val university: UniversityEntity?,
    @SerializedName("degree_details")
    val degreeDetails: DegreeDetailsEntity?
)

/**
 * Nulls become defaults: an empty list or string, id 0, University(null, null) and DegreeDetails
 * with two empty strings. inProgress defaults to true, so JSON without in_progress maps to an
 * entry still in progress.
 */
fun MyEducationEntity.map(): MyEducation {
    return MyEducation(
        actualDuration = actualDuration ?: ArrayList(),
        applicantId = applicantId ?: 0,
        degree = degree.orEmpty(),
        field = field.orEmpty(),
        fromDate = fromDate.orEmpty(),
        id = id ?: 0,
        inProgress = inProgress ?: true,
        location = location.orEmpty(),
        toDate = toDate.orEmpty(),
        university = university?.map() ?: University(null, null),
        degreeDetails = degreeDetails?.map() ?: DegreeDetails("", "")
    )
}
