/*
 * Parcelable image entry with id, title and url, all nullable.
 */
package io.jalroren.base.model.tasks

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessImageView(
    val id: Int?,
    val title: String?,
    val url: String?
) : Parcelable
