/*
 * Describes a business profile sent by the server, which Gson decodes into nullable fields so that
 * absent keys stay null.
 */
package io.jalroren.data.features.tasks.model.response

import com.google.gson.annotations.SerializedName
import io.jalroren.data.features.profile.model.FavoriteJobEntity

/**
 * The Kotlin name favoriteJobs reads the JSON key preferred_jobs, and image, coverImage and
 * businessImages hold plain strings as the server sends them.
 */
data class BusinessProfileResponse(
    @SerializedName("branches_names")
    val branchesNames: List<String>?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("display_title")
    val displayTitle: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("business_images")
    val businessImages: List<String>?,
    @SerializedName("cover_image")
    val coverImage: String?,
    @SerializedName("preferred_jobs")
    val favoriteJobs: List<FavoriteJobEntity>?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("website")
    val website: String?
)
