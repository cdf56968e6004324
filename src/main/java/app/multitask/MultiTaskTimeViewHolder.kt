package app.multitask

import androidx.recyclerview.widget.RecyclerView
import app.tasks.rating.MultiTaskTimeItemBinding

/** Holds one day card of MultiTaskTimeAdapter (multi_task_time_item). */
class MultiTaskTimeViewHolder(val binding: MultiTaskTimeItemBinding) : RecyclerView.ViewHolder(binding.root)
