/*
 * Parcelable status option whose isSelected flag, unlike key and title, is never null.
 */
package io.jalroren.base.model.tasks

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JobStatusView(
    val key: String?,
    val title: String?,
    val isSelected: Boolean
) : Parcelable
