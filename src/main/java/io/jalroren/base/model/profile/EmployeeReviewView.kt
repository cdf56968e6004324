/*
 * A parcelable employee review whose twelve fields are all nullable. writeToParcel writes them in
 * declaration order: strings directly, and other values behind an int presence flag. Unpacking is
 * left to the MultiTypeParcelCreator in CREATOR, which must mirror this layout.
 */
package io.jalroren.base.model.profile

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiTypeParcelCreator

data class EmployeeReviewView(
    val aboutEmployeeFeedback: String?,
    val businessId: Int?,
    val businessTitle: String?,
    val createdAt: String?,
    val employeeFullName: String?,
    val employeeId: Int?,
    val employeeImage: String?,
    val id: Int?,
    val jobId: Int?,
    val jobTitle: String?,
    val rate: Float?,
    val wantToRepeat: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Parcel.writeString accepts null itself, so string fields need no presence flag.
            writeString(aboutEmployeeFeedback)
            // A nullable Int is written as flag 0 alone for null, or as flag 1 then the value. For
            // example, businessId 42 writes 1, 42.
            if (businessId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(businessId)
            }
            writeString(businessTitle)
            writeString(createdAt)
            writeString(employeeFullName)
            if (employeeId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(employeeId)
            }
            writeString(employeeImage)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            if (jobId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(jobId)
            }
            writeString(jobTitle)
            // Same flag scheme for the Float: rate 4.5 writes 1 and then 4.5.
            if (rate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(rate)
            }
            // The Boolean uses two ints, so false writes 1, 0 and null writes only 0.
            if (wantToRepeat == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (wantToRepeat) 1 else 0)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeReviewView> = MultiTypeParcelCreator(13)
    }
}
