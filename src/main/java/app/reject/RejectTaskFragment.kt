/*
 * Shows a bottom sheet where the user picks reasons, and may type one, to reject, apologise for or
 * stop a task. onCreateView inflates the layout and builds the binding by hand, failing at once on
 * a missing view. onViewCreated then hands the sheet to the presenter, which styles it and fills
 * the reasons list. The presenter, binding and adapter are read and written by RejectTaskPresenter
 * and RejectTaskClickListener. The presenter field must therefore be assigned before the view is
 * created.
 */
package app.reject

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.steps.MultiTypeAdapter
import bindings.AcceptTaskBinding
import io.jalroren.R
import utils.ViewUtils

class RejectTaskFragment : BaseBottomSheetFragment() {
    /** The activity, kept from attach so listeners can still start screens from it once the sheet is gone. */
    lateinit var activityContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }
    /**
     * Must be assigned before onViewCreated runs, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rejectTaskPresenter: RejectTaskPresenter
    /**
     * Non-null only between onCreateView and onDestroyView; the reasons callback checks for null,
     * while other users assert it with !!.
     */
    var binding: AcceptTaskBinding? = null
    /**
     * Created by the presenter when the reasons arrive; the confirm listener reads its extra as
     * the list of selected reason ids.
     */
    lateinit var rejectTaskReasonsAdapter: MultiTypeAdapter

    /**
     * Called by the presenter to style the title and confirm button for the current reject type.
     */
    fun setupConfirmButton(title: String, background: Drawable?, text: String, color: Int) {
        binding!!.title.text = title
        binding!!.confirmButton.background = background
        binding!!.confirmButton.text = text
        binding!!.confirmButton.setTextColor(color)
    }

    /**
     * Shows the message in an alert dialog under the generic error title.
     */
    fun showError(errorMessage: String) {
        val title = resources.getString(R.string.error)
        showAlertDialog(
            title = title,
            message = errorMessage
        )
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the sheet adds the returned root itself.
        val view = inflater.inflate(R.layout.accept_task, container, false)
        // Every required view must exist; the first missing one is reported by its id
        var id = R.id.apology_message_layout
        val apologyMessageLayout = ViewUtils.findChildViewById(id, view) as LinearLayout?
        if (apologyMessageLayout != null) {
            id = R.id.apology_penalty_text
            val penaltyText = ViewUtils.findChildViewById(id, view) as AppCompatTextView?
            if (penaltyText != null) {
                id = R.id.apology_warning_icon
                // This view and rejection_layout are only checked for presence and are not kept in
                // the binding.
                if ((ViewUtils.findChildViewById(id, view) as AppCompatImageView?) != null) {
                    id = R.id.loading_progress_bar
                    val loadingProgressBar = ViewUtils.findChildViewById(id, view) as ProgressBar?
                    if (loadingProgressBar != null) {
                        id = R.id.other_reason_checkbox
                        val checkbox = ViewUtils.findChildViewById(id, view) as AppCompatCheckBox?
                        if (checkbox != null) {
                            id = R.id.other_reason_input
                            val reasonInput = ViewUtils.findChildViewById(id, view) as AppCompatEditText?
                            if (reasonInput != null) {
                                id = R.id.reject_button
                                val confirmButton = ViewUtils.findChildViewById(id, view) as AppCompatButton?
                                if (confirmButton != null) {
                                    id = R.id.reject_title
                                    val title = ViewUtils.findChildViewById(id, view) as AppCompatTextView?
                                    if (title != null) {
                                        id = R.id.rejection_layout
                                        if ((ViewUtils.findChildViewById(id, view) as LinearLayout?) != null) {
                                            id = R.id.rejection_reasons_list
                                            val reasonsList = ViewUtils.findChildViewById(id, view) as RecyclerView?
                                            if (reasonsList != null) {
                                                // The layout's root must be a ScrollView, or this
                                                // cast throws.
                                                val root = view as ScrollView
                                                binding = AcceptTaskBinding(
                                                    root, apologyMessageLayout, penaltyText, loadingProgressBar,
                                                    checkbox, reasonInput, confirmButton, title, reasonsList, 6
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last lookup, which is the one that failed; if reject_button were
        // absent, the message would name that button's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets late network callbacks see null instead of touching destroyed
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must be set first, because onCreate reads it to style the sheet and to deliver
        // results.
        rejectTaskPresenter.view = this
        rejectTaskPresenter.onCreate(arguments)
    }

    /**
     * Applies the bottom-sheet theme to this dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetAppTheme
    }
}
