/*
 * Base for bottom-sheet fragments: it passes a DependencyLocator-wrapped context to onAttach,
 * builds its dialog as a BottomSheetDialog in the fragment's theme, and offers a blocking alert
 * with an optional confirm handler. The companion form only forwards to the instance method.
 */
package app.ui3

import android.app.Dialog
import android.os.Bundle
import android.content.Context
import android.content.res.Configuration
import app.ui2.DispatchFunction1
import contexts.DependencyLocator
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class AlertDialogFragment() : BottomSheetDialogFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(DependencyLocator.wrap(context))
    }

    /**
     * This is final so no subclass can skip running DependencyLocator on the host activity after a
     * configuration change.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DependencyLocator.wrap(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // The behaviour state is set before the dialog is returned, so the sheet opens in that
        // state.
        dialog.behavior.setState(3)
        return dialog
    }

    fun showAlertDialog(title: String?, message: String, onConfirm: DispatchFunction1? = null) {
        val dialog: MaterialDialog = MaterialDialog(requireContext())
        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(2132018281, click = DismissDialogAction.DISMISS_B)
        onConfirm?.let { dialog.positiveButton(2132018281, click = { shown -> it(shown) }) }
        // The alert cannot be closed by back press or outside tap, and its buttons do not close it
        // on their own, so DISMISS_B on the positive button does the dismissing.
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.noAutoDismiss()
        dialog.show()
    }

    /** Closes the sheet (the job statuses and job category sheets' done buttons). */
    fun close() {
        dismiss()
    }

    companion object {
        /** The static form the app calls: [showAlertDialog] on [fragment]. */
        fun showAlertDialog(fragment: AlertDialogFragment, headingText: String?, displayText: String, action: DispatchFunction1? = null) {
            fragment.showAlertDialog(headingText, displayText, action)
        }
    }
}
