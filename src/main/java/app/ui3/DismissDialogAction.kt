/*
 * A MaterialDialog click callback that dismisses the dialog it is given. Every variant value,
 * including any value outside 0 to 3, reaches a dismiss branch.
 */
package app.ui3

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAction(val variant: Int) : Function1<MaterialDialog, Unit> {
    @Override
    override fun invoke(dialog: MaterialDialog): Unit {
        return when (variant) {
            0 -> { dialog.dismiss(); }

            1 -> { dialog.dismiss(); }

            2 -> { dialog.dismiss(); }

            3 -> { dialog.dismiss(); }

            else -> { dialog.dismiss(); }
        }
    }

    /**
     * Shared instances. BaseActivity uses DISMISS_A, AlertDialogFragment uses DISMISS_B, and
     * JobListFragment uses C, D and E.
     */
    companion object {
        val DISMISS_A: DismissDialogAction = DismissDialogAction(variant = 0)
        val DISMISS_B: DismissDialogAction = DismissDialogAction(1)
        val DISMISS_C: DismissDialogAction = DismissDialogAction(variant = 2)
        val DISMISS_D: DismissDialogAction = DismissDialogAction(variant = 3)
        val DISMISS_E: DismissDialogAction = DismissDialogAction(4)
    }
}
