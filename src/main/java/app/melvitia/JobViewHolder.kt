package app.melvitia

import androidx.recyclerview.widget.RecyclerView
import app.core.TaggedHolder

/** One absence reason row of JobRadioAdapter (list_reason_item; TaggedHolder kind 16). */
class JobViewHolder(val binding: TaggedHolder) : RecyclerView.ViewHolder(binding.root)
