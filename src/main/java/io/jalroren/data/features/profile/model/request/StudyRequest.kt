package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, and the from_date, to_date and in_progress tags match
 * ExperienceRequest.
 */
data class StudyRequest(
    @b_2("degree")
    val degree: String?,
    @b_2("field")
    val field: String?,
    @b_2( "from_date")
    val fromDate: String?,
    @b_2( "in_progress")
    val inProgress: Boolean?,
    @b_2("location")
    val location: String?,
    @b_2( "to_date")
    val toDate: String?,
    @b_2( "university_id")
    val universityId: Int?,
)
