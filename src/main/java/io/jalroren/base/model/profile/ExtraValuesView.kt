/*
 * A parcelable holder for one nullable icon string. It is also written inline inside
 * FavoriteJobView's parcel.
 */
package io.jalroren.base.model.profile

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiTypeParcelCreator

data class ExtraValuesView(
    val icon: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString handles null, so no presence flag is written.
        out.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraValuesView> = MultiTypeParcelCreator(14)
    }
}
