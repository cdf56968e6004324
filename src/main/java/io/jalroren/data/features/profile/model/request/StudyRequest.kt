/*
 * One education entry for a request body, with Gson keys set by each annotation and every field
 * nullable.
 */
package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName

/**
 * The university is sent by numeric id, while degree and field are sent as strings.
 */
data class StudyRequest(
    @SerializedName("degree")
    val degree: String?,
    @SerializedName("field")
    val field: String?,
    @SerializedName( "from_date")
    val fromDate: String?,
    @SerializedName( "in_progress")
    val inProgress: Boolean?,
    @SerializedName("location")
    val location: String?,
    @SerializedName( "to_date")
    val toDate: String?,
    @SerializedName( "university_id")
    val universityId: Int?,
)
