package io.jalroren.data.features.profile.model

import app.hiring.model.Experience
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable so absent keys still parse. map() replaces the nulls with defaults.
 */
data class ExperienceEntity(
    @JsonName("actual_duration") val actualDuration: List<String>?,
    @JsonName("applicant_id") val applicantId: Int?,
    @JsonName("duration") val duration: String?,
    @JsonName("from_date") val fromDate: String?,
    @JsonName("id") val id: Int?,
    @JsonName("in_progress") val inProgress: Boolean?,
    @JsonName("is_marn") val isMarn: Boolean?,
    @JsonName("job_category_id") val jobCategoryId: Int?,
    @JsonName("job_category_name") val jobCategoryName: String?,
    @JsonName("location") val location: String?,
    @JsonName("to_date") val toDate: String?
)

/**
 * Nulls become an empty string, an empty list, false, or 0 for ids. After mapping, an id of 0
 * cannot be told apart from a missing id.
 */
fun ExperienceEntity.map(): Experience =
    Experience(
        actualDuration ?: ArrayList<String>(),
        applicantId ?: 0,
        duration ?: "",
        fromDate ?: "",
        id ?: 0,
        inProgress ?: false,
        isMarn ?: false,
        jobCategoryId ?: 0,
        jobCategoryName ?: "",
        location ?: "",
        toDate ?: ""
    )
