/*
 * A parcelable record of a gift card payment: an employee name and four integer ids. writeToParcel
 * flattens them into a Parcel, and unpacking is left to the shared MultiTypeParcelCreator held in
 * CREATOR.
 */
package io.jalroren.base.model.giftcards

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiTypeParcelCreator

data class CardPaymentInfoView(
    val employeeName: String,
    val giftCardPaymentId: Int,
    val giftCardId: Int,
    val channelId: Int,
    val employeeId: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The payment id is written before the name, which is not constructor order. Any reader
        // must take the fields back in exactly this sequence.
        out.writeInt(giftCardPaymentId)
        out.writeString(employeeName)
        out.writeInt(giftCardId)
        out.writeInt(channelId)
        out.writeInt(employeeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPaymentInfoView> = MultiTypeParcelCreator(1)
    }
}
