/*
 * Recreates two enum types from a Parcel: kind 7 gives WebViewType and 23 gives TransactionTypes.
 * It reads a constant's name and resolves it with valueOf. Any other kind throws
 * IllegalArgumentException.
 */
package app.parcelable

import android.os.Parcel
import android.os.Parcelable
import io.jalroren.ui.webview.WebViewType
import io.jalroren.utils.TransactionTypes

class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        when (kind) {
            // valueOf throws if the string names no constant, and the cast throws if the string is
            // null.
            7 -> return WebViewType.valueOf(parcel.readString() as String) as T
            23 -> return TransactionTypes.valueOf(parcel.readString() as String) as T
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    override fun newArray(size: Int): Array<T?> {
        when (kind) {
            // The array has the real enum element type, so the unchecked cast matches what T
            // stands for.
            7 -> return arrayOfNulls<WebViewType>(size) as Array<T?>
            23 -> return arrayOfNulls<TransactionTypes>(size) as Array<T?>
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
