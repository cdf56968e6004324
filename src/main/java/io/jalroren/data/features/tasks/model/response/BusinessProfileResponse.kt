package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName as JsonField
import io.jalroren.data.features.profile.model.FavoriteJobEntity

/**
 * The property favoriteJobs reads the JSON key "preferred_jobs", so the two names differ. All
 * fields are nullable, including the lists.
 */
data class BusinessProfileResponse(
    @JsonField("branches_names")
    val branchesNames: List<String>?,
    @JsonField("description")
    val description: String?,
    @JsonField("display_title")
    val displayTitle: String?,
    @JsonField("email")
    val email: String?,
    @JsonField("business_images")
    val businessImages: List<String>?,
    @JsonField("cover_image")
    val coverImage: String?,
    @JsonField("preferred_jobs")
    val favoriteJobs: List<FavoriteJobEntity>?,
    @JsonField("id")
    val id: Int?,
    @JsonField("image")
    val image: String?,
    @JsonField("title")
    val title: String?,
    @JsonField("website")
    val website: String?
)
