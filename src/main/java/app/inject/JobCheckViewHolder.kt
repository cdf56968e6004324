package app.inject

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewPairBinding

/** The holder of one checkable job (check box and title) row of FavoriteJobsAdapter. */
class JobCheckViewHolder(val binding: ViewPairBinding) : RecyclerView.ViewHolder(binding.root)
