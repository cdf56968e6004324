package app.listeners.item

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewPairBinding

/** The holder of one favourite job (icon and title) row of FavoriteJobsAdapter. */
class FavoriteJobViewHolder(val binding: ViewPairBinding) : RecyclerView.ViewHolder(binding.root)
