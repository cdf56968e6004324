/*
 * Parcelable reason option with a required id and an optional label.
 */
package io.jalroren.base.model.tasks

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ReasonView(
    val id: Int,
    val label: String?
) : Parcelable
