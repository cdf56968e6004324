package app.ui.steps

import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewPairBinding

/** The holder of one job image (image and title) row of FavoriteJobsAdapter. */
class JobImageViewHolder(val binding: ViewPairBinding) : RecyclerView.ViewHolder(binding.root)
