/*
 * Creates a CardViewHolder around a newly inflated ItemCardBinding for the given parent, using the
 * parent's context for the inflater. The second Int argument is not used.
 */
package app.text.watch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemCardBinding
import app.ui3.CardViewHolder

object CardViewHolderFactory : (ViewGroup, Int) -> CardViewHolder {
    override fun invoke(parent: ViewGroup, position: Int) =
            CardViewHolder(
                    ItemCardBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                    )
            )
}
