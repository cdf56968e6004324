package app.ui3

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row that keeps its view binding, for the binders to fill. */
class CardViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
