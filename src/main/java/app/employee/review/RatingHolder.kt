package app.employee.review

import androidx.recyclerview.widget.RecyclerView

/** One review row of RatingAdapter. */
class RatingHolder(val binding: ItemEmployeeReviewBinding) : RecyclerView.ViewHolder(binding.root)
