package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

/**
 * Both key and title may be null; nothing here limits key to known values.
 */
data class JobStatusEntity(

    @SerializedName("key")
    val key: String?,

    @SerializedName("title")
    val title: String?
)
