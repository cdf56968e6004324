package app.business.ui

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.SingleViewBinding

/** The holder of one job name row of FavoriteJobsAdapter. */
class JobNameViewHolder(val binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.root)
