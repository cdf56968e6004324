/*
 * First rating step, where the user picks stars; this reveals the active layout and loads matching
 * reasons into a two-column grid. The injected presenter is handed to the base class through
 * createPresenter and used by the rating listener.
 */
package app.rating

import app.base.BasePresenter
import app.rating.HiltTaskRatingDetailsFragment as BaseTaskRatingDetailsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.ScreenPresenter
import app.componentfragment.TaskClickListener
import app.rating.FragmentTaskRatingDetailsBinding as MultiTaskTimeItemBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TaskRatingDetailsFragment : BaseTaskRatingDetailsFragment<TaskRatingDetailsFragment, ScreenPresenter>() {
    var binding: MultiTaskTimeItemBinding? = null
    /**
     * Set only when reasons load successfully; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskRatingReasonsAdapter: ReasonListAdapter

    @Inject
    lateinit var taskRatingDetailsPresenter : ScreenPresenter

    override fun createPresenter(): BasePresenter<*> {
        return taskRatingDetailsPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MultiTaskTimeItemBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun setupViews() {
        binding!!.ratingBar.onRatingBarChangeListener = RatingBarChangeListener(this@TaskRatingDetailsFragment)
        binding!!.submitButton.setOnClickListener(TaskClickListener(this@TaskRatingDetailsFragment, 13))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy; any listener reading binding after that hits the !! and throws.
        binding = null
    }
}
