package io.jalroren.base.model.tasks

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiTypeParcelCreator
import io.jalroren.utils.TransactionTypes

/**
 * A transaction row of the task list: the amount, its notes and whether it adds or deducts. The
 * wire order matches MultiTypeParcelCreator's TransactionView branch (any kind outside 0..28).
 */
data class TransactionView(
    val amount: Float?,
    val notes: String?,
    val type: TransactionTypes?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(amount)
        }
        out.writeString(notes)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            type.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionView> = MultiTypeParcelCreator(29)
    }
}
