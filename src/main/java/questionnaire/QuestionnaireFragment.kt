/*
 * Hosts the questionnaire screen: onCreateView inflates the layout, checks that eight child views
 * exist and keeps the root plus six of them in a RemoteConfigFetcher binding. The presenter and
 * adapter are assigned from outside; onViewCreated gives the presenter this fragment as its view
 * and then starts it with the fragment arguments, and refresh repeats that start.
 * SubmitClickListener reaches showError and refresh through the presenter's view.
 */
package questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RemoteConfigFetcher
import app.ui.steps.ProfileStepsPresenter as QuestionnairePresenter
import app.ui3.AlertDialogFragment
import utils.ViewUtils
import io.jalroren.R

class QuestionnaireFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: RemoteConfigFetcher? = null
    /**
     * Must be assigned before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var questionnairePresenter: QuestionnairePresenter
    /**
     * Read by SubmitClickListener to get the answers and required ids it checks.
     */
    lateinit var questionnaireAdapter: QuestionnaireAdapter

    fun showError(error: String) {
        AlertDialogFragment.showAlertDialog(this, getString(R.string.error), error)
    }

    override fun getTheme(): Int = 2132082972

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_questionnaire, container, false)
        // missingId always holds the id being looked up, so the exception at the end names the
        // first view that is absent.
        var missingId = R.id.iv_gp_status
        val findViewById = ViewUtils.findChildViewById(R.id.iv_gp_status, root) as AppCompatImageView?
        if (findViewById != null) {
            missingId = R.id.pb_questionnaire
            val findViewById2 = ViewUtils.findChildViewById(R.id.pb_questionnaire, root) as ProgressBar?
            if (findViewById2 != null) {
                missingId = R.id.tv_error_info
                val findViewById3 = ViewUtils.findChildViewById(R.id.tv_error_info, root) as AppCompatTextView?
                if (findViewById3 != null) {
                    missingId = R.id.tv_error_message
                    val findViewById4 = ViewUtils.findChildViewById(R.id.tv_error_message, root) as AppCompatTextView?
                    if (findViewById4 != null) {
                        missingId = R.id.toolbar_recycler_view
                        val findViewById5 = ViewUtils.findChildViewById(R.id.toolbar_recycler_view, root) as RecyclerView?
                        if (findViewById5 != null) {
                            missingId = R.id.tv_title_questionnaire
                            // The title view and the status image are only checked for presence;
                            // neither is passed to the binding.
                            val findViewById6 = ViewUtils.findChildViewById(R.id.tv_title_questionnaire, root)
                            if (findViewById6 != null) {
                                missingId = R.id.tv_submit
                                val findViewById7 = ViewUtils.findChildViewById(R.id.tv_submit, root) as AppCompatTextView?
                                if (findViewById7 != null) {
                                    missingId = R.id.tv_try_again
                                    val findViewById8 = ViewUtils.findChildViewById(R.id.tv_try_again, root) as AppCompatButton?
                                    if (findViewById8 != null) {
                                        val layout = root as ConstraintLayout
                                        binding = RemoteConfigFetcher(layout, findViewById2, findViewById3, findViewById4, findViewById5, findViewById7, findViewById8)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is assigned before onCreate so the presenter can reach this fragment while it
        // loads.
        questionnairePresenter.view = this
        questionnairePresenter.onCreate(getArguments())
    }

    /** Loads the questionnaire again (the try-again button, SubmitClickListener 1). */
    fun refresh() = questionnairePresenter.onCreate(getArguments())
}
