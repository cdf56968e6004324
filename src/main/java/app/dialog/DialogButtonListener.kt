package app.dialog

import android.content.DialogInterface

/**
 * Runs the given action on every click; the dialog and the button index passed in are never read.
 */
class DialogButtonListener(val action: () -> Unit, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Kind 0 is the accept button, any other kind the decline button; each runs its own action.
        when(kind){
            0 ->  action()
            else -> action()
        }
    }
}
