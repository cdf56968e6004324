package app.ui3

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.points.ItemDiffCallback
import app.ui.steps.ItemClickListener

class LambdaRecyclerAdapter(
    val onCreate: (ViewGroup, Int) -> RecyclerView.ViewHolder,
    val bindHolder: (ViewGroup, Int) -> RecyclerView.ViewHolder,
    val bindItem: (Int, Any?, RecyclerView.ViewHolder) -> Unit,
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
