/*
 * One work experience entry for a request body, serialized by Gson under the annotated snake_case
 * keys.
 */
package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName

/**
 * Dates are plain strings, and no format is checked here.
 */
data class ExperienceRequest(
    @SerializedName("job_category_id")
    val jobCategoryId: Int?,
    @SerializedName("location")
    val location: String?,
    @SerializedName( "from_date")
    val fromDate: String?,
    @SerializedName( "to_date")
    val toDate: String?,
    @SerializedName( "in_progress")
    val inProgress: Boolean?,
    @SerializedName( "is_marn")
    val isMarn: Boolean?,
)
