package app.binding

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of the layout fragment_my_cards (2131558559, one tab of the bought cards): the empty
 * view, the list and the progress bar. CardsFragment builds it with kind 7, the number R8's merged
 * binding holder gave this layout.
 */
class CardsListBinding(
    val rootView: ConstraintLayout,
    val emptyView: LinearLayout,
    val recyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
