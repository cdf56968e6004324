package app.ui3

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.points.ItemDiffCallback
import app.ui.steps.ItemClickListener

/**
 * The callers' own factories, click handlers and binders are R8's merged lambdas typed over Any, so
 * the three functions take and return Any? where the adapter does not need more.
 */
class LambdaRecyclerAdapter(
    val onCreate: (ViewGroup, Int) -> Any?,
    val onItemClick: (Int, Any) -> Any?,
    val bindItem: (Int, Any?, RecyclerView.ViewHolder) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The differ diffs off the main thread and calls this adapter's update methods itself; read
     * items only through differ.currentList.
     */
    val differ: AsyncListDiffer<Any?> = AsyncListDiffer<Any?>(this, ItemDiffCallback(10))

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Every holder must be a CardViewHolder, or this cast throws ClassCastException.
        val cardHolder = holder as CardViewHolder
        bindItem(position, differ.currentList[position], cardHolder)
        val item = differ.currentList[position]
        // Null entries are bound but get no click listener.
        if (item != null) {
            cardHolder.itemView.setOnClickListener(ItemClickListener(this, position, item))
        } else {
            cardHolder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // onCreate must return a CardViewHolder, or this cast throws.
        return onCreate(parent, viewType) as CardViewHolder
    }
}

/**
 * The name two screens (PointsFragment, FavJobsActivity) use when they write the adapter with their
 * item and holder types; the adapter itself keeps items as Any? (its differ's list).
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias TypedLambdaRecyclerAdapter<T, H> = LambdaRecyclerAdapter
