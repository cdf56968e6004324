package io.jalroren.data.features.profile.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Dates are plain Strings with no format checking here. Every field may be null.
 */
data class ExperienceRequest(
    @b_2("job_category_id")
    val jobCategoryId: Int?,
    @b_2("location")
    val location: String?,
    @b_2( "from_date")
    val fromDate: String?,
    @b_2( "to_date")
    val toDate: String?,
    @b_2( "in_progress")
    val inProgress: Boolean?,
    @b_2( "is_marn")
    val isMarn: Boolean?,
)
