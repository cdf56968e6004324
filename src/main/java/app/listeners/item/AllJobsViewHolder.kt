package app.listeners.item

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding

/** One job check row of the all-jobs picker. */
class AllJobsViewHolder(val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.root)
