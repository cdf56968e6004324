/*
 * Rebuilds one of several view model types from an Android Parcel and makes arrays for them, with
 * the integer given at construction choosing the type. createFromParcel reads each type's fields
 * in a fixed order, so that order must match the order the parcel was written in. Most nullable
 * values come after an int flag, where zero means null and the value itself is absent. Nested
 * objects are read in place, either by a new creator with another type code or by a class's own
 * CREATOR, so the parcel position moves through them. Any code not listed falls through to
 * TransactionView.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import io.jalroren.base.model.giftcards.CardPaymentInfoView
import io.jalroren.base.model.profile.EmployeeReviewView
import io.jalroren.base.model.profile.ExtraValuesView
import io.jalroren.base.model.profile.FavoriteJobView
import io.jalroren.base.model.profile.ProfileInfoView
import io.jalroren.base.model.profile.achievemnts.AchievementView
import io.jalroren.base.model.tasks.AssignedEmployeeView
import io.jalroren.base.model.tasks.BusinessImageView
import io.jalroren.base.model.tasks.BusinessReviewView
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.MultiTaskTimeView
import io.jalroren.base.model.tasks.ReasonView
import io.jalroren.base.model.tasks.TaskDetailsView
import io.jalroren.base.model.tasks.TransactionView
import io.jalroren.utils.TaskStatus
import io.jalroren.utils.TransactionTypes

class MultiTypeParcelCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {
    /**
     * The result is cast to T without a check, so if the code and T disagree, the
     * ClassCastException appears where the caller uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            1 -> {
                // The first int read is passed as the second constructor argument, so read order
                // and argument order differ. Example: a parcel holding 5, "x", 1, 2, 3 gives
                // CardPaymentInfoView("x", 5, 1, 2, 3). A null string throws at text!!.
                val first = parcel.readInt()
                val text = parcel.readString()
                val second = parcel.readInt()
                val third = parcel.readInt()
                val fourth = parcel.readInt()
                CardPaymentInfoView(text!!, first, second, third, fourth)
            }

            // Each nullable Int is a flag int followed by the value only when the flag is nonzero.
            // The final nullable Boolean is a flag and then an int, where nonzero means true.
            // Example: ints 1, 0 give false, while a single 0 gives null and consumes one int.
            13 -> EmployeeReviewView(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            14 -> ExtraValuesView(
                parcel.readString()
            )

            // The nested ExtraValuesView is read through its CREATOR only after a nonzero flag.
            // The second argument writes the flag test the other way round, but it reads the same
            // layout.
            15 -> FavoriteJobView(
                if (parcel.readInt() == 0) null else ExtraValuesView.CREATOR.createFromParcel(parcel) as ExtraValuesView,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
            )

            // The strings passed through !! have no null flag, so a null written in any of those
            // positions throws a NullPointerException here.
            16 -> ProfileInfoView(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            20 -> AchievementView(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
            )

            // The TaskStatus is resolved with the class loader that loaded AssignedEmployeeView,
            // which lets readParcelable find the class named in the parcel.
            22 -> AssignedEmployeeView(
                parcel.readInt(),
                parcel.readParcelable<TaskStatus>(
                    AssignedEmployeeView::class.java.classLoader
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            23 -> BusinessImageView(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )

            // The float rating follows a nonzero flag. With a zero flag, no float is read and the
            // field is null.
            24 -> BusinessReviewView(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
            )

            // The Boolean here has no flag, so it is never null: one int is read and any nonzero
            // value is true.
            25 -> JobStatusView(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )

            // There are no flags in this layout, and both trailing strings must be non-null or the
            // !! throws.
            26 -> MultiTaskTimeView(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
            )

            27 -> ReasonView(
                parcel.readInt(),
                parcel.readString(),
            )

            // Nested objects and lists are decoded inline at their positions, so the bytes for
            // each nested element must sit exactly between the neighbouring fields.
            28 -> TaskDetailsView(
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MultiTypeParcelCreator<AssignedEmployeeView>(22).createFromParcel(parcel) as AssignedEmployeeView,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<MultiTaskTimeView>(count).apply {
                        // The element count is read only after a nonzero flag. A count of 0 gives
                        // an empty list, which differs from the null a zero flag gives. Because
                        // add(i, ...) inserts at the current size, the elements keep the order
                        // they were written in.
                        repeat(count) { i ->
                            add(i, MultiTypeParcelCreator<MultiTaskTimeView>(26).createFromParcel(parcel) as MultiTaskTimeView)
                        }
                    }
                },
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<BusinessImageView>(count).apply {
                        // The same flag, count and element layout as the time list, with each
                        // image decoded by the type 23 creator.
                        repeat(count) { i ->
                            add(i, MultiTypeParcelCreator<BusinessImageView>(23).createFromParcel(parcel) as BusinessImageView)
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<BusinessReviewView>(count).apply {
                        // The same layout again, with each review decoded by the type 24 creator.
                        repeat(count) { i ->
                            add(i, MultiTypeParcelCreator<BusinessReviewView>(24).createFromParcel(parcel) as BusinessReviewView)
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransactionView.CREATOR.createFromParcel(parcel) as TransactionView,
                parcel.readInt().let { count ->
                    ArrayList<Double>(count).apply {
                        // This list has no null flag, so the count is read directly and the list
                        // is never null. A negative count makes the ArrayList constructor throw
                        // IllegalArgumentException.
                        repeat(count) { i -> add(i, parcel.readDouble()) }
                    }
                },
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            // TransactionView
            else -> TransactionView(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TransactionTypes.CREATOR.createFromParcel(parcel) as TransactionTypes
            )
        } as T
    }

    /**
     * Returns an array whose runtime element type is the concrete class for the code, with every
     * slot null. This is what Parcel needs when it reads typed arrays through this creator.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        // The codes mirror createFromParcel, including the fallback: unlisted codes produce
        // TransactionView arrays.
        return when (type) {
            // Each branch is cast to Array<Any?> so the when has a single type. The outer cast to
            // Array<T?> is unchecked, which works because arrays are covariant at runtime.
            1 -> arrayOfNulls<CardPaymentInfoView>(size) as Array<Any?>
            13 -> arrayOfNulls<EmployeeReviewView>(size) as Array<Any?>
            14 -> arrayOfNulls<ExtraValuesView>(size) as Array<Any?>
            15 -> arrayOfNulls<FavoriteJobView>(size) as Array<Any?>
            16 -> arrayOfNulls<ProfileInfoView>(size) as Array<Any?>
            20 -> arrayOfNulls<AchievementView>(size) as Array<Any?>
            22 -> arrayOfNulls<AssignedEmployeeView>(size) as Array<Any?>
            23 -> arrayOfNulls<BusinessImageView>(size) as Array<Any?>
            24 -> arrayOfNulls<BusinessReviewView>(size) as Array<Any?>
            25 -> arrayOfNulls<JobStatusView>(size) as Array<Any?>
            26 -> arrayOfNulls<MultiTaskTimeView>(size) as Array<Any?>
            27 -> arrayOfNulls<ReasonView>(size) as Array<Any?>
            28 -> arrayOfNulls<TaskDetailsView>(size) as Array<Any?>
            else -> arrayOfNulls<TransactionView>(size) as Array<Any?>
        } as Array<T?>
    }
}
