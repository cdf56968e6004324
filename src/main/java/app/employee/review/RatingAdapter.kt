/*
 * Binds EmployeeReviewView items into review rows, each showing a date, feedback text, a star
 * rating and a mood icon. setList hands the list to an AsyncListDiffer, which diffs it off the
 * main thread and notifies this adapter of changes. getItemCount and onBindViewHolder both read
 * differ.currentList, so they stay in step with the last list the differ has applied.
 */
package app.employee.review

import io.jalroren.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.employee.review.ItemEmployeeReviewBinding as ChooseMultiTaskBinding
import app.points.ItemDiffCallback
import io.jalroren.base.model.profile.EmployeeReviewView

// layoutMode 0 stretches each item to the full list width
class RatingAdapter(private val layoutMode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val differ: AsyncListDiffer<Any?> = AsyncListDiffer(this,
        ItemDiffCallback(13))

    override fun getItemCount(): Int = differ.currentList.size

    fun setList(list: MutableList<EmployeeReviewView>?) {
        // The list is cast to List<Any?> to match the differ's element type, and onBindViewHolder
        // casts each element back to EmployeeReviewView.
        differ.submitList(list as List<Any?>?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RatingHolder(ChooseMultiTaskBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position] as EmployeeReviewView
        val binding = (holder as RatingHolder).binding
        if (layoutMode == 0) {
            val layoutParams = binding.container.layoutParams
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        }
        binding.title.text = item.createdAt
        binding.subtitle.text = item.aboutEmployeeFeedback
        // A null rate counts as 0, so the row shows no stars and the disappointed icon.
        val rateNumber = item.rate ?: 0f
        binding.rating.rating = rateNumber
        // A rate above 3 gives the happy icon, below 3 the disappointed one, and exactly 3 the
        // neutral one; for example, 4.5 gives the happy face and 2.0 the disappointed face.
        val icon = if (rateNumber > 3f) R.drawable.face_emoji_happy
        else if (rateNumber < 3f) R.drawable.disappointed_one
        else R.drawable.neutral_colorful
        binding.icon.setImageResource(icon)
    }
}
