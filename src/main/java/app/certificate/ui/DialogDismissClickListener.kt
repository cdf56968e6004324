/*
 * Click listener that runs the optional callback first and then dismisses the dialog; a null
 * callback just dismisses.
 */
package app.certificate.ui

import android.app.Dialog
import android.view.View
import app.functions.ZeroArgFunction

class DialogDismissClickListener(
    private val callback: ZeroArgFunction?,
    private val dialog: Dialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback?.invoke()
        dialog.dismiss()
    }
}
