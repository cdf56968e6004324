/*
 * Reads a work experience record from JSON with Gson and converts it to the Experience domain
 * model, replacing each null with a default so callers see no nulls.
 */
package io.jalroren.data.features.profile.model

import app.hiring.model.Experience
import com.google.gson.annotations.SerializedName

data class ExperienceEntity(
    @SerializedName("actual_duration") val actualDuration: List<String>?,
    @SerializedName("applicant_id") val applicantId: Int?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("from_date") val fromDate: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("in_progress") val inProgress: Boolean?,
    @SerializedName("is_marn") val isMarn: Boolean?,
    @SerializedName("job_category_id") val jobCategoryId: Int?,
    @SerializedName("job_category_name") val jobCategoryName: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("to_date") val toDate: String?
)

/**
 * Arguments are passed by position, so their order must match the Experience constructor. Absent
 * numbers become 0, flags false, and strings and the duration list empty.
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
