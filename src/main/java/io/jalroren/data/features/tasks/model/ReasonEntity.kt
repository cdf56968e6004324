package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is guaranteed; label may be null.
 */
data class ReasonEntity(
    @b_2("id")
    val id: Int,
    @b_2("label")
    val label: String?,
){
    override fun toString(): String {
        return "ReasonEntity(id=$id, label=$label)"
    }
}
