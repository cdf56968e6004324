package app.ui3

import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.ui2.DispatchFunction1
import contexts.DependencyLocator
import dialogs.TextHost
import styling.ExperienceMapper
import views.ViewUtils

abstract class JobListFragment() : Fragment() {
    override fun onAttach(context: Context) {
        // Attaches with the wrapped context, not the one passed in.
        super.onAttach(DependencyLocator.wrap(context))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DependencyLocator.wrap(requireActivity())
    }

    /**
     * Not cancellable and not auto-dismissed: the positive button dismisses through DISMISS_C
     * before running myAction and is the only way out.
     */
    fun showErrorDialog(title: String?, message: String, myAction: DispatchFunction1? = null) {
        val dialog: TextHost = TextHost(requireContext())
        TextHost.title(dialog, title)
        TextHost.message(dialog, message)
        TextHost.positiveButton(dialog, 2132018281, DismissDialogAction.DISMISS_C)
        myAction?.let { TextHost.positiveButton(dialog, 2132018281, it) }
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.autoDismiss = false
        dialog.show()
    }

    /**
     * Unlike showErrorDialog, this one can be cancelled by back or an outside touch and keeps the
     * dialog's own autoDismiss setting.
     */
    fun showConfirmDialog(title: String?, message: String, confirmAction: (TextHost) -> Unit) {
        val dialog: TextHost = TextHost(requireContext())
        TextHost.title(dialog, title)
        TextHost.message(dialog, message)
        // Dismissal is passed before confirmAction.
        TextHost.positiveButton(dialog, 2132018281, DismissDialogAction.DISMISS_D)
        TextHost.positiveButton(dialog, 2132018281, confirmAction)
        // Negative button: label 2132018253, falling back to the system cancel text
        dialog.negativeListeners.add(DismissDialogAction.DISMISS_E)
        ExperienceMapper.populateText(dialog, ViewUtils.actionButton(dialog, 2), 2132018253, null, android.R.string.cancel, dialog.font)
        dialog.cancelable(true)
        dialog.cancelOnTouchOutside(true)
        dialog.show()
    }
}
