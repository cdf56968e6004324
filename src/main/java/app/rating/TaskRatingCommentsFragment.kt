/*
 * Second rating step, where the user writes a comment and confirms happy or not happy before
 * submitting. Rating, task id and chosen reason ids come in the arguments. setupViews preselects
 * the happy radio from the rating and wires the submit button. navigateToTaskDetails later
 * replaces this activity with the task details screen.
 */
package app.rating

import app.base.BasePresenter
import app.rating.HiltTaskRatingCommentsFragment as BaseTaskRatingCommentsFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.giftcard.ScreenPresenter
import app.listeners.item.JobsBackPressedCallback
import app.rating.FragmentTaskRatingCommentsBinding as ChooseMultiTaskBinding
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.ui.task_details.TaskDetailsActivity
import javax.inject.Inject

@AndroidEntryPoint
class TaskRatingCommentsFragment : BaseTaskRatingCommentsFragment<TaskRatingCommentsFragment, ScreenPresenter>() {
    /**
     * Valid from onCreateView until onDestroy; the !! reads elsewhere, including in
     * SubmitRatingClickListener, rely on that window.
     */
    var binding: ChooseMultiTaskBinding? = null

    @Inject
    lateinit var taskRatingCommentsPresenter : ScreenPresenter

    override fun createPresenter(): BasePresenter<*> {
        return taskRatingCommentsPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ChooseMultiTaskBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun setupViews() {
        binding!!.commentInput.requestFocus()
        // Bound to the view lifecycle, so the back handler is dropped with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, JobsBackPressedCallback(
            this@TaskRatingCommentsFragment, 5
        ))
        arguments?.let { arguments ->
            val reasonIds = arguments.getIntArray("RATING_REASONS")
            // Missing keys read as 0, which preselects not happy.
            val rating = arguments.getInt("RATING")
            val taskId = arguments.getInt("TASK_ID")
            if (rating > 2) {
                binding!!.ratingGroup.check(binding!!.ratingGroupHappy.id)
            } else {
                binding!!.ratingGroup.check(binding!!.ratingGroupNotHappy.id)
            }
            // Null reason ids still attach the listener, but its click then does nothing.
            binding!!.submitButton.setOnClickListener(SubmitRatingClickListener(reasonIds, this, taskId, rating))
        }
    }

    fun navigateToTaskDetails() {
        arguments?.let { bundle ->
            val taskId = bundle.getInt("TASK_ID")
            val intent = Intent(requireActivity(), TaskDetailsActivity::class.java)
            intent.putExtra("TASK_ID", taskId)
            requireActivity().startActivity(intent)
            // Finishing the host activity means back from task details does not return to the
            // rating flow.
            requireActivity().finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
