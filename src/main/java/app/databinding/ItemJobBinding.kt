package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A favourite-job row (layout item_job): the job's title and the date it was chosen. Also named
 * databinding.FavJobItemBinding by its binder.
 */
class ItemJobBinding(
    val rootView: ConstraintLayout,
    val titleText: AppCompatTextView,
    val dateText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
