package io.jalroren.utils

import android.os.Parcel
import android.os.Parcelable
import app.parcelable.ParcelCreator

/**
 * The kind of a money transaction shown in the task list: an addition or a deduction. Written to a
 * parcel by name; ParcelCreator kind 23 reads it back with valueOf.
 */
enum class TransactionTypes : Parcelable {
    Addition,
    Deduction;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionTypes> = ParcelCreator(23)
    }
}
