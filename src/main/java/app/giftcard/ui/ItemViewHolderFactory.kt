/*
 * A function object that inflates layout 2131558667 without attaching it to parent, then wraps the
 * root text view in a binding and a new CardViewHolder.
 */
package app.giftcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.CardViewHolder as TextViewHolder
import app.binding.TextOnlyBinding as ItemTextBinding

object ItemViewHolderFactory : (ViewGroup, Int) -> TextViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): TextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558667, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not an AppCompatTextView.
        val textView = view as AppCompatTextView
        // The same text view is passed as both constructor arguments.
        val binding = ItemTextBinding(textView, textView)
        return TextViewHolder(binding)
    }
}
