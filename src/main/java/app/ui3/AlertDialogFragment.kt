package app.ui3

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import app.ui2.DispatchFunction1
import contexts.DependencyLocator
import dialogs.TextHost
import sheets.QuestionnaireView
import sheets.SheetDialog

abstract class AlertDialogFragment() : QuestionnaireView() {
    override fun onAttach(context: Context) {
        // Attaches with the wrapped context, not the one passed in.
        super.onAttach(DependencyLocator.wrap(context))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-wraps the host activity so the new configuration is applied.
        DependencyLocator.wrap(requireActivity())
    }

    override fun createDialog(): Dialog {
        val dialog: SheetDialog = SheetDialog(requireContext(), themeId())
        dialog.behavior().setState(3)
        return dialog
    }

    /**
     * Not cancellable and not auto-dismissed, so the positive button, which dismisses through
     * DISMISS_B before running myAction, is the only way out.
     */
    fun showAlertDialog(title: String?, message: String, myAction: DispatchFunction1? = null) {
        val dialog: TextHost = TextHost(requireContext())
        TextHost.title(dialog, title)
        TextHost.message(dialog, message)
        TextHost.positiveButton(dialog, 2132018281, DismissDialogAction.DISMISS_B)
        myAction?.let { TextHost.positiveButton(dialog, 2132018281, it) }
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.autoDismiss = false
        dialog.show()
    }
}
