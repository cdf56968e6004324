package io.jalroren.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/** View binding of a one-text list row (item_text): the row is the text view itself. */
class ItemTextBinding(val rootView: TextView, val textView: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemTextBinding {
            val view = inflater.inflate(R.layout.item_text, parent, false) as TextView
            return ItemTextBinding(view, view)
        }
    }
}
