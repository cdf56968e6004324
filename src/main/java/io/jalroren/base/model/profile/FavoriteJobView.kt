/*
 * A parcelable favorite job with an optional nested ExtraValuesView, an optional id and two
 * strings. The fields are written in declaration order, each non-string behind a presence flag.
 */
package io.jalroren.base.model.profile

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiTypeParcelCreator

data class FavoriteJobView(
    val extraValues: ExtraValuesView?,
    val id: Int?,
    val title: String?,
    val value: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (extraValues == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object is flattened in place through its own writeToParcel rather than
            // writeParcelable. As a result, its icon string follows flag 1 directly, with no class
            // name stored.
            extraValues.writeToParcel(out, flags)
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(title)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteJobView> = MultiTypeParcelCreator(15)
    }
}
