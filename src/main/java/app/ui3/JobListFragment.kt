/*
 * Base fragment for the job screens. It passes a DependencyLocator-wrapped context to onAttach and
 * offers two MaterialDialog helpers. The error dialog is blocking with an optional action; the
 * confirm dialog is cancelable and has both confirm and dismiss buttons.
 */
package app.ui3

import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.ui2.DispatchFunction1
import contexts.DependencyLocator
import com.afollestad.materialdialogs.MaterialDialog

abstract class JobListFragment() : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(DependencyLocator.wrap(context))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DependencyLocator.wrap(requireActivity())
    }

    /**
     * The user can only close this dialog through the positive button, because back press and
     * outside taps are off and auto-dismiss is disabled.
     */
    fun showErrorDialog(title: String?, message: String, myAction: DispatchFunction1? = null) {
        val dialog = MaterialDialog(requireContext())
        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(2132018281, click = DismissDialogAction.DISMISS_C)
        myAction?.let { dialog.positiveButton(2132018281, click = { shown -> it(shown) }) }
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.noAutoDismiss()
        dialog.show()
    }

    fun showConfirmDialog(title: String?, message: String, confirmAction: (MaterialDialog) -> Unit) {
        val dialog = MaterialDialog(requireContext())
        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(2132018281, click = DismissDialogAction.DISMISS_D)
        dialog.positiveButton(2132018281, click = confirmAction)
        // Negative button: label 2132018253, falling back to the system cancel text
        dialog.negativeButton(2132018253, click = DismissDialogAction.DISMISS_E)
        // Unlike the error dialog, this one closes on back press or an outside tap, and then
        // confirmAction does not run.
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.show()
    }

    companion object {
        fun showErrorDialog(fragment: JobListFragment, title: String?, message: String, myAction: DispatchFunction1? = null) {
            fragment.showErrorDialog(title, message, myAction)
        }
    }
}
