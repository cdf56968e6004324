package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both key and title may be null; nothing here limits key to known values.
 */
data class JobStatusEntity(

    @b_2("key")
    val key: String?,

    @b_2("title")
    val title: String?
)
