/*
 * Pairs a numeric id with a display label, both read from JSON by Gson.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

data class ReasonEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("label")
    val label: String?,
){
    override fun toString(): String {
        return "ReasonEntity(id=$id, label=$label)"
    }
}
