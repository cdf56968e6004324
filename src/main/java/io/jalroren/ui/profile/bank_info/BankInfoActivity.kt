/*
 * Shows a form screen with a spinner, two labelled text inputs and an action button, under a
 * toolbar whose title, subtitle and status icon come from the launching intent. onCreate inflates
 * the layout, checks each required view in a fixed order and builds a WorkTimeBinding, binding the
 * toolbar through ToolbarBinding.bind. If any view is missing, it throws and names the first one.
 * The back button and the main button both use ActionClickListener, told apart by index 0 or 1,
 * with the presenter injected by Hilt. The binding lives from a successful onCreate until
 * onDestroy.
 */
package io.jalroren.ui.profile.bank_info

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import base.BaseActivity
import base.showDefaultDialog
import app.attendance.AttendanceRepository as ToolbarBinding
import app.tasks.actions.WorkTimeBinding
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.R
import app.task.start.StartTaskPresenter
import app.bankinfo.BankInfoView
import app.profile6.ActionClickListener
import utils.ViewUtils as ViewFinder
import javax.inject.Inject

@AndroidEntryPoint
class BankInfoActivity : BaseActivity<StartTaskPresenter, BankInfoView>(), BankInfoView {

    companion object {
        private const val ZERO = 0
    }


    /**
     * Non-null only between a successful onCreate and onDestroy; every use goes through !!, so it
     * must not be read outside that span.
     */
    var binding: WorkTimeBinding? = null

    var selectedIndex = -1

    /**
     * Filled in by Hilt during super.onCreate, so it can be used only after that call.
     */
    @Inject
    override lateinit var presenter: StartTaskPresenter


    /**
     * Shows the message in the shared default dialog under the localized error title, with no
     * button callback.
     */
    fun showError(errorMessage: String) {
        showDefaultDialog(this, resources.getString(R.string.error), errorMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root keeps no layout params from a container until
        // setContentView attaches it.
        val view = layoutInflater.inflate(2131558432, null, false)
        // Look up the layout's required views; the first missing one is reported by its resource name
        var missingId = 2131361911
        val button = ViewFinder.findChildViewById(2131361911, view) as AppCompatButton?
        if (button != null) {
            missingId = 2131362004
            val spinnerLabel = ViewFinder.findChildViewById(2131362004, view) as AppCompatTextView?
            if (spinnerLabel != null) {
                missingId = 2131362005
                if ((ViewFinder.findChildViewById(2131362005, view) as RelativeLayout?) != null) {
                    missingId = 2131362006
                    val spinner = ViewFinder.findChildViewById(2131362006, view) as AppCompatSpinner?
                    if (spinner != null) {
                        missingId = 2131362294
                        val formLayout = ViewFinder.findChildViewById(2131362294, view) as LinearLayout?
                        if (formLayout != null) {
                            missingId = 2131362322
                            if ((ViewFinder.findChildViewById(2131362322, view) as CardView?) != null) {
                                missingId = 2131362528
                                val firstLabel = ViewFinder.findChildViewById(2131362528, view) as AppCompatTextView?
                                if (firstLabel != null) {
                                    missingId = 2131362529
                                    val firstInput = ViewFinder.findChildViewById(2131362529, view) as AppCompatEditText?
                                    if (firstInput != null) {
                                        missingId = 2131362844
                                        val secondLabel = ViewFinder.findChildViewById(2131362844, view) as AppCompatTextView?
                                        if (secondLabel != null) {
                                            missingId = 2131362845
                                            val secondInput = ViewFinder.findChildViewById(2131362845, view) as AppCompatEditText?
                                            if (secondInput != null) {
                                                missingId = 2131363046
                                                if ((ViewFinder.findChildViewById(2131363046, view) as ProgressBar?) != null) {
                                                    missingId = 2131363463
                                                    if ((ViewFinder.findChildViewById(2131363463, view) as AppCompatTextView?) != null) {
                                                        missingId = 2131363476
                                                        // Fetched as a plain View and only checked for null
                                                        // here. ToolbarBinding.bind then resolves the
                                                        // toolbar's own children.
                                                        val toolbarView = ViewFinder.findChildViewById(2131363476, view)
                                                        if (toolbarView != null) {
                                                            val toolbar = ToolbarBinding.bind(toolbarView)
                                                            missingId = 2131363541
                                                            val bottomLayout = ViewFinder.findChildViewById(2131363541, view) as LinearLayout?
                                                            if (bottomLayout != null) {
                                                                // The root is cast only after every required view
                                                                // has been found.
                                                                val root = view as ConstraintLayout
                                                                binding = WorkTimeBinding(
                                                                    root,
                                                                    button,
                                                                    spinnerLabel,
                                                                    spinner,
                                                                    formLayout,
                                                                    firstLabel,
                                                                    firstInput,
                                                                    secondLabel,
                                                                    secondInput,
                                                                    toolbar,
                                                                    bottomLayout
                                                                )
                                                                setContentView(root)
                                                                // The title comes from a fixed string resource. A
                                                                // missing "sub_title" extra gives null, and a
                                                                // TextView shows null as empty text.
                                                                binding!!.toolbar.titleText.text = getString(2132018316)
                                                                binding!!.toolbar.subtitleText.text = intent.getStringExtra("sub_title")
                                                                // The "is_completed" extra picks the status icon. If
                                                                // the extra is absent, the default false selects the
                                                                // second drawable.
                                                                val statusIcon = if (intent.getBooleanExtra("is_completed", false)) 2131231110 else 2131231111
                                                                // The icon goes in the start slot, before the title
                                                                // text, and is sized to its intrinsic bounds.
                                                                binding!!.toolbar.titleText.setCompoundDrawablesWithIntrinsicBounds(
                                                                    ContextCompat.getDrawable(this, statusIcon),
                                                                    null,
                                                                    null,
                                                                    null
                                                                )
                                                                binding!!.toolbar.iconImage.setImageResource(2131231212)
                                                                // The same listener class handles both clicks; index
                                                                // 0 is the back button and index 1 is the main
                                                                // button.
                                                                binding!!.toolbar.backButton.setOnClickListener(ActionClickListener(this, 0))
                                                                binding!!.button.setOnClickListener(ActionClickListener(this, 1))
                                                                return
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
                    }
                }
            }
        }
        // Reached when any lookup above returns null. The message names the first missing view by
        // its full resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Clearing the binding after super releases the view references. Any later !! access throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

}
