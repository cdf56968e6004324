/*
 * Shows a non-cancelable dialog where a reason is picked from a list or typed in. onCreateView
 * inflates the layout, confirms that every required child view exists and stores the ones it uses
 * in a binding; a missing view stops creation with an exception that names it. onViewCreated then
 * registers this fragment with the presenter and starts the presenter with the fragment arguments,
 * so the presenter can reach it through presenter.fragment, as the click listener does for
 * showError. The click listener reads binding and reasonAdapter from here, so both must be ready
 * before any click arrives, and binding is cleared again when the view is destroyed.
 */
package app.melvitia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.melvitia.MelviTiaBinding as CertificateInfoBinding
import app.registration2.RegistrationInfoPresenter
import app.ui3.AlertDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import utils.ViewUtils

class MelviTiaFragment : AppComponent() {
    /**
     * Non-null only from a successful onCreateView until onDestroyView; readers that use !! throw
     * outside that window.
     */
    var binding: CertificateInfoBinding? = null
    /**
     * Must be assigned before onViewCreated runs, or the first access there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var melviTiaPresenter: RegistrationInfoPresenter
    /**
     * Read by the click listener for both the selection reset and the submitted IDs, so it must be
     * set before the first click.
     */
    lateinit var reasonAdapter: JobRadioAdapter
    /**
     * Returns a fixed theme resource ID, which is applied when the dialog window is built.
     */
    override fun getTheme(): Int = 2132082972

    /** After the reason is sent: the sheet closes; the next absent job, if any, shows on the next resume. */
    fun refreshUi() {
        // Dismissing destroys the view afterwards, and onDestroyView then releases the binding.
        dismiss()
    }

    fun showError(error: String) {
        // The title comes from a fixed string resource, and the caller's text becomes the message
        // body.
        AlertDialogFragment.showAlertDialog(this, resources.getString(2132017400), error)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        // The user cannot close the dialog by pressing back or tapping outside it, so it stays
        // open until dismiss is called, as refreshUi does.
        isCancelable = false

        // attachToRoot is false, so the view is returned unattached and the framework places it.
        val view = inflater.inflate(2131558526, viewGroup, false)
        // Each required child view is looked up in turn; i holds the ID reported when one is missing.
        var i = 2131361817
        // Every lookup is nested inside the previous one, so the first null skips straight to the
        // throw below while i still holds that lookup's ID. For example, if 2131361920 is missing,
        // i was set to 2131361920 just before the check, and the error names that resource.
        if ((ViewUtils.findChildViewById(2131361817, view) as AppCompatTextView?) != null) {
            i = 2131361920
            // Some views are only checked for presence and are not kept; the layout must still
            // contain them, or creation fails.
            if ((ViewUtils.findChildViewById(2131361920, view) as LinearLayout?) != null) {
                i = 2131361921
                // Views that are kept are passed into the binding once every check has succeeded.
                val reasonTitle = ViewUtils.findChildViewById(2131361921, view) as AppCompatTextView?
                if (reasonTitle != null) {
                    i = 2131362281
                    if ((ViewUtils.findChildViewById(2131362281, view) as AppCompatImageView?) != null) {
                        i = 2131362282
                        if ((ViewUtils.findChildViewById(2131362282, view) as LinearLayout?) != null) {
                            i = 2131362283
                            val reasonSubtitle = ViewUtils.findChildViewById(2131362283, view) as AppCompatTextView?
                            if (reasonSubtitle != null) {
                                i = 2131362491
                                if ((ViewUtils.findChildViewById(2131362491, view) as AppCompatImageView?) != null) {
                                    i = 2131362512
                                    val reasonHint = ViewUtils.findChildViewById(2131362512, view) as AppCompatTextView?
                                    if (reasonHint != null) {
                                        i = 2131362629
                                        if ((ViewUtils.findChildViewById(2131362629, view) as ConstraintLayout?) != null) {
                                            i = 2131362682
                                            val progress = ViewUtils.findChildViewById(2131362682, view) as ProgressBar?
                                            if (progress != null) {
                                                i = 2131362685
                                                if ((ViewUtils.findChildViewById(2131362685, view) as AppCompatImageView?) != null) {
                                                    i = 2131362939
                                                    val otherReasonEditText = ViewUtils.findChildViewById(2131362939, view) as AppCompatEditText?
                                                    if (otherReasonEditText != null) {
                                                        i = 2131362940
                                                        val otherReasonRadioButton = ViewUtils.findChildViewById(2131362940, view) as AppCompatRadioButton?
                                                        if (otherReasonRadioButton != null) {
                                                            i = 2131362941
                                                            val otherReasonTextView = ViewUtils.findChildViewById(2131362941, view) as AppCompatTextView?
                                                            if (otherReasonTextView != null) {
                                                                i = 2131363042
                                                                val iconImageView = ViewUtils.findChildViewById(2131363042, view) as ShapeableImageView?
                                                                if (iconImageView != null) {
                                                                    i = 2131363136
                                                                    val reasonsList = ViewUtils.findChildViewById(2131363136, view) as RecyclerView?
                                                                    if (reasonsList != null) {
                                                                        i = 2131363147
                                                                        if ((ViewUtils.findChildViewById(2131363147, view) as LinearLayout?) != null) {
                                                                            i = 2131363242
                                                                            val submitButton = ViewUtils.findChildViewById(2131363242, view) as AppCompatButton?
                                                                            if (submitButton != null) {
                                                                                i = 2131363453
                                                                                if ((ViewUtils.findChildViewById(2131363453, view) as AppCompatImageView?) != null) {
                                                                                    i = 2131363454
                                                                                    if ((ViewUtils.findChildViewById(2131363454, view) as LinearLayout?) != null) {
                                                                                        i = 2131363457
                                                                                        val footerTextView = ViewUtils.findChildViewById(2131363457, view) as AppCompatTextView?
                                                                                        if (footerTextView != null) {
                                                                                            // The layout root must be a NestedScrollView, or
                                                                                            // this cast throws ClassCastException.
                                                                                            val nestedScrollView = view as NestedScrollView
                                                                                            // The root is followed by eleven children, all
                                                                                            // passed by position, so their order must match the
                                                                                            // binding constructor.
                                                                                            this.binding = CertificateInfoBinding(nestedScrollView, reasonTitle, reasonSubtitle, reasonHint, progress, otherReasonEditText, otherReasonRadioButton, otherReasonTextView, iconImageView, reasonsList, submitButton, footerTextView)
                                                                                            return nestedScrollView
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the ID is turned into its resource name so
        // the message is readable.
        val resourceName = view.resources.getResourceName(i)
        // Thrown out of onCreateView, so the fragment gets no view and no binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the view references are dropped here to avoid
        // holding a destroyed hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before onCreate so that anything the presenter does during startup can already call
        // back into this fragment.
        melviTiaPresenter.fragment = this
        // arguments may be null when none were supplied, and the value is passed on unchanged.
        melviTiaPresenter.onCreate(arguments)
    }
}
