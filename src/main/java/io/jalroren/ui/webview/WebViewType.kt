/*
 * Web page kinds that can be put into a Parcel, each written as its constant name, with a CREATOR
 * from ParcelCreator(7).
 */
package io.jalroren.ui.webview

import app.parcelable.ParcelCreator
import android.os.Parcel
import android.os.Parcelable

enum class WebViewType: Parcelable {
    CONTRACT, EXPERIENCE_CERTIFICATE, WARNINGS_BANS_POLICY;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewType> = ParcelCreator(7)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name string is written, for example CONTRACT as "CONTRACT"; the ordinal is not
        // stored.
        out.writeString(this.name)
    }
}
