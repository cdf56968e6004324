/*
 * Parcelable review holding a rate and feedback; every field, including id, may be null.
 */
package io.jalroren.base.model.tasks

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessReviewView(
    val createdAt: String?,
    val feedback: String?,
    val id: Int?,
    val rate: Float?
) : Parcelable
