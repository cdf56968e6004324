/*
 * Hosts the attendance objection screen. It inflates a fixed layout, checks that every expected
 * child view is present, and keeps the ones it uses in a binding that the presenter and listeners
 * read through binding!!. Once its view exists, it hands itself to the presenter and lets the
 * presenter fill the times from the fragment arguments. It then attaches one
 * AttendanceClickListener per control, with codes 0 to 3.
 */
package app.attendance.objection

import io.jalroren.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tasks.rating.MultiTaskTimeItemBinding
import app.ui3.AlertDialogFragment
import viewutils.findChildViewById

class AttendanceObjectionFragment : AppComponent() {
    /**
     * Non-null only between the end of onCreateView and onDestroyView, so any binding!! access in
     * these classes throws outside that window.
     */
    var binding: MultiTaskTimeItemBinding? = null

    /**
     * lateinit, so it must be assigned from outside before onViewCreated reads it.
     */
    lateinit var attendanceObjectionPresenter: AttendanceObjectionPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558531, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = 2131361822
        // return@run only leaves the lambda and falls through to the throw below, while return
        // root leaves onCreateView itself because run is inline. Children that are merely checked
        // are not kept in the binding.
        run {
            if (findChildViewById<LinearLayout>(id, view) == null) return@run
            id = 2131361902
            if (findChildViewById<AppCompatTextView>(id, view) == null) return@run
            id = 2131361903
            val startTimeInput = findChildViewById<AppCompatTextView>(id, view) ?: return@run
            id = 2131361904
            if (findChildViewById<AppCompatTextView>(id, view) == null) return@run
            id = 2131361905
            val endTimeInput = findChildViewById<AppCompatTextView>(id, view) ?: return@run
            id = 2131361953
            if (findChildViewById<AppCompatImageView>(id, view) == null) return@run
            id = 2131362051
            val closeButton = findChildViewById<AppCompatButton>(id, view) ?: return@run
            id = 2131362335
            if (findChildViewById<AppCompatImageView>(id, view) == null) return@run
            id = 2131362479
            if (findChildViewById<View>(id, view) == null) return@run
            id = 2131362682
            val loadingProgressBar = findChildViewById<ProgressBar>(id, view) ?: return@run
            id = 2131362917
            if (findChildViewById<LinearLayout>(id, view) == null) return@run
            id = 2131362918
            if (findChildViewById<ConstraintLayout>(id, view) == null) return@run
            id = 2131363094
            if (findChildViewById<AppCompatTextView>(id, view) == null) return@run
            id = 2131363095
            val startTimeValue = findChildViewById<AppCompatTextView>(id, view) ?: return@run
            id = 2131363096
            if (findChildViewById<AppCompatTextView>(id, view) == null) return@run
            id = 2131363097
            val endTimeValue = findChildViewById<AppCompatTextView>(id, view) ?: return@run
            id = 2131363243
            val submitButton = findChildViewById<AppCompatButton>(id, view) ?: return@run
            // The layout's root must be a ScrollView, or this cast throws even after every child
            // was found.
            val root = view as ScrollView
            binding = MultiTaskTimeItemBinding(
                root,
                startTimeInput,
                endTimeInput,
                closeButton,
                loadingProgressBar,
                startTimeValue,
                endTimeValue,
                submitButton,
                2
            )
            return root
        }
        // Reached only when a lookup failed; id still holds the failing id, which getResourceName
        // turns into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before onCreate because mode 0 of onCreate writes the converted
        // times straight into this fragment's binding.
        attendanceObjectionPresenter.view = this
        attendanceObjectionPresenter.onCreate(arguments)

        (binding!!.startTimeInput as AppCompatTextView).setOnClickListener(AttendanceClickListener(this, 0))
        (binding!!.endTimeInput as AppCompatTextView).setOnClickListener(AttendanceClickListener(this, 1))
        (binding!!.closeButton as AppCompatButton).setOnClickListener(AttendanceClickListener(this, 2))
        (binding!!.submitButton as AppCompatButton).setOnClickListener(AttendanceClickListener(this, 3))
    }

    override fun getTheme(): Int = 2132082972

    /**
     * AttendanceClickListener and DateSetListener report validation and network errors through
     * here, under the error heading.
     */
    fun showError(errorMessage: String) {
        val headingText = resources.getString(R.string.error)
        AlertDialogFragment.showAlertDialog(
            fragment = this,
            headingText = headingText,
            displayText = errorMessage
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views; the next onCreateView builds a new binding.
        binding = null
    }
}
